/*
 * Shortens nicknames for display; a null nick becomes empty text.
 */
package com.elravo.base.utils;

public class Tools {

    private static final int NICK_MAX = 8;

    /**
     * The nick shortened to 8 characters plus "...".
     */
    public static String getNickName(String nick) {
        if (nick == null) return "";
        // Example: a 10-character nick keeps its first 8 characters and gains "...", while one of
        // exactly 8 stays whole.
        return nick.length() > NICK_MAX ? nick.substring(0, NICK_MAX) + "..." : nick;
    }
}
