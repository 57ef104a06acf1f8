/*
 * Wraps one immutable boolean that is fixed when the object is built.
 */
package app.framework.base.bean2;

public class Flag {

    public final boolean enabled;

    public Flag(boolean enabled) {
        this.enabled = enabled;
    }
}
