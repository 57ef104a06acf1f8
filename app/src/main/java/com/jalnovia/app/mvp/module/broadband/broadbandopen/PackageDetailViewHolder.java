/*
 * Wraps a package detail layout and finds its child views lazily, caching each on first use. Views
 * come in two groups: the title, price, subtitle, fee and duration views searched under the root,
 * and the icon, name, description, tag, image, tip and hint views searched only under the
 * container. The constructor starts the container hidden. setContainerVisible shows or hides that
 * container and always sets the fee and duration pair to the opposite state through
 * setSubtitleVisible.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.app.R;

public class PackageDetailViewHolder {

    private View rootView;
    private TextView titleView;
    private TextView priceView;
    private TextView subtitleView;
    private TextView feeView;
    private TextView durationView;

    /**
     * Resolved eagerly in the constructor; every container-scoped getter searches inside it, so a
     * missing b5h makes the constructor throw a NullPointerException.
     */
    private View containerView;
    private ImageView iconView;
    private TextView nameView;
    private TextView descView;
    private TextView tagView;
    private ImageView imageView;
    private TextView tipView;
    private TextView hintView;

    public PackageDetailViewHolder(View rootView) {
        this.rootView = rootView;

        this.containerView = rootView.findViewById(R.id.b5h);

        // These three children have no getter, and nothing in this class makes them visible again.
        this.containerView.findViewById(R.id.b2y).setVisibility(View.GONE);
        this.containerView.findViewById(R.id.b2z).setVisibility(View.GONE);
        this.containerView.findViewById(R.id.b30).setVisibility(View.GONE);

        this.containerView.setVisibility(View.GONE);
    }

    public TextView getTitleView() {
        // Each getter looks the view up on first call and reuses the cached field afterwards; a
        // failed lookup leaves the field null, so it is retried on the next call.
        if (titleView == null) {
            titleView = (TextView)rootView.findViewById(R.id.b5e);
        }
        return titleView;
    }

    /**
     * GONE removes price and subtitle from layout rather than just hiding them.
     */
    public void setDetailVisible(boolean visible) {
        if (visible) {
            getPriceView().setVisibility(View.VISIBLE);
            getSubtitleView().setVisibility(View.VISIBLE);
        } else {
            getPriceView().setVisibility(View.GONE);
            getSubtitleView().setVisibility(View.GONE);
        }
    }

    public TextView getPriceView() {
        if (priceView == null) {
            priceView = (TextView)rootView.findViewById(R.id.b5g);
        }
        return priceView;
    }

    public void setContainerVisible(boolean visible) {
        if (visible) {
            this.containerView.setVisibility(View.VISIBLE);
        } else {
            this.containerView.setVisibility(View.GONE);

            // Hiding clears the hint, tag, icon, name and description so a later show starts empty
            // unless they are refilled; image and tip keep their content.
            getHintView().setText("");
            getTagView().setText("");

            // Resource id 0 leaves the ImageView with no drawable.
            getIconView().setImageResource(0);

            getNameView().setText("");
            getDescView().setText("");
        }

        // Example: setContainerVisible(true) makes the container VISIBLE and duration and fee
        // GONE; false reverses both.
        setSubtitleVisible(!visible);
    }

    public TextView getSubtitleView() {
        if (subtitleView == null) {
            subtitleView = (TextView)rootView.findViewById(R.id.b5f);
        }
        return subtitleView;
    }

    /**
     * Toggles the duration and fee views; subtitleView itself changes only through
     * setDetailVisible.
     */
    public void setSubtitleVisible(boolean visible) {
        if (visible) {
            getDurationView().setVisibility(View.VISIBLE);
            getFeeView().setVisibility(View.VISIBLE);
        } else {
            getDurationView().setVisibility(View.GONE);
            getFeeView().setVisibility(View.GONE);
        }
    }

    public TextView getFeeView() {
        if (feeView == null) {
            feeView = (TextView)rootView.findViewById(R.id.b5i);
        }
        return feeView;
    }

    public TextView getDurationView() {
        if (durationView == null) {
            durationView = (TextView)rootView.findViewById(R.id.b5j);
        }
        return durationView;
    }

    public ImageView getIconView() {
        if (iconView == null) {
            // Container-scoped getters search only inside containerView, not the whole root.
            iconView = (ImageView)containerView.findViewById(R.id.b2v);
        }
        return iconView;
    }

    public TextView getNameView() {
        if (nameView == null) {
            nameView = (TextView)containerView.findViewById(R.id.b2u);
        }
        return nameView;
    }

    public TextView getDescView() {
        if (descView == null) {
            descView = (TextView)containerView.findViewById(R.id.b2w);
        }
        return descView;
    }

    public TextView getTagView() {
        if (tagView == null) {
            tagView = (TextView)containerView.findViewById(R.id.b2x);
        }
        return tagView;
    }

    public ImageView getImageView() {
        if (imageView == null) {
            imageView = (ImageView)containerView.findViewById(R.id.b32);
        }
        return imageView;
    }

    public TextView getTipView() {
        if (tipView == null) {
            tipView = (TextView)containerView.findViewById(R.id.b31);
        }
        return tipView;
    }

    public TextView getHintView() {
        if (hintView == null) {
            hintView = (TextView)containerView.findViewById(R.id.b33);
        }
        return hintView;
    }
}
