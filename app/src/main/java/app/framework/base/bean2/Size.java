/*
 * Wraps one immutable int size that is passed to the constructor and never changed.
 */
package app.framework.base.bean2;

/**
 * 大小
 */
public class Size {

    private final int size;

    public Size(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
