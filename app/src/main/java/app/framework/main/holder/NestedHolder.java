/*
 * Pairs a badge image with an InputRowHolder built around a child view. Both are created on first
 * request and cached, so repeated calls return the same holder and the same image view.
 */
package app.framework.main.holder;

import android.view.View;
import android.widget.ImageView;

import com.jalnovia.app.R;

public class NestedHolder extends BaseHolder {
    private ImageView badgeImage;
    private View itemRoot;
    private InputRowHolder inputRowHolder;

    public NestedHolder(View view) {
        super(view);
        this.itemRoot = view;
    }

    public InputRowHolder getInputRowHolder() {
        if (inputRowHolder == null) {
            inputRowHolder = new InputRowHolder(itemRoot.findViewById(R.id.as8));
        }
        return inputRowHolder;
    }

    public ImageView getBadgeImage() {
        if (badgeImage == null) {
            badgeImage = itemRoot.findViewById(R.id.as9);
        }
        return badgeImage;
    }
}
