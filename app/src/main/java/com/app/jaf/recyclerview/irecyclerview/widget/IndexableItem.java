package com.app.jaf.recyclerview.irecyclerview.widget;

/** A row filed under a letter of an index. */
public interface IndexableItem {
    /** The index letter the row is filed under ("#" for none). */
    String getIndex();

    /** The letter the rows are sorted and grouped by. */
    String getSortLetters();
}
