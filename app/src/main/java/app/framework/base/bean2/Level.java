/*
 * Wraps one immutable int level that is set once in the constructor.
 */
package app.framework.base.bean2;

/**
 * 级数
 */
public class Level {

    private final int level;

    public Level(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
