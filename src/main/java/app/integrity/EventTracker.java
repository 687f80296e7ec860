package app.integrity;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import executor.ArchTaskExecutor;

/**
 * Builds the incident reports of the checks and writes them to the log; the incident server is
 * not part of this app.
 */
public class EventTracker {
    public static final String TAG = "IntegrityReport";
    public final Context context;
    public final AppInfo appInfo;
    public final SettingsProvider.ReportingConfig config;
    public final EventAggregator results = new EventAggregator();

    public EventTracker(Context context, AppInfo appInfo, SettingsProvider.ReportingConfig config) {
        this.context = context;
        this.appInfo = appInfo;
        this.config = config;
    }

    /**
     * The results of every check so far.
     */
    public EventAggregator getResults() {
        return results;
    }

    /**
     * Whether reports name the packages, processes and commands that were found.
     */
    public boolean isEnabled() {
        return config.isTertiaryOption();
    }

    /**
     * Sends the report at once.
     */
    public void trackEvent(String tag, List<JsonCallback> primary, List<JsonCallback> secondary) {
        send(new BaseEvent(appInfo, new DeviceProperties(context), results, tag, !primary.isEmpty()), primary, secondary);
    }

    /**
     * Sends the report later, off the calling thread.
     */
    public void queueEvent(String tag, List<JsonCallback> primary, List<JsonCallback> secondary) {
        ArchTaskExecutor.getInstance().executeOnDiskIO(() -> trackEvent(tag, primary, secondary));
    }

    /**
     * Reports the enabled accessibility services, off the calling thread.
     */
    public void queueServices(String tag, Set<String> services) {
        ArchTaskExecutor.getInstance().executeOnDiskIO(() -> send(new AccessibilityReport(appInfo, new DeviceProperties(context), results, services, tag, !services.isEmpty()), List.of(), List.of()));
    }

    public void send(BaseEvent event, List<JsonCallback> primary, List<JsonCallback> secondary) {
        try {
            JSONObject report = event.buildPayload();
            report.put("findings", toJson(primary));
            report.put("details", toJson(secondary));
            Log.i(TAG, report.toString());
        } catch (JSONException e) {
            Log.e(TAG, "report not built", e);
        }
    }

    public static JSONObject toJson(List<JsonCallback> entries) throws JSONException {
        JSONObject json = new JSONObject();
        for (JsonCallback entry : entries) {
            entry.onJson(json);
        }
        return json;
    }
}
