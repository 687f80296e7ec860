package com.facebook.react.bridge;

/**
 * Stand-in for React Native, the JS engine and renderer that runs the app's script; it cannot run
 * on a JVM. Only the members the app calls, doing plain work so that the app's Java code runs.
 */
public interface NativeModule {
    String getName();
}
