/*
 * Gives an item's icon and label views, each searched for in the item view on first request and
 * stored in a field. Later calls return the stored view without searching; a search that finds
 * nothing leaves the field null, so the next call searches again.
 */
package app.framework.main.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.app.R;

/**
 * 图标标签ViewHolder
 * 用于显示含图标和文字标签的列表项
 */
public class IconLabelHolder extends BaseHolder {
    private ImageView iconImage;
    private TextView labelText;
    private View itemRoot;

    public IconLabelHolder(View view) {
        super(view);
        this.itemRoot = view;
    }

    /**
     * 获取图标图片控件
     * @return 图标ImageView
     */
    public ImageView getIconImage() {
        if (iconImage == null) {
            iconImage = itemRoot.findViewById(R.id.arm);
        }
        return iconImage;
    }

    /**
     * 获取文字标签控件
     * @return 标签TextView
     */
    public TextView getLabelText() {
        if (labelText == null) {
            labelText = itemRoot.findViewById(R.id.arn);
        }
        return labelText;
    }
}
