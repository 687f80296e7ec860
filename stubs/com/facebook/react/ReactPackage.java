package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

/**
 * Stand-in for React Native, the JS engine and renderer that runs the app's script; it cannot run
 * on a JVM. Only the members the app calls, doing plain work so that the app's Java code runs.
 */
public interface ReactPackage {
    List<NativeModule> createNativeModules(ReactApplicationContext reactContext);
}
