package com.facebook.react;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for React Native, the JS engine and renderer that runs the app's script; it cannot run
 * on a JVM. Only the members the app calls, doing plain work so that the app's Java code runs.
 * The autolinked packages: none here.
 */
public class PackageList {
    private final ReactNativeHost host;

    public PackageList(ReactNativeHost host) {
        this.host = host;
    }

    public List<ReactPackage> getPackages() {
        return new ArrayList<>();
    }
}
