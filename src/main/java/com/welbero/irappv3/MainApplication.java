/*
 * Process-wide entry point for the app. It supplies the React Native host: the autolinked packages
 * plus two extra ones, with developer support turned off. At startup it loads native libraries,
 * registers the orientation lifecycle callbacks and initializes the SDK. It also routes runtime
 * receiver registrations through an override that adds the export flag newer Android releases
 * demand.
 */
package com.welbero.irappv3;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.soloader.SoLoader;

import java.util.List;

import extra.ExtraPackage;
import modules.NativeModulesPackage;
import org.wonday.orientation.OrientationActivityLifecycle;
import sdk.SdkInitializer;

public class MainApplication extends Application implements ReactApplication {

  private final ReactNativeHost reactNativeHost =
      new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
          // With developer support off, the bundled JavaScript is used instead of a development
          // server.
          return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {

          @SuppressWarnings("UnnecessaryLocalVariable")
          List<ReactPackage> packages = new PackageList(this).getPackages();

          // Appended after the autolinked packages, so these two are registered last.
          packages.add(new NativeModulesPackage());
          packages.add(new ExtraPackage());

          return packages;
        }

        @Override
        protected String getJSMainModuleName() {
          return "index";
        }
      };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return reactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Native libraries must load before any React Native code runs.
    SoLoader.init(this, false);
    SdkInitializer sdkInitializer = SdkInitializer.getInstance();
    // Registered before SDK initialization so activities created from then on are tracked.
    registerActivityLifecycleCallbacks(OrientationActivityLifecycle.getInstance());
    sdkInitializer.initialize(this, true);
  }

  @Override
  public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
    // Android 14 requires an explicit export flag for receivers registered at runtime
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      int targetSdkVersion = getApplicationInfo().targetSdkVersion;
      if (targetSdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        // Every receiver registered through this method is marked exported when both the device
        // and the target SDK are 34 or higher.
        return super.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
      } else {
        // Apps targeting below 34 keep the old behaviour without a flag.
        return super.registerReceiver(receiver, filter);
      }
    } else {
      return super.registerReceiver(receiver, filter);
    }
  }
}
