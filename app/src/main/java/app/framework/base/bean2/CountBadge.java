/*
 * Holds a fixed count set at construction, plus an optional text that a chained setter can fill in
 * later.
 */
package app.framework.base.bean2;

/**
 * 数量标签bean
 */
public class CountBadge {

    private final int count;
    private String text;

    public CountBadge(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns this, so the call can chain straight after the constructor.
     */
    public CountBadge setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }
}
