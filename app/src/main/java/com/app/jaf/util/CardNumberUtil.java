package com.app.jaf.util;

/**
 * Checks on typed or scanned numbers: digits only (IMEIs, product bar codes) and letters or digits
 * only (ICCIDs, IMSIs, SIM card numbers). Null and empty text pass neither.
 */
public final class CardNumberUtil {
    private CardNumberUtil() {
    }

    public static boolean isNumeric(String text) {
        return text != null && text.matches("[0-9]+");
    }

    public static boolean isAlphanumeric(String text) {
        return text != null && text.matches("[0-9A-Za-z]+");
    }

    public static boolean isValid(String text) {
        return isNumeric(text);
    }

    public static boolean isValidNumber(String text) {
        return isNumeric(text);
    }

    public static boolean isValidImei(String text) {
        return isNumeric(text);
    }

    public static boolean isCardNumber(String text) {
        return isAlphanumeric(text);
    }

    public static boolean isValidCardNumber(String text) {
        return isAlphanumeric(text);
    }
}
