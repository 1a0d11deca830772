package com.facebook.react.bridge;

import java.util.LinkedHashMap;

/** Stand-in for React Native's bridge API (the host), with only the members this module uses. */
public class WritableMap extends LinkedHashMap<String, Object> {
    public void putString(String key, String value) {
        put(key, value);
    }
}
