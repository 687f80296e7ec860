package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for React Native, the JS engine and renderer that runs the app's script; it cannot run
 * on a JVM. Only the members the app calls, doing plain work so that the app's Java code runs.
 * Creates the native modules of the app's packages once, as the JS engine does when it starts.
 */
public abstract class ReactNativeHost {
    private final Application application;
    private ReactApplicationContext reactContext;
    private List<NativeModule> nativeModules;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();

    protected String getJSMainModuleName() {
        return "index.android";
    }

    public synchronized ReactApplicationContext getReactContext() {
        if (reactContext == null) {
            reactContext = new ReactApplicationContext(application);
        }
        return reactContext;
    }

    public synchronized List<NativeModule> getNativeModules() {
        if (nativeModules == null) {
            nativeModules = new ArrayList<>();
            for (ReactPackage reactPackage : getPackages()) {
                nativeModules.addAll(reactPackage.createNativeModules(getReactContext()));
            }
        }
        return nativeModules;
    }
}
