package com.elravo.liaoliao.broadcast.widget;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands a list to the next screen outside the Intent ("data": the list as JSON).
 */
public class DySingleton {
    private static final DySingleton INSTANCE = new DySingleton();
    private final Map<String, Object> values = new HashMap<>();

    public static DySingleton getInstance() {
        return INSTANCE;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }
}
