package com.app.jaf.recyclerview.irecyclerview.widget;

/** An adapter whose rows are filed under index letters. */
public interface IndexableAdapter {
    IndexableItem getItemAt(int position);

    int getItemCount();
}
