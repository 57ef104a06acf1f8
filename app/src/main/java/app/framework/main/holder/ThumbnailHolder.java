/*
 * Exposes an item's content layout, two images and a title text. Each getter searches the item
 * view once, keeps the result in its field and returns that on later calls, so a holder that
 * RecyclerView reuses for another position hands back the same views.
 */
package app.framework.main.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.app.R;

/**
 * 缩略图文本项ViewHolder
 * 用于包含缩略图和文本内容的列表项
 */
public class ThumbnailHolder extends BaseHolder {
    private View itemRoot;
    private LinearLayout contentLayout;
    private ImageView primaryImage;
    private ImageView secondaryImage;
    private TextView titleText;

    public ThumbnailHolder(View itemView) {
        super(itemView);
        this.itemRoot = itemView;
    }

    /**
     * 获取主要图片控件
     * @return 主要图片ImageView
     */
    public ImageView getPrimaryImage() {
        if (primaryImage == null) {
            primaryImage = itemRoot.findViewById(R.id.arp);
        }
        return primaryImage;
    }

    /**
     * 获取次要图片控件
     * @return 次要图片ImageView
     */
    public ImageView getSecondaryImage() {
        if (secondaryImage == null) {
            secondaryImage = itemRoot.findViewById(R.id.arr);
        }
        return secondaryImage;
    }

    /**
     * 获取标题文本控件
     * @return 标题TextView
     */
    public TextView getTitleText() {
        if (titleText == null) {
            titleText = itemRoot.findViewById(R.id.arq);
        }
        return titleText;
    }

    /**
     * 获取内容布局容器
     * @return 内容区域的LinearLayout
     */
    public LinearLayout getContentLayout() {
        if (contentLayout == null) {
            // Typed as LinearLayout, so the view under this id must be a LinearLayout or a
            // subclass, or this assignment throws a ClassCastException.
            contentLayout = itemRoot.findViewById(R.id.aro);
        }
        return contentLayout;
    }
}
