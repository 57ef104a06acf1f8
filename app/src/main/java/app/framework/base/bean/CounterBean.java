/*
 * Adds set-only text (empty by default) and count (0 by default) fields to TokenBean.
 */
package app.framework.base.bean;

public class CounterBean extends TokenBean {
    private String text = "";

    private int count = 0;

    public void setCount(int count) {
        this.count = count;
    }

    public void setText(String text) {
        this.text = text;
    }
}
