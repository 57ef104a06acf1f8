/*
 * Holds an item's image and its stats block, looking each up on first request and caching it. The
 * stats block is wrapped in its own StatsHolder, so that holder's icon, value and caption lookups
 * search only inside the child view.
 */
package app.framework.main.holder;

import android.view.View;
import android.widget.ImageView;

import com.jalnovia.app.R;

/**
 * 文章类ViewHolder
 * 用于显示包含文章图片及相关数据统计的列表项
 */
public class ArticleHolder extends BaseHolder {
    private ImageView artImage;
    private View itemRoot;
    private StatsHolder arsHolder;

    public ArticleHolder(View view) {
        super(view);
        this.itemRoot = view;
    }

    /**
     * 获取文章图片控件
     * @return 文章图片ImageView
     */
    public ImageView getArtImage() {
        if (artImage == null) {
            artImage = itemRoot.findViewById(R.id.art);
        }
        return artImage;
    }

    /**
     * 获取文章统计数据持有者
     * @return StatsHolder实例
     */
    public StatsHolder getArsHolder() {
        if (arsHolder == null) {
            arsHolder = new StatsHolder(itemRoot.findViewById(R.id.ars));
        }
        return arsHolder;
    }
}
