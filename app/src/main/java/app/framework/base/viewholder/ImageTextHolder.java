/*
 * Gives a row a left image, a right image and a text between them. Each view is searched for by id
 * inside the row view the first time it is requested and reused afterwards.
 */
package app.framework.base.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.R;

public class ImageTextHolder extends ItemViewHolder {

    /**
     * Public reference to the row view that all three getters search.
     */
    public View rootView;
    private ImageView leftImage, rightImage;
    private TextView text;


    public ImageTextHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }


    public ImageView getLeftImage() {
        if (leftImage == null) {
            leftImage = (ImageView) rootView.findViewById(R.id._item_iv_tv_iv__iv_left);
        }
        return leftImage;
    }

    public ImageView getRightImage() {
        if (rightImage == null) {
            rightImage = (ImageView) rootView.findViewById(R.id._item_iv_tv_iv__iv_right);
        }
        return rightImage;
    }

    public TextView getText() {
        if (text == null) {
            // Like the other getters, it searches only while the field is null.
            text = (TextView) rootView.findViewById(R.id.base_item_1_text);
        }
        return text;
    }

}
