package com.facebook.soloader;

import android.content.Context;

/**
 * Stand-in for React Native, the JS engine and renderer that runs the app's script; it cannot run
 * on a JVM. Only the members the app calls, doing plain work so that the app's Java code runs.
 * React Native's native libraries are not loaded on a JVM: init does nothing.
 */
public class SoLoader {
    public static void init(Context context, boolean nativeExopackage) {
    }
}
