/*
 * Holds a label, two Android TextWatcher references and an int kind fixed at construction. The
 * record only stores the two watchers; attaching them to a text field with addTextChangedListener
 * is left to the code that reads them. Either watcher is null if it was never set.
 */
package com.crm.wdsoft.bean;

import android.text.TextWatcher;

public class WatcherRec {
    private String label;

    private TextWatcher firstWatcher, secondWatcher;

    private int kind;


    public WatcherRec(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }

    public void setFirstWatcher(TextWatcher first) {
        this.firstWatcher = first;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setSecondWatcher(TextWatcher secondWatcher) {
        this.secondWatcher = secondWatcher;
    }

    public TextWatcher getFirstWatcher() {
        return firstWatcher;
    }

    public TextWatcher getSecondWatcher() {
        return secondWatcher;
    }
}
