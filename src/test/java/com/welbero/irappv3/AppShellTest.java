/*
 * Robolectric tests that start MainActivity and check what the app sets up around its React Native
 * host: window flags, the network client, its one native module, security info and orientation
 * logging, plus the configuration broadcast, the time picker and receiver registration. The shared
 * promise records each outcome in results. A picker can open only once an activity has been set
 * up, since resuming it makes it the react context's current activity.
 */
package com.welbero.irappv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.WindowManager;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.network.OkHttpClientProvider;
import com.galnelin.modules.timePicker.TimePickerModule;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.integrity.AppHarness;
import app.integrity.SecurityInfoProvider;
import ui.WindowUtils;

public class AppShellTest extends AppHarness {
    /**
     * Filled by the promise below in call order: the resolved value, or only the error code on a
     * rejection; tests that make several calls clear it in between.
     */
    private final List<Object> results = new ArrayList<>();
    private final Promise promise = new Promise() {
        @Override
        public void resolve(Object value) {
            results.add(value);
        }

        @Override
        public void reject(String code, String message) {
            results.add(code);
        }
    };

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void activityStartsWithItsWindowClientPackagesAndOrientation() {
        MainActivity activity = start();
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        assertTrue(activity.getWindow().getDecorView().getFilterTouchesWhenObscured());
        // OkHttp's default connect timeout is ten seconds, so 0 shows the client came from a
        // factory the app installed, not from the provider's plain fallback.
        assertEquals(0, OkHttpClientProvider.createClient().connectTimeoutMillis());
        // The stub PackageList autolinks nothing, so the one module found must come from packages
        // the app's host adds itself.
        List<NativeModule> modules = ((ReactApplication) app).getReactNativeHost().getNativeModules();
        assertEquals(1, modules.size());
        assertTrue(modules.get(0) instanceof TimePickerModule);
        assertEquals(app.getPackageName(), SecurityInfoProvider.Companion.getOrCreate(app).getPackageName());
        // The store client here answers every store-name request with null.
        assertNull(SecurityInfoProvider.Companion.getOrCreate(app).getStoreName());
        assertTrue(logs("OrientationModule").contains("onActivityResumed"));
    }

    @Test
    public void windowCanBeMadeSecure() {
        MainActivity activity = start();
        WindowUtils.configure(activity, true);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }

    @Test
    public void configurationChangeIsBroadcast() {
        List<Intent> received = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("onConfigurationChanged"));
        Configuration landscape = new Configuration(app.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        start().onConfigurationChanged(landscape);
        // Broadcast delivery is queued on the main looper, so it is idled before the receipts are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        // The two-argument getParcelableExtra needs API 33 or later; the configuration travels
        // under the newConfig extra.
        Configuration sent = received.get(0).getParcelableExtra("newConfig", Configuration.class);
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, sent.orientation);
    }

    private TimePickerDialog openPicker(ReadableMap options) {
        // setup() resumes the activity, giving the React context the current activity that open
        // needs; timePickerNeedsTheAppInFront covers the case without one.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Index 0 is the TimePickerModule, the host's only native module as the first test checks.
        TimePickerModule module = (TimePickerModule) ((ReactApplication) app).getReactNativeHost().getNativeModules().get(0);
        module.open(options, promise);
        // Idling runs anything open queued on the main thread, so the dialog is shown before
        // getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (TimePickerDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void timePickerOpensWithTheGivenTimeAndReportsTheTimeSet() {
        JavaOnlyMap options = new JavaOnlyMap();
        options.putInt("hourOfDay", 9);
        options.putInt("minuteOfDay", 30);
        options.putBoolean("is24HourView", true);
        TimePickerDialog dialog = openPicker(options);
        assertEquals(9, shadowOf(dialog).getHourOfDay());
        assertEquals(30, shadowOf(dialog).getMinute());
        assertTrue(shadowOf(dialog).getIs24HourView());
        // Pressing the positive button should resolve the promise once, with a map holding the
        // action and the chosen hour and minute.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        JavaOnlyMap result = (JavaOnlyMap) results.get(0);
        assertEquals(TimePickerModule.ACTION_TIME_SET, result.getString("action"));
        assertEquals(9, result.getInt("hour"));
        assertEquals(30, result.getInt("minute"));
    }

    @Test
    public void timePickerReportsClearAndDismiss() {
        TimePickerDialog dialog = openPicker(new JavaOnlyMap());
        assertEquals(0, shadowOf(dialog).getHourOfDay());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TimePickerModule.ACTION_CLEAR, ((JavaOnlyMap) results.get(0)).getString("action"));
        // A button click also dismisses an AlertDialog, so a single result shows that the
        // dismissal after a clear sends nothing more.
        assertEquals(1, results.size());

        results.clear();
        openPicker(new JavaOnlyMap()).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TimePickerModule.ACTION_DISMISSED, ((JavaOnlyMap) results.get(0)).getString("action"));
    }

    @Test
    public void timePickerNeedsTheAppInFront() {
        // No activity is set up in this test, so open finds no current activity and rejects
        // straight away; only the code reaches results.
        TimePickerModule module = new TimePickerModule(((ReactApplication) app).getReactNativeHost().getReactContext());
        module.open(new JavaOnlyMap(), promise);
        assertEquals("E_NO_ACTIVITY", results.get(0));
    }

    @Test
    public void receiversRegisterOnAndroid14AndLater() {
        List<Intent> received = new ArrayList<>();
        // The two-argument registerReceiver passes no export flag; null is its return when no
        // sticky broadcast matches the filter.
        assertNull(app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("com.example.PING")));
        app.sendBroadcast(new Intent("com.example.PING"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }
}
