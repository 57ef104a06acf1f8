/*
 * Holds one final string label, readable either as a public field or through the getter.
 */
package app.framework.base.bean2;

/**
 * 标签bean
 */
public class Label {

    public final String label;

    public Label(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
