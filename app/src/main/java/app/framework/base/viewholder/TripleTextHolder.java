/*
 * Gives a row three texts, left, middle and right. Each is found by id in the row view on its
 * first request and cached in a field. The row view itself is also exposed twice, as the public
 * fields container and rootView.
 */
package app.framework.base.viewholder;

import android.view.View;
import android.widget.TextView;

import app.framework.base.R;

public class TripleTextHolder extends ItemViewHolder {

    public View rootView;
    /** The row itself. */
    public View container;
    private TextView leftText;
    private TextView middleText;
    private TextView rightText;

    public TripleTextHolder(View itemView) {
        super(itemView);
        // container and rootView both point to the constructor's row view; rootView is the one the
        // getters search.
        this.container = itemView;
        this.rootView = itemView;
    }

    public TextView getLeftText() {
        if (leftText == null) {
            leftText = (TextView) rootView.findViewById(R.id._item_tv_tv_tv_l);
        }
        return leftText;
    }

    public TextView getMiddleText() {
        if (middleText == null) {
            middleText = (TextView) rootView.findViewById(R.id._item_tv_tv_tv_m);
        }
        return middleText;
    }

    public TextView getRightText() {
        if (rightText == null) {
            rightText = (TextView) rootView.findViewById(R.id._item_tv_tv_tv_r);
        }
        return rightText;
    }
}
