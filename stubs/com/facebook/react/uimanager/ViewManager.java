package com.facebook.react.uimanager;

/** Stand-in for React Native's bridge (see README). */
public abstract class ViewManager {
}
