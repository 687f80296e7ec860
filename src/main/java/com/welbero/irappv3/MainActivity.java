/*
 * Hosts the "IRAppV3" React Native component. It runs window, touch-filtering, SDK and HTTP-client
 * setup before React starts, and it announces configuration changes through a pending intent and a
 * broadcast.
 */
package com.welbero.irappv3;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import sdk.SdkInitializer;

import com.facebook.react.ReactActivity;
import com.facebook.react.modules.network.OkHttpClientProvider;
import network.AppReactPackage;
import ui.WindowUtils;
import startup.ExtraInitializer;

public class MainActivity extends ReactActivity {

  @Override
  protected String getMainComponentName() {
    return "IRAppV3";
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    Intent intent = new Intent("onConfigurationChanged");
    int flag;
    PendingIntent pendingIntent;
    // From API 31 a PendingIntent must declare its mutability, so newer devices get
    // FLAG_IMMUTABLE.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      flag = PendingIntent.FLAG_IMMUTABLE;
    } else {
      flag = PendingIntent.FLAG_CANCEL_CURRENT;
    }
    pendingIntent = PendingIntent.getActivity(this, 1, intent, flag);
    try {
      // The pending intent is sent before the extra is added, so only the broadcast carries
      // newConfig.
      pendingIntent.send();
      intent.putExtra("newConfig", newConfig);
      this.sendBroadcast(intent);
    } catch (PendingIntent.CanceledException e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    WindowUtils.configure(this, false);
    // Touches are dropped while another window covers this one.
    this.getWindow().getDecorView().getRootView().setFilterTouchesWhenObscured(true);
    SdkInitializer.getInstance().initialize(this.getApplicationContext(), true);
    try {
      ExtraInitializer.initialize(this);
      // If ExtraInitializer throws, this factory is never installed and startup continues.
      OkHttpClientProvider.setOkHttpClientFactory(new AppReactPackage());
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Called last so React starts after the SDK and the HTTP client factory are configured.
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Makes later getIntent calls return the newest intent rather than the launch intent.
    setIntent(intent);
  }
}
