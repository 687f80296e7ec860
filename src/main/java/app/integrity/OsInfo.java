/*
 * Describes the operating system for reports: the SDK level as a number and the release name as a
 * string, both read from Build.VERSION.
 */
package app.integrity;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The operating system.
 */
public class OsInfo {
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("sdk", Build.VERSION.SDK_INT);
        json.put("release", Build.VERSION.RELEASE);
        return json;
    }
}
