/*
 * Checks an 18-character ID number: the format, then the birth date in characters 6 to 13, then
 * the check character.
 */
package com.bl.blwx.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号校验 (GB 11643): 18 digits (the last may be X), a real birth date not in the future, and
 * the check digit computed from the first 17.
 */
public class IdCardUtils {

    /**
     * Each of the first 17 digits is multiplied by the weight at its position; the sum modulo 11
     * indexes CHECK_CODES.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isValidIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard) || !idCard.matches("[1-9]\\d{16}[0-9Xx]")) {
            return false;
        }
        if (!isValidBirthday(idCard.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // A remainder of 2, for example, requires a last character of X, in either case.
        return CHECK_CODES[sum % 11] == Character.toUpperCase(idCard.charAt(17));
    }

    private static boolean isValidBirthday(String yyyyMMdd) {
        // Non-lenient parsing rejects dates such as 20230230 instead of rolling them over into
        // March.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            Date birthday = format.parse(yyyyMMdd);
            return birthday != null && !birthday.after(new Date()) && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}
