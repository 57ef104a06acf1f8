package com.app.jaf.recyclerview.irecyclerview.widget;

/** Taps on a swipeable row: on the row itself, or on the menu its swipe reveals. */
public interface SwipeItemClickListener {
    void onItemClick(int position);

    void onMenuClick(int position);
}
