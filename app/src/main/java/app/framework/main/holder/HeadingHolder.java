/*
 * Wraps an item and returns its single text view, found by id on the first call and reused after
 * that.
 */
package app.framework.main.holder;

import android.view.View;
import android.widget.TextView;

import com.jalnovia.app.R;

public class HeadingHolder extends BaseHolder {
    private View itemRoot;
    private TextView headingText;

    public HeadingHolder(View view) {
        super(view);
        this.itemRoot = view;
    }

    public TextView getHeadingText() {
        if (headingText == null) {
            headingText = itemRoot.findViewById(R.id.as0);
        }
        return headingText;
    }
}
