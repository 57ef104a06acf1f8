/*
 * Holds one list row's view and hands out its child views on demand. Each getter looks its view up
 * by resource id the first time it runs and caches it in a field, so later calls skip the search.
 * Callers bind data by calling the getters and setting text or images on what they return; the
 * holder keeps no data of its own.
 */
package com.jalnovia.app.mvp.module.jifen;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.base.viewholder.ItemViewHolder;

import com.jalnovia.app.R;

public class ExchangeViewHolder extends ItemViewHolder {
    private View rootView;
    private ImageView arrow;
    private ImageView badge;
    private TextView title;
    private TextView value;
    private ImageView icon;

    private TextView subValue;

    private RelativeLayout badgeLayout;
    private TextView buttonText;
    private ImageView buttonIcon;

    public ExchangeViewHolder(View itemView) {
        super(itemView);
        // Kept so every getter searches inside this row instead of the whole screen; all lookups
        // start from it.
        rootView = itemView;
    }

    public TextView getTitle() {
        // A null field means not looked up yet; if the id is absent from the row, findViewById
        // gives null and the lookup repeats on the next call.
        if (title == null) title = (TextView)rootView.findViewById(R.id.b14);
        return title;
    }

    public ImageView getIcon() {
        if (icon == null) icon = (ImageView)rootView.findViewById(R.id.b10);
        return icon;
    }

    public TextView getValue() {
        if(value == null) value = (TextView)rootView.findViewById(R.id.b15);
        return value;
    }

    public TextView getSubValue() {
        if (subValue == null) subValue = (TextView)rootView.findViewById(R.id.b17);
        return subValue;
    }

    public RelativeLayout getBadgeLayout() {
        if (badgeLayout == null) badgeLayout = (RelativeLayout)rootView.findViewById(R.id.b16);
        return badgeLayout;
    }

    public TextView getButtonText() {
        if (buttonText == null) buttonText = (TextView)rootView.findViewById(R.id.b19);
        return buttonText;
    }

    public ImageView getButtonIcon() {
        if (buttonIcon == null) buttonIcon = (ImageView)rootView.findViewById(R.id.b18);
        return buttonIcon;
    }

    public ImageView getArrow() {
        if (arrow == null) arrow = (ImageView)rootView.findViewById(R.id.b13);
        return arrow;
    }

    public ImageView getBadge() {
        if (badge == null) badge = (ImageView)rootView.findViewById(R.id.b11);
        return badge;
    }
}
