package com.facebook.react.bridge;

/** Stand-in for React Native's bridge API (the host), with only the members this module uses. */
public abstract class ReactContextBaseJavaModule implements NativeModule {
    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    }
}
