/*
 * Wires the shared event tracker, the state host and the check registry from the settings, then
 * runs the checks in one background task. run first runs StartupTask, then starts each remaining
 * enabled collector on the same thread one after another, skipping the root, debug and tamper
 * detectors. Last, it logs the aggregated results.
 */
package app.integrity;

import android.content.Context;
import android.util.Log;

import java.util.List;

import org.json.JSONException;

import executor.ArchTaskExecutor;

/**
 * Builds the checks and runs them off the main thread.
 */
public final class SdkEntry {
    public static final String TAG = "Integrity";
    public final Context context;
    public final EventTracker eventTracker;
    public final StateHost stateHost;
    public final CheckerRegistry registry;

    public SdkEntry(Context context, BitFlags flags, AppInfo appInfo, SdkConfig config, SettingsProvider settings) {
        this.context = context;
        this.eventTracker = new EventTracker(context, appInfo, settings.getStringSettings());
        this.stateHost = new AppStateHost(settings.getNumericSettings());
        this.registry = new CheckerRegistry(context, flags, eventTracker, appInfo, config.extraCheck, stateHost);
    }

    /**
     * Runs StartupTask, then every other enabled collector, on the disk IO thread.
     */
    public void start() {
        ArchTaskExecutor.getInstance().executeOnDiskIO(this::run);
    }

    public void run() {
        new StartupTask(registry, context).run();
        // These three are excluded from the loop below. contains uses equals, so the registry must
        // return the same instances from getChecks. List.of rejects null, so all three must be
        // non-null here, although the loop itself tolerates null checks.
        List<Collector> startupChecks = List.of(registry.rootDetector, registry.debugDetector, registry.tamperDetector);
        for (Collector check : registry.getChecks()) {
            // isEnabled is asked just before each collector would start, so a collector whose
            // level is 2 or less is skipped.
            if (check != null && check.isEnabled() && !startupChecks.contains(check)) {
                start(check, context);
            }
        }
        try {
            // Runs after every collector has started, so the log shows all results recorded so
            // far.
            Log.i(TAG, "results " + eventTracker.getResults().toJson());
        } catch (JSONException e) {
            Log.e(TAG, "results not built", e);
        }
    }

    /**
     * Starts one collector; one that throws is logged and does not stop the others.
     */
    public static void start(Collector check, Context context) {
        String name = check.getClass().getSimpleName();
        try {
            check.start(context);
            Log.i(TAG, name + " ran");
        } catch (RuntimeException e) {
            Log.e(TAG, name + " failed", e);
        }
    }
}
