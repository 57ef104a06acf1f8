/*
 * Provides three text views of an item, looked up lazily and cached. CompositeHolder builds one
 * around a child view, and then these lookups search only inside that child rather than the whole
 * list item.
 */
package app.framework.main.holder;

import android.view.View;
import android.widget.TextView;

import com.jalnovia.app.R;

/**
 * 三文本ViewHolder
 * 用于显示包含三个文本标签的列表项
 */
public class TripleTextHolder extends BaseHolder {
    private TextView firstText;
    private TextView secondText;
    private TextView thirdText;
    private View itemRoot;

    public TripleTextHolder(View view) {
        super(view);
        this.itemRoot = view;
    }

    /**
     * 获取第一个文本控件
     * @return 第一个TextView
     */
    public TextView getFirstText() {
        // A null result from the lookup is not cached, so calls keep searching until the view is
        // found.
        if (firstText == null) {
            firstText = itemRoot.findViewById(R.id.ase);
        }
        return firstText;
    }

    /**
     * 获取第二个文本控件
     * @return 第二个TextView
     */
    public TextView getSecondText() {
        if (secondText == null) {
            secondText = itemRoot.findViewById(R.id.asf);
        }
        return secondText;
    }

    /**
     * 获取第三个文本控件
     * @return 第三个TextView
     */
    public TextView getThirdText() {
        if (thirdText == null) {
            thirdText = itemRoot.findViewById(R.id.asg);
        }
        return thirdText;
    }
}
