/*
 * Gives a row two texts and a checkbox. The left text is found once and cached. The right text and
 * the checkbox are searched for again on every call.
 */
package app.framework.base.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.framework.base.R;

public class TextTextCheckHolder extends ItemViewHolder {

    private View rootView;
    private TextView leftText;
    private TextView rightText;
    private CheckBox checkBox;


    public TextTextCheckHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;

    }

    public TextView getLeftText() {
        if (leftText == null) {
            leftText = (TextView) rootView.findViewById(R.id._item_tv_tv_check__tv_l);
        }
        return leftText;
    }

    public TextView getRightText() {
        // This runs findViewById on every call and overwrites the field with the result, so the
        // field holds the latest lookup.
        rightText = (TextView) rootView.findViewById(R.id._item_tv_tv_check__tv_r);
        return rightText;
    }

    public CheckBox getCheckBox() {

        // Like getRightText, this repeats the search on each call.
        checkBox = (CheckBox) rootView.findViewById(R.id._item_tv_tv_check__check);

        return checkBox;
    }
}
