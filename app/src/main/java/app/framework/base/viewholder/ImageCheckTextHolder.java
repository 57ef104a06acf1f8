/*
 * Lazily finds and caches a row's image, text and checkbox by id within the row view. Each getter
 * is independent, and the lookup runs again only while its result is still null.
 */
package app.framework.base.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.R;

public class ImageCheckTextHolder extends ItemViewHolder {

    private View rootView;
    private ImageView imageView;
    private TextView textView;
    private CheckBox checkBox;

    public ImageCheckTextHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }

    public ImageView getImageView() {
        // The if has no braces, so only the assignment depends on the check; the return runs on
        // every call.
        if (imageView == null)
            imageView = (ImageView) rootView.findViewById(R.id._item_iv_tv_check__iv);
        return imageView;
    }

    public TextView getTextView() {
        if (textView == null)
            textView = (TextView) rootView.findViewById(R.id._item_iv_tv_check__tv);
        return textView;
    }

    public CheckBox getCheckBox() {
        if (checkBox == null) {
            checkBox = (CheckBox) rootView.findViewById(R.id._item_iv_tv_check__check);

        }
        return checkBox;
    }
}
