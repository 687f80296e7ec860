/*
 * Holds the latest pass or fail of one check and an optional duration. record changes only the
 * outcome and keeps any earlier time, while recordTimed replaces both.
 */
package app.integrity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The latest outcome of one check and, when timed, how long it took.
 */
public class LogLevel {
    public enum Severity {
        PASS,
        FAIL
    }

    public Severity severity;
    public Long time;

    public LogLevel(Severity severity, Long time) {
        this.severity = severity;
        this.time = time;
    }

    public void record(Severity severity) {
        this.severity = severity;
    }

    public void recordTimed(Severity severity, long time) {
        this.severity = severity;
        this.time = time;
    }

    public Object toJsonValue() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("result", severity.name());
        // A null time leaves the ms key out, since JSONObject.put removes a key given null.
        json.put("ms", time);
        return json;
    }
}
