/*
 * Connects the checks to the app: report writes each finding as a warning log line under one tag,
 * getState hands out the fixed reaction levels, and setLevel keeps the latest level.
 */
package app.integrity;

import android.util.Log;

/**
 * Delivers the checks' findings to the app, which writes them to the log.
 */
public class AppStateHost implements StateHost {
    public static final String TAG = "IntegrityFinding";
    public final SettingsProvider.HealthStatus state;
    /**
     * Volatile so that a level set on the checks' worker thread is seen by other threads.
     */
    public volatile Integer level;

    public AppStateHost(SettingsProvider.HealthStatus state) {
        this.state = state;
    }

    @Override
    public void report(Integer code, String message) {
        Log.w(TAG, "level " + code + ": " + message);
    }

    @Override
    public SettingsProvider.HealthStatus getState() {
        return state;
    }

    @Override
    public void setLevel(Integer code) {
        level = code;
    }
}
