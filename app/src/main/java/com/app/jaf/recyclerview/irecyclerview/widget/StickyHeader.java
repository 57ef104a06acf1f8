package com.app.jaf.recyclerview.irecyclerview.widget;

/** A row that heads a group in a list with sticky headers. */
public interface StickyHeader {
}
