/*
 * Plain value holder: the constructor sets all four fields and no method changes them afterwards,
 * so a row is replaced rather than edited.
 */
package com.jalnovia.app.mvp.module.jifen;

/**
 * A daily task row: name, points, times done and times allowed.
 */
public class DailyIntegralItem {
    private String name;
    private String score;
    private int progress;
    /**
     * Neither count is checked against the other.
     */
    private int total;

    public DailyIntegralItem(String name, String score, int progress, int total) {
        this.name = name;
        this.score = score;
        this.progress = progress;
        this.total = total;
    }

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }

    public int getProgress() {
        return progress;
    }

    public int getTotal() {
        return total;
    }
}
