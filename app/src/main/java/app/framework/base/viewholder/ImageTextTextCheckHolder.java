/*
 * Resolves a row's image, left text, right text and checkbox from the row view by id, each on
 * first request. The found views are stored in fields so that later binds return them without
 * another search. The getters are independent of each other, and the holder keeps no checked state
 * itself.
 */
package app.framework.base.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.R;

public class ImageTextTextCheckHolder extends ItemViewHolder {

    private View rootView;
    private ImageView image;
    private TextView leftText;
    private TextView rightText;
    private CheckBox checkBox;

    public ImageTextTextCheckHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }

    public ImageView getImage() {
        if (image == null) {
            image = (ImageView) rootView.findViewById(R.id._item_iv_tv_tv_check__iv);
        }
        return image;
    }

    public TextView getLeftText() {
        if (leftText == null) {
            leftText = (TextView) rootView.findViewById(R.id._item_iv_tv_tv_check__tv_l);
        }
        return leftText;
    }

    public TextView getRightText() {
        if (rightText == null) {
            rightText = (TextView) rootView.findViewById(R.id._item_iv_tv_tv_check__tv_r);
        }
        return rightText;
    }

    public CheckBox getCheckBox() {
        if (checkBox == null) {
            // Returns the CheckBox itself; this class neither sets nor reads its checked state.
            checkBox = (CheckBox) rootView.findViewById(R.id._item_iv_tv_tv_check__check);
        }
        return checkBox;
    }
}
