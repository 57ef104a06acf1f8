package com.app.jaf.pinyin;

import com.app.jaf.recyclerview.irecyclerview.widget.IndexableItem;

import java.util.Comparator;

/** Orders indexed rows by their sort letters, A to Z, with "#" (no letter) last. */
public class CityComparator implements Comparator<IndexableItem> {
    @Override
    public int compare(IndexableItem a, IndexableItem b) {
        String x = a.getSortLetters() == null ? "#" : a.getSortLetters();
        String y = b.getSortLetters() == null ? "#" : b.getSortLetters();
        if (x.equals(y)) {
            return 0;
        }
        if ("#".equals(x)) {
            return 1;
        }
        if ("#".equals(y)) {
            return -1;
        }
        return x.compareTo(y);
    }
}
