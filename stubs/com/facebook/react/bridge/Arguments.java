package com.facebook.react.bridge;

/** Stand-in for React Native's bridge (see README). */
public class Arguments {
    /**
     * Gives a plain Java map, where React Native gives a map backed by native code.
     */
    public static WritableMap createMap() {
        return new WritableMap();
    }
}
