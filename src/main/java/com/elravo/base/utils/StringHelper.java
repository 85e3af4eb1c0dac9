package com.elravo.base.utils;

/**
 * Tidies the text of a post before it is sent.
 */
public class StringHelper {

    /**
     * Drops the blanks at both ends.
     */
    public static String cleanEdit(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * Folds runs of empty lines into one line break.
     */
    public static String filterMultiEnter(String text) {
        return text == null ? "" : text.replaceAll("(\\s*\\n)+", "\n");
    }

    /**
     * Puts a space before a #topic that sticks to the text in front of it.
     */
    public static String addSpace(String text) {
        return text == null ? "" : text.replaceAll("(?<=\\S)#", " #");
    }
}
