/*
 * Wraps one immutable int position, assigned at construction and read through getPosition.
 */
package app.framework.base.bean2;

/**
 * 位置
 */
public class Position {

    private final int position;

    public Position(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
