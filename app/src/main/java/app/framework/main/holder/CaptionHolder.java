/*
 * Gives access to an item's caption image and text views. Each getter searches the item view once
 * and caches the result; a lookup that finds nothing stays null and is retried on the next call.
 */
package app.framework.main.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.app.R;

public class CaptionHolder extends BaseHolder {
    private View itemRoot;
    private ImageView captionImage;
    private TextView captionText;

    public CaptionHolder(View view) {
        super(view);
        this.itemRoot = view;
    }

    public TextView getCaptionText() {
        if (captionText == null) {
            captionText = itemRoot.findViewById(R.id.as3);
        }
        return captionText;
    }

    public ImageView getCaptionImage() {
        if (captionImage == null) {
            captionImage = itemRoot.findViewById(R.id.as2);
        }
        return captionImage;
    }
}
