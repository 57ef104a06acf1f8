/*
 * Gives a row a left icon, a left text and a right text. Each is resolved by id within the
 * constructor's view on first access and cached afterwards, so binding code can call the getters
 * freely on every bind.
 */
package app.framework.base.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.R;

public class IconTextsHolder extends ItemViewHolder {

    private View rootView;
    private ImageView leftIcon;
    private TextView leftText;
    private TextView rightText;


    public IconTextsHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }


    public ImageView getLeftIcon() {
        if (leftIcon == null) {
            // Casting to ImageView throws ClassCastException if the view with this id is some
            // other class.
            leftIcon = (ImageView) rootView.findViewById(R.id.iv_left);
        }
        return leftIcon;
    }

    public TextView getLeftText() {
        if (leftText == null) {
            leftText = (TextView) rootView.findViewById(R.id.tv_left);
        }
        return leftText;
    }

    public TextView getRightText() {
        if (rightText == null) {
            rightText = (TextView) rootView.findViewById(R.id.tv_right);
        }
        return rightText;
    }
}
