/*
 * Returns three text views of an item, each found under its own id on first request and cached in
 * a field. The getters do not depend on one another, so any of them can be called first.
 */
package app.framework.main.holder;

import android.view.View;
import android.widget.TextView;

import com.jalnovia.app.R;

public class TripleLabelHolder extends BaseHolder {
    private TextView thirdText;
    private TextView firstText;
    private TextView secondText;
    private View itemRoot;

    public TripleLabelHolder(View view) {
        super(view);
        this.itemRoot = view;
    }

    public TextView getFirstText() {
        if (firstText == null) {
            firstText = itemRoot.findViewById(R.id.as_);
        }
        return firstText;
    }

    public TextView getSecondText() {
        if (secondText == null) {
            secondText = itemRoot.findViewById(R.id.asb);
        }
        return secondText;
    }

    public TextView getThirdText() {
        if (thirdText == null) {
            thirdText = itemRoot.findViewById(R.id.asc);
        }
        return thirdText;
    }
}
