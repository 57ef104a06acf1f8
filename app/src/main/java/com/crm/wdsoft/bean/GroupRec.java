/*
 * Holds an int level and three strings, name, other and tel, set and read through plain accessors
 * with no checks; a new instance starts with level 0 and null strings.
 */
package com.crm.wdsoft.bean;

public class GroupRec {

    private int level;
    private String name;
    private String other;
    private String tel;


    public String getName() {
        return name;
    }


    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Prints name, other and tel in quotes; level is not part of the text, so two records that
     * differ only in level print the same.
     */
    @Override
    public String toString() {
        return "GroupRec{" +
                "name='" + name + '\'' +
                ", other='" + other + '\'' +
                ", tel='" + tel + '\'' +
                '}';
    }
}
