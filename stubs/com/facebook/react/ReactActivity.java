package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for React Native, the JS engine and renderer that runs the app's script; it cannot run
 * on a JVM. Only the members the app calls, doing plain work so that the app's Java code runs.
 * On create it starts the host's native modules for the app's main component, and it tells the
 * modules which activity is in front.
 */
public abstract class ReactActivity extends Activity {
    protected abstract String getMainComponentName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReactNativeHost host = ((ReactApplication) getApplication()).getReactNativeHost();
        Log.i("ReactActivity", "starting " + getMainComponentName() + " with " + host.getNativeModules().size() + " native modules");
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((ReactApplication) getApplication()).getReactNativeHost().getReactContext().onHostResume(this);
    }
}
