/*
 * Lists nine identity-document types, each with a two-digit code string, an English name that
 * matches the constant name, and a Chinese label.
 */
package app.framework.base.constants;

public enum IdCardType {

    IdCard("01", "IdCard", "身份证"),
    PolicePaper("07", "PolicePaper", "警官证"),
    Passport("04", "Passport", "护照"),
    HKIdCard("13", "HKIdCard", "港澳证"),
    TaiBaoZheng("12", "TaiBaoZheng", "台胞证"),
    HuKouBu("02", "HuKouBu", "户口簿"),
    BusinessLicence("11", "BusinessLicence", "营业执照"),
    SoldierID("08", "SoldierID", "军人证"),
    PLA("06", "PLA", "军官证");

    private final String code;
    private final String englishName;
    private final String chineseName;

    IdCardType(String code, String englishName, String chineseName) {
        this.code = code;
        this.englishName = englishName;
        this.chineseName = chineseName;
    }

    public String getEnglishName() {
        return this.englishName;
    }

    /**
     * Returns the Chinese label, so string concatenation or a default list display shows it.
     * valueOf matches name() instead, so IdCardType.valueOf("身份证") throws
     * IllegalArgumentException, while valueOf("IdCard") works.
     */
    @Override
    public String toString() {
        return this.chineseName;
    }
}
