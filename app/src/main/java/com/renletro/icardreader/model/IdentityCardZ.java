package com.renletro.icardreader.model;

/** One ID card as the readers decode it; resCode 0 when read, else the reader's error code. */
public class IdentityCardZ {
    public int resCode;
    public String name, sex, ethnicity, birth, birthPrim, address, cardNo, authority;
    public String period, periodPrim, periodStart, periodEnd;
    public String dn, UUID, timeTag, nfcSignature, originalString;
    public byte[] avatar, originalBytes;

    /** "yyyyMMdd" as "yyyy年MM月dd日"; other text unchanged. */
    public String formatBirth(String birth) {
        if (birth == null || birth.length() != 8) return birth;
        return birth.substring(0, 4) + "年" + birth.substring(4, 6) + "月" + birth.substring(6) + "日";
    }

    /** "yyyyMMdd","yyyyMMdd" (or "长期") as "yyyy.MM.dd-yyyy.MM.dd". */
    public String formatPeriod(String start, String end) {
        return dotted(start) + "-" + dotted(end);
    }

    private static String dotted(String d) {
        if (d == null || d.length() != 8) return d;
        return d.substring(0, 4) + "." + d.substring(4, 6) + "." + d.substring(6);
    }
}
