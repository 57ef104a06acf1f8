/*
 * Pairs a FormFieldBean content, which only the constructor can set, with a NameBean badge that
 * can be set or replaced at any time.
 */
package app.framework.base.bean2;

import app.framework.base.bean.FormFieldBean;
import app.framework.base.bean.NameBean;

public class ItemModel {

    private FormFieldBean content;
    private NameBean badge;

    /**
     * Leaves both content and badge null.
     */
    public ItemModel() {

    }

    public ItemModel(FormFieldBean content) {
        this.content = content;
    }

    public FormFieldBean getContent() {
        return content;
    }

    public NameBean getBadge() {
        return badge;
    }

    public void setBadge(NameBean badge) {
        this.badge = badge;
    }
}
