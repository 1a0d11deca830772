package com.facebook.react.bridge;

/** Stand-in for React Native's bridge (see README). */
public interface LifecycleEventListener {
    void onHostResume();

    void onHostPause();

    void onHostDestroy();
}
