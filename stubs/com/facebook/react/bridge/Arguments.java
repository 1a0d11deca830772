package com.facebook.react.bridge;

/** Stand-in for React Native's bridge API (the host), with only the members this module uses. */
public class Arguments {
    public static WritableMap createMap() {
        return new WritableMap();
    }
}
