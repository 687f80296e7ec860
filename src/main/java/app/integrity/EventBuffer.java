/*
 * Base for collectors that gather JSON entries into two lists, primary and secondary, and hand
 * them to an EventTracker either at once or queued. The add methods append to the primary list and
 * the queue methods to the secondary one. dispatchIfChanged compares the combined entries with the
 * last set that went out, and clears them without sending when nothing differs. dispatchTo picks a
 * level, tells the throttle, and then either flushes synchronously or queues copies. collect times
 * a result factory, and log and logResult pass outcomes to the tracker's aggregator.
 */
package app.integrity;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public abstract class EventBuffer implements Collector {
    public static final String DEFAULT_TAG = StringCodec.decode("");

    public final EventTracker tracker;
    public final EventAggregator logSink;
    public final ValueListener throttle;
    /**
     * Filled by the add and queue methods and emptied after every flush, queue or unchanged
     * dispatch check.
     */
    public final List<JsonCallback> primaryEvents = new ArrayList<>();
    public final List<JsonCallback> secondaryEvents = new ArrayList<>();
    /**
     * Combined entries from the last dispatch that went through. It stays null until the first
     * dispatch, which therefore always goes out.
     */
    public List<JsonCallback> lastEvents = null;

    public interface ResultFactory {
        CheckResult create();
    }

    public EventBuffer(EventTracker tracker) {
        this.tracker = tracker;
        this.logSink = tracker.getResults();
        this.throttle = new NoOpThrottle();
    }

    public CheckResult collect(ResultFactory factory) {
        // Both timestamps come from nanoTime, which is monotonic, so wall-clock changes do not
        // affect the duration. For example, 5,000,000 ns and 12,000,000 ns give 12 − 5 = 7 ms.
        long startTime = System.nanoTime() / 1000000;
        CheckResult result = factory.create();
        long endTime = System.nanoTime() / 1000000;

        result.setLastTime(endTime - startTime);
        return result;
    }

    public final void flush(String tag) {
        // Nothing is sent when both lists are empty.
        if (!primaryEvents.isEmpty() || !secondaryEvents.isEmpty()) {
            // The tracker gets the live lists, which are cleared right after, so it must finish
            // with them before returning.
            tracker.trackEvent(tag, primaryEvents, secondaryEvents);

            primaryEvents.clear();
            secondaryEvents.clear();
        }
    }

    public void onEvent(String tag, String param) {
    }

    public void dispatch(String tag, Integer level) {
        dispatchIfChanged(tag, level, false);
    }

    /**
     * The change test uses size plus containsAll, so it depends on each entry's equals; entries
     * without equals compare by identity. Order is ignored: last [a, b] against current [b, a]
     * counts as unchanged and is not sent.
     */
    public void dispatchIfChanged(String tag, Integer level, boolean force) {
        int totalSize = primaryEvents.size() + secondaryEvents.size();
        List<JsonCallback> currentEvents = new ArrayList<>(totalSize);
        currentEvents.addAll(primaryEvents);
        currentEvents.addAll(secondaryEvents);

        if (lastEvents == null) {
            lastEvents = currentEvents;
            dispatchTo(tag, level, force);
        } else if (lastEvents.size() != currentEvents.size() ||
                !lastEvents.containsAll(currentEvents)) {
            lastEvents = currentEvents;
            dispatchTo(tag, level, force);
        } else {
            // Unchanged entries are dropped so they don't pile up for the next call.
            primaryEvents.clear();
            secondaryEvents.clear();
        }
    }

    public void dispatchTo(String tag, Integer level, boolean force) {
        // When the gate matches, the throttle is skipped and the entries always flush
        // synchronously.
        if (ConfigGate.matches("", StringCodec.decode(""))) {
            flush(tag);
            return;
        }

        // A null level or force set to true becomes 3, which leads to the synchronous flush. For
        // example, level 1 without force goes to flushAsync, and a null level goes to flush.
        Integer currentLevel = (level == null || force) ? 3 : level;

        // The throttle sees the chosen level before any flush; the default NoOpThrottle ignores
        // it.
        throttle.onProgress(currentLevel);
        if (currentLevel == 3) {
            flush(tag);
        } else {
            flushAsync(tag);
        }
    }

    public void dispatchAt(String tag, Integer level) {
        dispatchTo(tag, level, false);
    }

    public void addStringPair(String name, String value) {
        if (ConfigGate.matches("", StringCodec.decode(""))) {
            StringCodec.xorDecode(StringCodec.hexToBytes(""));
            StringCodec.xorDecode(StringCodec.hexToBytes(""));
            StringCodec.xorDecode(StringCodec.hexToBytes(""));
        }

        primaryEvents.add(new StringEntry(name, value));
    }

    public void addJson(String name, JSONObject json) {
        if (ConfigGate.matches("", StringCodec.decode(""))) {
            StringCodec.xorDecode(StringCodec.hexToBytes(""));
            StringCodec.xorDecode(StringCodec.hexToBytes(""));
            StringCodec.xorDecode(StringCodec.hexToBytes(""));
            json.toString();
        }
        primaryEvents.add(new JsonEntry(name, json));
    }

    public void addCertificate(String name, X509Certificate cert) {
        if (ConfigGate.matches("", StringCodec.decode(""))) {
            StringCodec.xorDecode(StringCodec.hexToBytes(""));
            StringCodec.xorDecode(StringCodec.hexToBytes(""));
            StringCodec.xorDecode(StringCodec.hexToBytes(""));
            cert.toString();
        }
        primaryEvents.add(new CertificateRecord(name, cert));
    }

    public void queueStringPair(String name, String value) {
        if (ConfigGate.matches("", StringCodec.decode(""))) {
            StringCodec.xorDecode(StringCodec.hexToBytes(""));
            StringCodec.xorDecode(StringCodec.hexToBytes(""));
            StringCodec.xorDecode(StringCodec.hexToBytes(""));
        }

        secondaryEvents.add(new StringEntry(name, value));
    }

    public void queueStringList(String key, List<String> values) {
        if (ConfigGate.matches("", StringCodec.decode(""))) {
            StringCodec.xorDecode(StringCodec.hexToBytes(""));
            StringCodec.xorDecode(StringCodec.hexToBytes(""));
            StringCodec.xorDecode(StringCodec.hexToBytes(""));
            Objects.toString(values);
        }

        secondaryEvents.add(new StringListEntry(key, values));
    }

    public void queueCertificates(String name, List<X509Certificate> certs) {
        if (ConfigGate.matches("", StringCodec.decode(""))) {
            StringCodec.xorDecode(StringCodec.hexToBytes(""));
            StringCodec.xorDecode(StringCodec.hexToBytes(""));
            StringCodec.xorDecode(StringCodec.hexToBytes(""));
            Objects.toString(certs);
        }

        secondaryEvents.add(new CertificateListEntry(name, certs));
    }

    /**
     * True only for a non-null level of 3 or more.
     */
    public boolean isSignificant(Integer level) {
        return level != null && level > 2;
    }

    public void flushAsync(String tag) {
        if (!primaryEvents.isEmpty() || !secondaryEvents.isEmpty()) {
            // Copies are handed over, so clearing the live lists afterwards does not empty what
            // the tracker has queued.
            ArrayList<JsonCallback> primaryCopy = new ArrayList<>(primaryEvents.size());
            primaryCopy.addAll(primaryEvents);
            ArrayList<JsonCallback> secondaryCopy = new ArrayList<>(secondaryEvents.size());
            secondaryCopy.addAll(secondaryEvents);

            tracker.queueEvent(tag, primaryCopy, secondaryCopy);

            primaryEvents.clear();
            secondaryEvents.clear();
        }
    }

    public final void log(String tag, LogLevel.Severity severity, Long duration) {
        logSink.add(tag, severity, duration);
    }

    public void logResult(String tag, CheckResult result) {
        // needsRetry maps to FAIL and anything else to PASS, with getLastTime, which collect sets,
        // used as the duration.
        LogLevel.Severity severity = (result.needsRetry())
                ? LogLevel.Severity.FAIL
                : LogLevel.Severity.PASS;
        log(tag, severity, result.getLastTime());
    }
}
