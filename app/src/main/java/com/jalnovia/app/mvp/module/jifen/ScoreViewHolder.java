/*
 * Wraps a score row's view and returns its name, score, value and hint texts and its icon, arrow
 * and badge images. Each is found by id under the row root on first request and then cached. It
 * serves both as a row holder of its own and as the nested block inside the header holder.
 */
package com.jalnovia.app.mvp.module.jifen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.viewholder.ItemViewHolder;

import com.jalnovia.app.R;

public class ScoreViewHolder extends ItemViewHolder {
    private View rootView;
    private ImageView arrow;
    private ImageView badge;
    private TextView name;
    private TextView score;
    private ImageView icon;
    private TextView hint;
    private TextView value;

    public ScoreViewHolder(View itemView) {
        super(itemView);
        // All getters search beneath this view, so ids only need to be unique within the row.
        rootView = itemView;
    }

    public TextView getName() {
        if(name == null) name = (TextView)rootView.findViewById(R.id.b1q);
        return name;
    }

    public TextView getScore() {
        if(score == null) score = (TextView)rootView.findViewById(R.id.b1r);
        return score;
    }

    public ImageView getIcon() {
        if(icon == null) icon = (ImageView)rootView.findViewById(R.id.b1t);
        return icon;
    }

    public ImageView getArrow() {
        if(arrow == null) arrow = (ImageView)rootView.findViewById(R.id.b1u);
        return arrow;
    }

    public ImageView getBadge() {
        if(badge == null) badge = (ImageView)rootView.findViewById(R.id.b1v);
        return badge;
    }

    public TextView getHint() {
        if(hint == null) hint = (TextView)rootView.findViewById(R.id.b1w);
        return hint;
    }

    public TextView getValue() {
        if(value == null) value = (TextView)rootView.findViewById(R.id.b1s);
        return value;
    }
}
