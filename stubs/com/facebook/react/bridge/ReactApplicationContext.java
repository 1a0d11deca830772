package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Pair;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for React Native's bridge (see README).
 * Instead of reaching JS, every emitted event is kept in order: its name and its data.
 */
public class ReactApplicationContext extends ContextWrapper {
    public final List<Pair<String, Object>> events = new ArrayList<>();
    private final DeviceEventManagerModule.RCTDeviceEventEmitter emitter = (name, data) -> events.add(Pair.create(name, data));

    public ReactApplicationContext(Context base) {
        super(base);
    }

    public final List<LifecycleEventListener> listeners = new ArrayList<>();

    public void addLifecycleEventListener(LifecycleEventListener listener) {
        listeners.add(listener);
    }

    /**
     * Only RCTDeviceEventEmitter can be asked for here; any other interface makes cast throw
     * ClassCastException, while React Native gives a proxy for any JS module.
     */
    public <T> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(emitter);
    }
}
