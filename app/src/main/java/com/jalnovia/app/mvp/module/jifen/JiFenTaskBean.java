/*
 * Immutable row model for one point activity: all fourteen values come in through the constructor
 * and are only read back through getters, with getDialogContent the single derived value.
 */
package com.jalnovia.app.mvp.module.jifen;

/**
 * A point activity row: a title, three label/value items, the task name with its progress, the
 * points it gives and whether they can be claimed now.
 */
public class JiFenTaskBean {
    private String title;
    private String firstItemTitle;
    private String firstItemValue;
    private String secondItemTitle;
    private String secondItemValue;
    private String thirdItemTitle;
    private String thirdItemValue;
    private String taskId;
    private int completedCount;
    private int totalCount;
    private String points;
    /**
     * Nothing in this class interprets taskType or state; they are passed through unchanged.
     */
    private int taskType;
    private int state;
    /**
     * claimable is stored on its own, so it is not derived from completedCount reaching
     * totalCount.
     */
    private boolean claimable;

    /**
     * Arguments are positional and the first eight are all Strings, so swapping two of them, such
     * as an item title and its value, still compiles and silently shows the wrong text.
     */
    public JiFenTaskBean(String title, String firstItemTitle, String firstItemValue,
                         String secondItemTitle, String secondItemValue, String thirdItemTitle,
                         String thirdItemValue, String taskId, int completedCount, int totalCount,
                         String points, int taskType, int state, boolean claimable) {
        this.title = title;
        this.firstItemTitle = firstItemTitle;
        this.firstItemValue = firstItemValue;
        this.secondItemTitle = secondItemTitle;
        this.secondItemValue = secondItemValue;
        this.thirdItemTitle = thirdItemTitle;
        this.thirdItemValue = thirdItemValue;
        this.taskId = taskId;
        this.completedCount = completedCount;
        this.totalCount = totalCount;
        this.points = points;
        this.taskType = taskType;
        this.state = state;
        this.claimable = claimable;
    }

    public String getTitle() { return title; }
    public String getFirstItemTitle() { return firstItemTitle; }
    public String getFirstItemValue() { return firstItemValue; }
    public String getSecondItemTitle() { return secondItemTitle; }
    public String getSecondItemValue() { return secondItemValue; }
    public String getThirdItemTitle() { return thirdItemTitle; }
    public String getThirdItemValue() { return thirdItemValue; }
    public String getTaskId() { return taskId; }
    public int getCompletedCount() { return completedCount; }
    public int getTotalCount() { return totalCount; }
    public String getPoints() { return points; }
    public int getTaskType() { return taskType; }
    public int getState() { return state; }
    public boolean isClaimable() { return claimable; }

    /** Text of the dialog shown once the points are claimed. */
    public String getDialogContent() {
        // Concatenates points unformatted: with points "20" the text is 获取20积分, and a null points
        // yields 获取null积分.
        return "获取" + points + "积分";
    }
}
