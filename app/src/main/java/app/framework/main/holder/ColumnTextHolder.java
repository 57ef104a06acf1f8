/*
 * Exposes three text views of an item, each found by its own id on first request and then reused.
 * The getters are independent of one another; a view of the wrong type under an id throws a
 * ClassCastException at the assignment.
 */
package app.framework.main.holder;

import android.view.View;
import android.widget.TextView;

import com.jalnovia.app.R;

public class ColumnTextHolder extends BaseHolder {
    private TextView firstText;
    private TextView secondText;
    private View itemRoot;
    private TextView thirdText;

    public ColumnTextHolder(View view) {
        super(view);
        this.itemRoot = view;
    }

    public TextView getFirstText() {
        if (firstText == null) {
            firstText = itemRoot.findViewById(R.id.arv);
        }
        return firstText;
    }

    public TextView getSecondText() {
        if (secondText == null) {
            secondText = itemRoot.findViewById(R.id.arw);
        }
        return secondText;
    }

    public TextView getThirdText() {
        if (thirdText == null) {
            thirdText = itemRoot.findViewById(R.id.ary);
        }
        return thirdText;
    }
}
