/*
 * Runs only when the tracker is set to name the items it finds in reports. It queues a report of
 * the enabled accessibility services on the disk IO thread.
 */
package app.integrity;

import android.content.Context;

import java.util.Set;

/**
 * Reports the enabled accessibility services, which can read and drive the app's screens.
 */
public class ReportQueue extends EventBuffer {
    public static final String EVENT_NAME = "accessibility";
    public final Context context;

    public ReportQueue(EventTracker tracker, Context context) {
        super(tracker);
        this.context = context;
    }

    @Override
    public boolean isEnabled() {
        return tracker.isEnabled();
    }

    @Override
    public void start(Context context) {
        // Uses the context passed to start, not the one kept at construction.
        Set<String> services = AccessibilityReport.enabledServices(context);
        if (!services.isEmpty()) {
            tracker.queueServices(EVENT_NAME, services);
        }
    }
}
