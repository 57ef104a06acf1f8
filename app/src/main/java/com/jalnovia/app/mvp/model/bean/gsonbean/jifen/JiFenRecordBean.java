package com.jalnovia.app.mvp.model.bean.gsonbean.jifen;

/**
 * One row of the points history: a title row or a record earned (GET_RECORD, ACTIVITY) or
 * exchanged (OUT_RECORD, with the operator who did it).
 */
public class JiFenRecordBean {
    public static final int TITLE = 0;
    public static final int TITLE_OUT = 1;
    public static final int GET_RECORD = 2;
    public static final int OUT_RECORD = 3;
    public static final int ACTIVITY = 4;

    private String time;
    private String name;
    private String fen;
    private String user_name;
    private int type;
    private boolean done;

    public JiFenRecordBean(String time, String name, String fen, int type) {
        this(time, name, fen, null, type);
    }

    public JiFenRecordBean(String time, String name, String fen, String user_name, int type) {
        this.time = time;
        this.name = name;
        this.fen = fen;
        this.user_name = user_name;
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public String getFen() {
        return fen;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getType() {
        return type;
    }

    public boolean isDone() {
        return done;
    }
}
