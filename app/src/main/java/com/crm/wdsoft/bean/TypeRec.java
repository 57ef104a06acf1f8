/*
 * Wraps the static nested OptionItem, which pairs a string label with an int value and carries an
 * int kind fixed by its constructor.
 */
package com.crm.wdsoft.bean;

public class TypeRec {
    public static class OptionItem {
        private String label;

        private int value;
        private int kind;

        public OptionItem(int kind) {
            this.kind = kind;
        }

        public int getKind() {
            return kind;
        }


    /**
     * Stores any int, with no range check.
     */
    public void setValue(int value) {
        this.value = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }
    
    public String getLabel() {
        return label;
    }

    public int getValue() {
        return value;
    }
    }
}
