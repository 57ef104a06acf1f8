/*
 * Exposes a row's circular image and two stacked texts, one above the other. Each getter searches
 * the row view by id only while its field is still null, so repeated calls cost one lookup per
 * view. The three getters share no state besides the row view.
 */
package app.framework.base.viewholder;

import android.view.View;
import android.widget.TextView;

import app.framework.base.R;
import app.framework.base.view.circleimageview.XCircleImageView;

public class CircleImageTwoTextHolder extends ItemViewHolder {

    private View rootView;

    private XCircleImageView circleImage;

    private TextView upText;

    private TextView downText;

    public CircleImageTwoTextHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }

    public XCircleImageView getCircleImage() {
        if (circleImage == null) {
            circleImage = (XCircleImageView) rootView.findViewById(R.id._item_xciv_tv_tv__xiv);
        }
        return circleImage;
    }

    public TextView getUpText() {
        if (upText == null) {
            // The cached view stays bound to this row view even when the holder is reused for
            // other data.
            upText = (TextView) rootView.findViewById(R.id._item_xciv_tv_tv__tv_up);
        }
        return upText;
    }

    public TextView getDownText() {
        if (downText == null) {
            downText = (TextView) rootView.findViewById(R.id._item_xciv_tv_tv__tv_down);
        }
        return downText;
    }
}
