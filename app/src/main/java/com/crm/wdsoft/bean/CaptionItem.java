package com.crm.wdsoft.bean;

/**
 * A tile of the store big data grid: an image and a caption, both resource ids.
 */
public class CaptionItem {
    private final int imageRes;
    private final int textRes;

    public CaptionItem(int imageRes, int textRes) {
        this.imageRes = imageRes;
        this.textRes = textRes;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getTextRes() {
        return textRes;
    }
}
