/*
 * Holds thirty String values, with a getter and setter for each: account, address, brand, phone,
 * region and user fields, plus numbered generic and test parameters. Unlike the response types
 * beside it, it extends nothing, so it carries only these fields. Every setter stores its argument
 * unchanged, null included, and every getter returns it, so required fields or formats must be
 * enforced by the code that fills it.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

public class SummitKdSpeedUpOrderBean {

    /**
     * Identity and address values are all Strings with no format check, so an id or code is kept
     * exactly as passed, leading zeros and spaces included.
     */
    private String accountId;
    private String addrid;
    private String addrname;
    private String brand;
    /**
     * Typed String, so an integer is stored as text (5 as "5"), and reading code must parse it.
     */
    private String commonIntParam;
    /**
     * commonStrParam and commonStrParam1 through commonStrParam13 are fourteen independent slots
     * that carry no meaning in this class, and nothing checks which of them are filled.
     */
    private String commonStrParam;
    private String commonStrParam1;
    private String commonStrParam10;
    private String commonStrParam11;
    private String commonStrParam12;
    private String commonStrParam13;
    private String commonStrParam2;
    private String commonStrParam3;
    private String commonStrParam4;
    private String commonStrParam5;
    private String commonStrParam6;
    private String commonStrParam7;
    private String commonStrParam8;
    private String commonStrParam9;
    /**
     * A String rather than a boolean, so the yes or no value is whatever the filling code chooses,
     * and null is possible.
     */
    private String isIncludeTVBox;
    private String loginType;
    private String mainProid;
    private String phoneNum;
    private String region;
    /**
     * Five further independent String slots, each null until it is set.
     */
    private String testParamS1;
    private String testParamS2;
    private String testParamS3;
    private String testParamS4;
    private String testParamS5;
    private String userId;

    /**
     * Getters return the stored reference with no default, so any field that was never set reads
     * as null.
     */
    public String getAccountId() {
        return accountId;
    }

    public String getAddrid() {
        return addrid;
    }

    public String getAddrname() {
        return addrname;
    }

    public String getBrand() {
        return brand;
    }

    public String getCommonIntParam() {
        return commonIntParam;
    }

    public String getCommonStrParam() {
        return commonStrParam;
    }

    public String getCommonStrParam1() {
        return commonStrParam1;
    }

    /**
     * The accessors for the numbered parameters run in text order (1, 10, 11, 12, 13, 2 and so
     * on), which affects only reading order, not behavior.
     */
    public String getCommonStrParam10() {
        return commonStrParam10;
    }

    public String getCommonStrParam11() {
        return commonStrParam11;
    }

    public String getCommonStrParam12() {
        return commonStrParam12;
    }

    public String getCommonStrParam13() {
        return commonStrParam13;
    }

    public String getCommonStrParam2() {
        return commonStrParam2;
    }

    public String getCommonStrParam3() {
        return commonStrParam3;
    }

    public String getCommonStrParam4() {
        return commonStrParam4;
    }

    public String getCommonStrParam5() {
        return commonStrParam5;
    }

    public String getCommonStrParam6() {
        return commonStrParam6;
    }

    public String getCommonStrParam7() {
        return commonStrParam7;
    }

    public String getCommonStrParam8() {
        return commonStrParam8;
    }

    public String getCommonStrParam9() {
        return commonStrParam9;
    }

    public String getIsIncludeTVBox() {
        return isIncludeTVBox;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getMainProid() {
        return mainProid;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getRegion() {
        return region;
    }

    public String getTestParamS1() {
        return testParamS1;
    }

    public String getTestParamS2() {
        return testParamS2;
    }

    public String getTestParamS3() {
        return testParamS3;
    }

    public String getTestParamS4() {
        return testParamS4;
    }

    public String getTestParamS5() {
        return testParamS5;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Setters do no trimming, validation or null check, and each one overwrites the previous
     * value, so calling a setter twice keeps only the second value.
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAddrid(String addrid) {
        this.addrid = addrid;
    }

    public void setAddrname(String addrname) {
        this.addrname = addrname;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Takes text to match the field type, so a caller holding an int must convert it first, for
     * example with String.valueOf(5).
     */
    public void setCommonIntParam(String commonIntParam) {
        this.commonIntParam = commonIntParam;
    }

    public void setCommonStrParam(String commonStrParam) {
        this.commonStrParam = commonStrParam;
    }

    public void setCommonStrParam1(String commonStrParam1) {
        this.commonStrParam1 = commonStrParam1;
    }

    public void setCommonStrParam10(String commonStrParam10) {
        this.commonStrParam10 = commonStrParam10;
    }

    public void setCommonStrParam11(String commonStrParam11) {
        this.commonStrParam11 = commonStrParam11;
    }

    public void setCommonStrParam12(String commonStrParam12) {
        this.commonStrParam12 = commonStrParam12;
    }

    public void setCommonStrParam13(String commonStrParam13) {
        this.commonStrParam13 = commonStrParam13;
    }

    public void setCommonStrParam2(String commonStrParam2) {
        this.commonStrParam2 = commonStrParam2;
    }

    public void setCommonStrParam3(String commonStrParam3) {
        this.commonStrParam3 = commonStrParam3;
    }

    public void setCommonStrParam4(String commonStrParam4) {
        this.commonStrParam4 = commonStrParam4;
    }

    public void setCommonStrParam5(String commonStrParam5) {
        this.commonStrParam5 = commonStrParam5;
    }

    public void setCommonStrParam6(String commonStrParam6) {
        this.commonStrParam6 = commonStrParam6;
    }

    public void setCommonStrParam7(String commonStrParam7) {
        this.commonStrParam7 = commonStrParam7;
    }

    public void setCommonStrParam8(String commonStrParam8) {
        this.commonStrParam8 = commonStrParam8;
    }

    public void setCommonStrParam9(String commonStrParam9) {
        this.commonStrParam9 = commonStrParam9;
    }

    public void setIsIncludeTVBox(String isIncludeTVBox) {
        this.isIncludeTVBox = isIncludeTVBox;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setMainProid(String mainProid) {
        this.mainProid = mainProid;
    }

    /**
     * Stores the phone number as given with no length or digit check, so a value such as "123" is
     * accepted.
     */
    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setTestParamS1(String testParamS1) {
        this.testParamS1 = testParamS1;
    }

    public void setTestParamS2(String testParamS2) {
        this.testParamS2 = testParamS2;
    }

    public void setTestParamS3(String testParamS3) {
        this.testParamS3 = testParamS3;
    }

    public void setTestParamS4(String testParamS4) {
        this.testParamS4 = testParamS4;
    }

    public void setTestParamS5(String testParamS5) {
        this.testParamS5 = testParamS5;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
