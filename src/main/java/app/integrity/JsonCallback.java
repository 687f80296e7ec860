package app.integrity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One finding, written into a report's JSON.
 */
public interface JsonCallback {
    void onJson(JSONObject json) throws JSONException;
}
