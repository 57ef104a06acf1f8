/*
 * Gives a list row three child views: a circular image, a plain image and a text. Each view is
 * found by id inside the row view the first time it is requested, then kept in a field for later
 * calls. The getters are independent and can be called in any order.
 */
package app.framework.base.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.R;
import app.framework.base.view.circleimageview.XCircleImageView;

public class CircleImageTextHolder extends ItemViewHolder {

    private View rootView;

    private XCircleImageView circleImage;

    private ImageView image;

    private TextView text;


    public CircleImageTextHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }

    public XCircleImageView getCircleImage() {
        if (circleImage == null) {
            // If this id is not in the row layout, findViewById yields null, so the field stays
            // null and the next call searches again.
            circleImage = (XCircleImageView) rootView.findViewById(R.id._item_tv_xciv_iv__xciv);
        }

        return circleImage;
    }

    public ImageView getImage() {
        if (image == null) {
            image = (ImageView) rootView.findViewById(R.id._item_tv_xciv_iv__iv);
        }
        return image;
    }

    public TextView getText() {
        if (text == null) {
            text = (TextView) rootView.findViewById(R.id._item_tv_xciv_iv__tvl);
        }
        return text;
    }


}
