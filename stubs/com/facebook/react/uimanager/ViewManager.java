package com.facebook.react.uimanager;

/** Stand-in for React Native's bridge API (the host), with only the members this module uses. */
public abstract class ViewManager {
}
