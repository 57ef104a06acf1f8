/*
 * Gives a row an image, a left text and a right text, each found by id in the row view on first
 * request and cached. The alias getters delegate to these three, so every name returns the same
 * cached view. For example, getIcon, getIconView and getImage all yield one instance.
 */
package app.framework.base.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.R;

public class ImageTextTextHolder extends ItemViewHolder {

    /**
     * Public and identical to the constructor's view, which the getters search.
     */
    public View rootView;

    private ImageView image;

    private TextView leftText;

    private TextView rightText;

    public ImageTextTextHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }

    public ImageView getImage() {
        if (image == null) {
            image = (ImageView) rootView.findViewById(R.id._item_tv_tv_iv__iv);
        }
        return image;
    }

    public TextView getLeftText() {
        if (leftText == null) {
            leftText = (TextView) rootView.findViewById(R.id._item_tv_tv_iv__tvl);
        }
        return leftText;
    }

    public TextView getRightText() {
        if (rightText == null) {
            rightText = (TextView) rootView.findViewById(R.id._item_tv_tv_iv__tvr);
        }
        return rightText;
    }

    // The same views under the names the screens use: icon, title (left), value/content (right).

    public ImageView getIconView() {
        // Each alias delegates to a cached getter, so the alias and the original return the same
        // view instance.
        return getImage();
    }

    public ImageView getIcon() {
        return getImage();
    }

    public TextView getTitleView() {
        return getLeftText();
    }

    public TextView getTitle() {
        return getLeftText();
    }

    public TextView getValueView() {
        return getRightText();
    }

    public TextView getContent() {
        return getRightText();
    }
}
