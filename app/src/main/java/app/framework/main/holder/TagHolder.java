/*
 * Gives an item's title text and its TagFlowLayout, each found under its id on the first call and
 * reused after that.
 */
package app.framework.main.holder;

import android.view.View;
import android.widget.TextView;

import com.jalnovia.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 标签列表项ViewHolder
 * 用于显示包含标题和标签流布局的列表项
 */
public class TagHolder extends BaseHolder {
    private TextView titleText;
    private View itemRoot;
    private TagFlowLayout tagLayout;

    public TagHolder(View view) {
        super(view);
        this.itemRoot = view;
    }

    /**
     * 获取标题文本控件
     * @return 标题TextView
     */
    public TextView getTitleText() {
        if (titleText == null) {
            titleText = itemRoot.findViewById(R.id.qo);
        }
        return titleText;
    }

    /**
     * 获取标签流布局控件
     * @return 标签流式布局TagFlowLayout实例
     */
    public TagFlowLayout getTagLayout() {
        if (tagLayout == null) {
            // The view under this id must be a TagFlowLayout or a subclass, or the generic lookup
            // fails here with a ClassCastException.
            tagLayout = itemRoot.findViewById(R.id.ahx);
        }
        return tagLayout;
    }
}
