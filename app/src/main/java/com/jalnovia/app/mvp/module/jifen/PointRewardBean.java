package com.jalnovia.app.mvp.module.jifen;

/**
 * A cell of the liveness steps: type 1 is a star (liveness amount and points), type 2 an arrow
 * between stars. Status 1 means reached.
 */
public class PointRewardBean {
    private int type;
    private int status;
    private int points;
    private int day;

    public PointRewardBean(int type, int status, int points, int day) {
        this(type, status);
        this.points = points;
        this.day = day;
    }

    public PointRewardBean(int type, int status) {
        this.type = type;
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getPoints() {
        return points;
    }

    public int getDay() {
        return day;
    }
}
