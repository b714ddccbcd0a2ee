/*
 * Checks whole strings against three patterns with matches(), so a valid value with extra
 * characters around it fails. Null input always gives false.
 */
package com.nd.sdp.uc.nduc.util;

import java.util.regex.Pattern;

public class ValidatorUtil {

    /** A mainland mobile number: 11 digits starting with 1. */
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    /** A 101 account: 4 to 50 letters, digits or the symbols _ . @ - */
    private static final Pattern ACCOUNT_101 = Pattern.compile("[\\w.@-]{4,50}");

    public static boolean isValidMobile(String input) {
        return input != null && MOBILE.matcher(input).matches();
    }

    public static boolean isValidEmail(String input) {
        return input != null && EMAIL.matcher(input).matches();
    }

    public static boolean isValidAccount101(String input) {
        return input != null && ACCOUNT_101.matcher(input).matches();
    }
}
