package com.elravo.base.utils;

public class PersonInfoUtil {

    /**
     * The theme of a play as shown to users; the server sends it as its name.
     */
    public static String getPlayType(String playType) {
        return playType == null ? "" : playType;
    }
}
