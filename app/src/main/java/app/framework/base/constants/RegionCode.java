package app.framework.base.constants;

public enum RegionCode {
    /**
     * GD and WS hold "0" and "-1" in the area-code slot instead of a three-digit value. They are
     * declared first, so values() and ordinal() place them before the cities.
     */
    GD("GD", "广东", "0"), // 广东
    WS("WS", "外省", "-1"), // 外省
    
    GZ("GZ", "广州", "200"), // 广州
    SZ("SZ", "深圳", "755"), // 深圳
    DG("DG", "东莞", "769"), // 东莞
    FS("FS", "佛山", "757"), // 佛山
    ST("ST", "汕头", "754"), // 汕头
    JM("JM", "江门", "750"), // 江门
    SG("SG", "韶关", "751"), // 韶关
    QY("QY", "清远", "763"), // 清远
    ZQ("ZQ", "肇庆", "758"), // 肇庆
    YF("YF", "云浮", "766"), // 云浮
    MZ("MZ", "梅州", "753"), // 梅州
    HY("HY", "河源", "762"), // 河源
    HZ("HZ", "惠州", "752"), // 惠州
    ZH("ZH", "珠海", "756"), // 珠海
    ZS("ZS", "中山", "760"), // 中山
    JY("JY", "揭阳", "663"), // 揭阳
    CZ("CZ", "潮州", "768"), // 潮州
    SW("SW", "汕尾", "660"), // 汕尾
    MM("MM", "茂名", "668"), // 茂名
    YJ("YJ", "阳江", "662"), // 阳江
    ZJ("ZJ", "湛江", "759"); // 湛江

    private String code;
    private String name;
    /**
     * There is no getter, so areaCode cannot be read outside this enum.
     */
    private String areaCode;

    private RegionCode(String code, String name, String areaCode) {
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
}
