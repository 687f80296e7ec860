/*
 * Bridges a script call to a native time picker dialog. open copies the optional options into the
 * fragment's arguments, attaches three listeners that share one Result, and shows the fragment.
 * Result holds the promise and a resolved flag, so only the first of time set, clear or dismiss
 * reaches the script. When no activity is in front, the promise is rejected and no dialog is
 * built.
 */
package com.galnelin.modules.timePicker;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

/**
 * Opens the time picker for the app's script. The promise resolves once, with the action the user
 * took: the time set, a clear, or a dismiss.
 */
public class TimePickerModule extends ReactContextBaseJavaModule {
    public static final String FRAGMENT_TAG = "TimePickerAndroid";
    public static final String ACTION_TIME_SET = "timeSetAction";
    public static final String ACTION_CLEAR = "clearAction";
    public static final String ACTION_DISMISSED = "dismissedAction";

    public TimePickerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "TimePicker";
    }

    /**
     * @param options hourOfDay, minuteOfDay and is24HourView, each optional
     */
    @ReactMethod
    public void open(ReadableMap options, Promise promise) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            promise.reject("E_NO_ACTIVITY", "Tried to open a time picker while the app is not in front");
            return;
        }
        Bundle args = new Bundle();
        // Keys missing from options are left out of the bundle rather than set to zero.
        for (String key : new String[]{"hourOfDay", "minuteOfDay"}) {
            if (options.hasKey(key)) {
                args.putInt(key, options.getInt(key));
            }
        }
        if (options.hasKey("is24HourView")) {
            args.putBoolean("is24HourView", options.getBoolean("is24HourView"));
        }
        TimePickerDialogFragment fragment = new TimePickerDialogFragment();
        fragment.setArguments(args);
        // All three listeners share this one Result, so its resolved flag is what limits the
        // promise to a single outcome.
        Result result = new Result(promise);
        fragment.setTimeSetListener((view, hour, minute) -> {
            // Picking 14:05 resolves with action timeSetAction, hour 14 and minute 5.
            JavaOnlyMap map = result.action(ACTION_TIME_SET);
            map.putInt("hour", hour);
            map.putInt("minute", minute);
            result.resolve(map);
        });
        fragment.setClearListener(dialog -> result.resolve(result.action(ACTION_CLEAR)));
        fragment.setDismissListener(dialog -> result.resolve(result.action(ACTION_DISMISSED)));
        fragment.show(activity.getFragmentManager(), FRAGMENT_TAG);
    }

    /**
     * Resolves the promise with the first action only: a set or a clear also dismisses the dialog.
     */
    private static final class Result {
        private final Promise promise;
        private boolean resolved;

        Result(Promise promise) {
            this.promise = promise;
        }

        JavaOnlyMap action(String action) {
            JavaOnlyMap map = new JavaOnlyMap();
            map.putString("action", action);
            return map;
        }

        /**
         * Later calls return without touching the promise.
         */
        void resolve(JavaOnlyMap map) {
            if (!resolved) {
                resolved = true;
                promise.resolve(map);
            }
        }
    }
}
