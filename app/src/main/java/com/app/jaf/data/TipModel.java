/*
 * Holds one prompt-text row: an id, a batch uuid, a lookup code, service and code types, a scene
 * note, the prompt text and the guide text. TipModelAdapter reads and writes id and uuid directly
 * and every other field through the accessors. StringConfig reads the two text fields.
 */
package com.app.jaf.data;

import com.raizlabs.android.dbflow.g.a_2;

import java.io.Serializable;

public class TipModel extends a_2 implements Serializable {

    /**
     * Zero until a row is loaded or an id is set. TipModelAdapter.exists returns false for any id
     * of zero or below.
     */
    public long id;
    /**
     * uuid，每一次更新本地全部数据都随机生成
     */
    public String uuid;
    /**
     * 唯一标识
     */
    private String hshcode;
    /**
     * 服务类型
     */
    private String hshservtype;
    /**
     * 编码类型
     */
    private int codetype = 1;
    /**
     * 编码细分
     */
    private int remindtype = 0;
    /**
     * 场景说明
     */
    private String scene;
    /**
     * 提示语
     */
    private String remindword;
    /**
     * 指引语
     */
    private String guideword;

    public void setHshcode(String hshcode) {
        this.hshcode = hshcode;
    }

    public void setHshservtype(String hshservtype) {
        this.hshservtype = hshservtype;
    }

    /**
     * codetype starts at 1 and remindtype at 0 for a new instance, and loadFromCursor overwrites
     * both with stored values.
     */
    public void setCodetype(int codetype) {
        this.codetype = codetype;
    }

    public void setRemindtype(int remindtype) {
        this.remindtype = remindtype;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * StringConfig turns each backslash-n pair in this text into a line break before returning it.
     */
    public void setRemindword(String remindword) {
        this.remindword = remindword;
    }

    public void setGuideword(String guideword) {
        this.guideword = guideword;
    }

    public String getHshcode() {
        return hshcode;
    }

    public String getHshservtype() {
        return hshservtype;
    }

    public int getCodetype() {
        return codetype;
    }

    public int getRemindtype() {
        return remindtype;
    }

    public String getScene() {
        return scene;
    }

    public String getRemindword() {
        return remindword;
    }

    public String getGuideword() {
        return guideword;
    }

    @Override
    public String toString() {
        // Lists every column in table order and prints null for unset strings.
        return "TipModel{" +
                "id=" + id +
                ", uuid='" + uuid + '\'' +
                ", hshcode='" + hshcode + '\'' +
                ", hshservtype='" + hshservtype + '\'' +
                ", codetype=" + codetype +
                ", remindtype=" + remindtype +
                ", scene='" + scene + '\'' +
                ", remindword='" + remindword + '\'' +
                ", guideword='" + guideword + '\'' +
                '}';
    }
}
