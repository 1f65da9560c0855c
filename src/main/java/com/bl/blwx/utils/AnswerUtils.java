package com.bl.blwx.utils;

/**
 * Builds a choice answer from option taps. Options are lettered A, B, C... by index and an answer
 * is the string of chosen letters, e.g. "AC".
 */
public class AnswerUtils {

    private static final String LETTERS = "ABCDEFGHI";

    /**
     * The answer after tapping option pos. mode 0 (single choice) answers that letter alone; mode
     * 1 (multiple choice) adds the letter or, when already chosen, removes it, keeping the letters
     * in alphabetical order so "CA" is never sent for "AC".
     */
    public static String updateAnswer(String answer, int pos, int mode) {
        String letter = String.valueOf(LETTERS.charAt(pos));
        if (mode != 1) {
            return letter;
        }
        String current = answer == null ? "" : answer;
        StringBuilder result = new StringBuilder();
        boolean chosen = current.contains(letter);
        for (int i = 0; i < LETTERS.length(); i++) {
            String each = String.valueOf(LETTERS.charAt(i));
            boolean keep = each.equals(letter) ? !chosen : current.contains(each);
            if (keep) {
                result.append(each);
            }
        }
        return result.toString();
    }
}
