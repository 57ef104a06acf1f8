/*
 * Holds the age check reply. Its getters turn each missing boxed value into a fixed default: -1
 * for age and ageSet, 0 for delegateSet and delegateToken, and 1 for resultSet.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.realName;

import com.app.jaf.nohttp.HttpResponse;

public class RealNameCheckAgeGsonBean extends HttpResponse {

    //返回结果集 0代表通过,1代表不支持.
    private Integer resultSet;
    private Integer age; //年龄
    private Integer ageSet; //年龄配置
    private Integer delegateSet; //办理人角色 0=顾客本人 1=代办人员 2=收货人员
    private Integer delegateToken; //代办人标识，包含二维码及其信息，不存在则说明是本人办理

    public int getAge() {
        return null == age ? -1 : age;
    }

    public int getAgeSet() {
        return null == ageSet ? -1 : ageSet;
    }

    public int getDelegateSet() {
        return null == delegateSet ? 0 : delegateSet;
    }

    public int getDelegateToken() {
        return null == delegateToken ? 0 : delegateToken;
    }

    //返回结果集 0代表通过,1代表不支持.
    public int getResultSet() {
        // A reply without resultSet therefore reads as 1, the not-supported value, so a missing
        // result is never taken as a pass.
        return null == resultSet ? 1 : resultSet;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAgeSet(int ageSet) {
        this.ageSet = ageSet;
    }

    public void setDelegateSet(int delegateSet) {
        this.delegateSet = delegateSet;
    }

    /**
     * Unlike the other setters this one takes Integer, so passing null clears delegateToken, and
     * getDelegateToken then returns 0.
     */
    public void setDelegateToken(Integer delegateToken) {
        this.delegateToken = delegateToken;
    }

    public void setResultSet(int resultSet) {
        this.resultSet = resultSet;
    }
}
