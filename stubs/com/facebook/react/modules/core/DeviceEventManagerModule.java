package com.facebook.react.modules.core;

/** Stand-in for React Native's bridge API (the host), with only the members this module uses. */
public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
