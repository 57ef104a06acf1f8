/*
 * Resolves five views of a row on demand: a main image, a text, a progress image, a progress text
 * and a tip layout. Each getter calls findViewById on the row view only while its field is null,
 * then returns the stored reference. The getters share no state except the row view, so any subset
 * can be used in any order.
 */
package app.framework.base.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.base.R;

public class ImageProgressTextHolder extends ItemViewHolder {

    private View rootView;
    private ImageView image;
    private TextView text;
    private ImageView progressImage;
    private RelativeLayout tipLayout;
    private TextView progressText;

    public ImageProgressTextHolder(View itemView) {
        super(itemView);
        // The row view is kept so that later getter calls, not the constructor, do the lookups.
        this.rootView = itemView;

    }

    public ImageView getImage() {
        if (image == null) {
            image = (ImageView) rootView.findViewById(R.id._item_iv_tv_p__iv);
        }
        return image;
    }

    public ImageView getProgressImage() {
        if (progressImage == null) {
            progressImage = (ImageView) rootView.findViewById(R.id._item_iv_tv_p__pi);
        }
        return progressImage;
    }


    public TextView getText() {
        if (text == null) {
            text = (TextView) rootView.findViewById(R.id._item_iv_tv_p__tv);
        }
        return text;
    }

    public TextView getProgressText() {
        if (progressText == null) {
            progressText = (TextView) rootView.findViewById(R.id._item_iv_tv_p__pt);
        }
        return progressText;
    }

    public RelativeLayout getTipLayout() {
        if (tipLayout == null) {
            // The cast is to RelativeLayout, so the view with this id must be that class or a
            // subclass, or a ClassCastException is thrown.
            tipLayout = (RelativeLayout) rootView.findViewById(R.id._item_iv_tv_p_tip);
        }
        return tipLayout;
    }


}
