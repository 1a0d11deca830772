package com.facebook.react.bridge;

import java.util.LinkedHashMap;

/** Stand-in for React Native's bridge (see README). */
public class WritableMap extends LinkedHashMap<String, Object> {
    /**
     * Stores the value as is, while in React Native WritableMap is an interface over a native map.
     */
    public void putString(String key, String value) {
        put(key, value);
    }
}
