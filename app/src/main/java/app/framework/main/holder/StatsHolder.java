/*
 * Holds a stats block with an icon, a value text and a caption text, each found by id on first use
 * and cached. ArticleHolder creates one around its stats child view. The alias getters only
 * delegate, so every name for a view returns the same cached instance.
 */
package app.framework.main.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.app.R;

/**
 * 统计数据展示ViewHolder
 * 用于显示包含图标、标题和值的统计信息
 */
public class StatsHolder extends BaseHolder {
    private ImageView iconImage;
    private TextView valueText;
    private TextView captionText;
    private View itemRoot;

    public StatsHolder(View view) {
        super(view);
        this.itemRoot = view;
    }

    /**
     * 获取图标图片控件
     * @return 图标ImageView
     */
    public ImageView getIconImage() {
        if (iconImage == null) {
            iconImage = itemRoot.findViewById(R.id.asl);
        }
        return iconImage;
    }

    /**
     * 获取数值文本控件
     * @return 数值TextView
     */
    public TextView getValueText() {
        if (valueText == null) {
            valueText = itemRoot.findViewById(R.id.asm);
        }
        return valueText;
    }

    /**
     * 获取标题文本控件
     * @return 标题TextView
     */
    public TextView getCaptionText() {
        if (captionText == null) {
            captionText = itemRoot.findViewById(R.id.asn);
        }
        return captionText;
    }

    // The same views under the names the file cards use: icon, then name and size.

    public ImageView getFirstText() {
        // This returns the icon ImageView, not a TextView.
        return getIconImage();
    }

    public TextView getSecondText() {
        return getValueText();
    }

    public TextView getThirdText() {
        return getCaptionText();
    }

    /**
     * getLabelText and getSecondText both resolve to the value view, and getSizeText and
     * getThirdText both resolve to the caption view.
     */
    public TextView getLabelText() {
        return getValueText();
    }

    public TextView getSizeText() {
        return getCaptionText();
    }
}
