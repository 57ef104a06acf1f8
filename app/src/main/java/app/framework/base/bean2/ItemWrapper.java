/*
 * Wraps one TextSizeBean that is fixed at construction and read back through getItem.
 */
package app.framework.base.bean2;

import app.framework.base.bean.TextSizeBean;

public class ItemWrapper {

    private final TextSizeBean item;

    public ItemWrapper(TextSizeBean item) {
        this.item = item;
    }

    public TextSizeBean getItem() {
        return item;
    }
}
