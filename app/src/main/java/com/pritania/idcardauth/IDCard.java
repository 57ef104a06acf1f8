/*
 * Holds the fields read from an ID card and keeps paired code and display fields in step. Setting
 * the sex code fills the sex name, and the nation code fills the nation name from a table of codes
 * 01–57 and 98. Setting the end date derives the validity period code and name from the start and
 * end dates, so setStartDate must run before setEndDate. The name setters map back to codes where
 * they find a match.
 */
package com.pritania.idcardauth;

import android.graphics.Bitmap;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Set;

public class IDCard {
    private String name; // 姓名
    private String sexCode; // 性别编码
    private String sexName; // 性别显示
    private String idCode; //身份证号
    private String nationCode; // 民族编码
    private String nationName; // 名族显示
    private Date birthDate; // 生日
    private String address; // 地址
    private String regorg; // 签发机关
    private Date startDate; // 签发日期
    private Date endDate; // 终止日期
    private String periodValidityCode; // 有效期编码 1代表十年有效期；2代表二十年有效期；3长期;4代表5年
    private String periodValidityName; // 有效期显示 5年；10年；20年；长期

    /**
     * Raw photo bytes; picImage is set separately, and nothing here converts one into the other.
     */
    private byte[] picBytes;
    private Bitmap picImage;
    private String cardId;

    public String getAddress() {
        return address;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public String getCardId() {
        return cardId;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getIdCode() {
        return idCode;
    }

    public String getName() {
        return name;
    }

    public String getNationCode() {
        return nationCode;
    }

    public String getNationName() {
        return nationName;
    }

    public String getPeriodValidityCode() {
        return periodValidityCode;
    }

    public String getPeriodValidityName() {
        return periodValidityName;
    }

    public byte[] getPicBytes() {
        return picBytes;
    }

    public Bitmap getPicImage() {
        return picImage;
    }

    public String getRegorg() {
        return regorg;
    }

    public String getSexCode() {
        return sexCode;
    }

    public String getSexName() {
        return sexName;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * endDate must be non-null, and startDate too unless endDate is the long-term marker;
     * otherwise Calendar.setTime throws NullPointerException.
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
        //有效期转换
        if (new Date(Long.MAX_VALUE).equals(endDate)) {
            periodValidityCode = "3";
            periodValidityName = "长期";
        } else if (!new Date(Long.MIN_VALUE).equals(startDate)) {
            Calendar endCal = new GregorianCalendar(); // 终止时间
            endCal.setTime(endDate);
            // The extra day carries an end on Dec 31 into the next year: start 2010-01-01 and end
            // 2019-12-31 become 2020 against 2010, a 10-year card.
            endCal.add(Calendar.DATE, 1);            //终止时间加1天
            Calendar startCal = new GregorianCalendar(); // 起始时间
            startCal.setTime(startDate);

            // Only calendar years are compared, so months and days count only through the added
            // day.
            int years = endCal.get(Calendar.YEAR) - startCal.get(Calendar.YEAR);
            // A difference other than 5, 10 or 20 matches no case and leaves the previous code and
            // name in place.
            switch (years) {
                case 5:
                    periodValidityCode = "4";
                    periodValidityName = "5年";
                    break;
                case 10:
                    periodValidityCode = "1";
                    periodValidityName = "10年";
                    break;
                case 20:
                    periodValidityCode = "2";
                    periodValidityName = "20年";
                    break;
            }
        }
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
        // The code must be a key of the table. Any other, such as "58" or "1", makes get return
        // null and toString throw NullPointerException.
        this.nationName = nationMap.get(nationCode).toString();
    }

    public void setNationName(String nationName) {
        this.nationName = nationName;
        // Takes the first table value found inside the name, in HashMap iteration order, which is
        // not insertion order. "土家族" contains both "土" (30) and "土家" (15), so either code can win.
        Set<String> set = nationMap.keySet();
        for (String val : set) {
            if (nationName.contains(nationMap.get(val).toString())) {
                // Overwrites the name just stored with the table's value, so "汉族" ends up as "汉"
                // with code "01". With no match, the name stays as given and the code unchanged.
                this.setNationCode(val);
                break;
            }
        }
    }

    public void setPeriodValidityCode(String periodValidityCode) {
        this.periodValidityCode = periodValidityCode;
    }

    public void setPeriodValidityName(String periodValidityName) {
        this.periodValidityName = periodValidityName;
    }

    public void setPicBytes(byte[] picBytes) {
        this.picBytes = picBytes;
    }

    public void setPicImage(Bitmap picImage) {
        this.picImage = picImage;
    }

    public void setRegorg(String regorg) {
        this.regorg = regorg;
    }

    public void setSexCode(String sexCode) {
        this.sexCode = sexCode;
        // sexCode must be non-null, since a switch on a null String throws NullPointerException;
        // codes other than "1" and "2" give 不详.
        switch (sexCode) {
            case "1":
                this.sexName = "男";
                break;
            case "2":
                this.sexName = "女";
                break;
            default:
                this.sexName = "不详";
                break;
        }
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
        // Any other name is kept as given with sexCode unchanged, and a null name throws here.
        if (sexName.equals("男"))
            this.setSexCode("1");
        else if (sexName.equals("女"))
            this.setSexCode("2");
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * Each instance fills its own copy of the nation table.
     */
    public IDCard() {
        nationMap.put("01", "汉");
        nationMap.put("02", "蒙古");
        nationMap.put("03", "回");
        nationMap.put("04", "藏");
        nationMap.put("05", "维吾尔");
        nationMap.put("06", "苗");
        nationMap.put("07", "彝");
        nationMap.put("08", "壮");
        nationMap.put("09", "布依");
        nationMap.put("10", "朝鲜");
        nationMap.put("11", "满");
        nationMap.put("12", "侗");
        nationMap.put("13", "瑶");
        nationMap.put("14", "白");
        nationMap.put("15", "土家");
        nationMap.put("16", "哈尼");
        nationMap.put("17", "哈萨克");
        nationMap.put("18", "傣");
        nationMap.put("19", "黎");
        nationMap.put("20", "傈僳");
        nationMap.put("21", "佤");
        nationMap.put("22", "畲");
        nationMap.put("23", "高山");
        nationMap.put("24", "拉祜");
        nationMap.put("25", "水");
        nationMap.put("26", "东乡");
        nationMap.put("27", "纳西");
        nationMap.put("28", "景颇");
        nationMap.put("29", "柯尔克孜");
        nationMap.put("30", "土");
        nationMap.put("31", "达斡尔");
        nationMap.put("32", "仫佬");
        nationMap.put("33", "羌");
        nationMap.put("34", "布朗");
        nationMap.put("35", "撒拉");
        nationMap.put("36", "毛南");
        nationMap.put("37", "仡佬");
        nationMap.put("38", "锡伯");
        nationMap.put("39", "阿昌");
        nationMap.put("40", "普米");
        nationMap.put("41", "塔吉克");
        nationMap.put("42", "怒");
        nationMap.put("43", "乌孜别克");
        nationMap.put("44", "俄罗斯");
        nationMap.put("45", "鄂温克");
        nationMap.put("46", "德昂");
        nationMap.put("47", "保安");
        nationMap.put("48", "裕固");
        nationMap.put("49", "京");
        nationMap.put("50", "塔塔尔");
        nationMap.put("51", "独龙");
        nationMap.put("52", "鄂伦春");
        nationMap.put("53", "赫哲");
        nationMap.put("54", "门巴");
        nationMap.put("55", "珞巴");
        nationMap.put("56", "基诺");
        nationMap.put("57", "其它");
        nationMap.put("98", "外国人入籍");
    }

    @Override
    public String toString() {
        // picBytes and picImage are left out of the text.
        return "IDCard{" +
                ", name='" + name + '\'' +
                ", sexCode='" + sexCode + '\'' +
                ", sexName='" + sexName + '\'' +
                ", idCode='" + idCode + '\'' +
                ", nationCode='" + nationCode + '\'' +
                ", nationName='" + nationName + '\'' +
                ", birthDate=" + birthDate +
                ", address='" + address + '\'' +
                ", regorg='" + regorg + '\'' +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", periodValidityCode='" + periodValidityCode + '\'' +
                ", periodValidityName='" + periodValidityName + '\'' +
                ", cardId='" + cardId + '\'' +
                '}';
    }

    /**
     * Though declared last, this initializer runs before the constructor body, so the puts see a
     * ready map. Values come back as Object from the raw map, which is why readers call toString
     * on them.
     */
    private HashMap nationMap = new HashMap();
}
