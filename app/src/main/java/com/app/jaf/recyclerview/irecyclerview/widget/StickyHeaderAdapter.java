package com.app.jaf.recyclerview.irecyclerview.widget;

/** An adapter that can name the header row of each position. */
public interface StickyHeaderAdapter {
    StickyHeader getHeader(int position);
}
