package com.facebook.react.bridge;

/** Stand-in for React Native's bridge API (the host), with only the members this module uses. */
public interface LifecycleEventListener {
    void onHostResume();

    void onHostPause();

    void onHostDestroy();
}
