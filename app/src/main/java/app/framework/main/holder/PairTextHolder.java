/*
 * Returns the left and right text views of a two-text item, each looked up once and cached.
 */
package app.framework.main.holder;

import android.view.View;
import android.widget.TextView;

import com.jalnovia.app.R;

public class PairTextHolder extends BaseHolder {
    private View itemRoot;
    private TextView leftText;
    private TextView rightText;

    public PairTextHolder(View view) {
        super(view);
        this.itemRoot = view;
    }

    public TextView getLeftText() {
        if (leftText == null) {
            leftText = itemRoot.findViewById(R.id.ash);
        }
        return leftText;
    }

    public TextView getRightText() {
        if (rightText == null) {
            rightText = itemRoot.findViewById(R.id.asi);
        }
        return rightText;
    }

    /**
     * Delegates to getLeftText, so this name and the left name share one cached view;
     * getSecondText does the same for the right view.
     */
    public TextView getFirstText() {
        return getLeftText();
    }

    public TextView getSecondText() {
        return getRightText();
    }
}
