/*
 * Lists the 21 cities as enum constants; each keeps a short code equal to its constant name, a
 * Chinese name and an area-code string. Values are fixed at construction and read through three
 * getters.
 */
package app.framework.base.constants;

public enum GuangdongCity {
    GZ("GZ", "广州市", "200"), // 广州
    SZ("SZ", "深圳市", "755"), // 深圳
    DG("DG", "东莞市", "769"), // 东莞
    FS("FS", "佛山市", "757"), // 佛山
    ST("ST", "汕头市", "754"), // 汕头
    JM("JM", "江门市", "750"), // 江门
    SG("SG", "韶关市", "751"), // 韶关
    QY("QY", "清远市", "763"), // 清远
    ZQ("ZQ", "肇庆市", "758"), // 肇庆
    YF("YF", "云浮市", "766"), // 云浮
    MZ("MZ", "梅州市", "753"), // 梅州
    HY("HY", "河源市", "762"), // 河源
    HZ("HZ", "惠州市", "752"), // 惠州
    ZH("ZH", "珠海市", "756"), // 珠海
    ZS("ZS", "中山市", "760"), // 中山
    JY("JY", "揭阳市", "663"), // 揭阳
    CZ("CZ", "潮州市", "768"), // 潮州
    SW("SW", "汕尾市", "660"), // 汕尾
    MM("MM", "茂名市", "668"), // 茂名
    YJ("YJ", "阳江市", "662"), // 阳江
    ZJ("ZJ", "湛江市", "759"); // 湛江

    /**
     * Not final, but assigned only in the constructor and never changed by this enum.
     */
    private String code;
    private String name;
    private String areaCode;

    /**
     * The declaration order above fixes ordinal() and the order of values(). The area code is kept
     * as a String, so it must be compared with equals, not ==.
     */
    private GuangdongCity(String code, String name, String areaCode) {
        this.code = code;
        this.name = name;
        this.areaCode = areaCode;
    }

    public String getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }

    public String getAreaCode() {
        return areaCode;
    }
}
