/*
 * Gives a row's title and subtitle views, each found and cached on first use, and also returns the
 * item view itself.
 */
package app.framework.main.holder;

import android.view.View;
import android.widget.TextView;

import com.jalnovia.app.R;

public class HeaderRowHolder extends BaseHolder {
    private TextView subtitleText;
    private TextView titleText;
    private View itemRoot;

    public HeaderRowHolder(View view) {
        super(view);
        this.itemRoot = view;
    }

    /**
     * Returns the same view passed to the constructor, which is also rootView and itemView.
     */
    public View getItemRoot() {
        return itemRoot;
    }

    public TextView getTitleText() {
        if (titleText == null) {
            titleText = itemRoot.findViewById(R.id.asj);
        }
        return titleText;
    }

    public TextView getSubtitleText() {
        if (subtitleText == null) {
            subtitleText = itemRoot.findViewById(R.id.ask);
        }
        return subtitleText;
    }
}
