/*
 * Puts one named JSON object into a target object. A null object is stored as an empty one, so the
 * key is always written.
 */
package app.integrity;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonEntry implements JsonCallback {
    public final String key;
    public final JSONObject value;

    public JsonEntry(String key, JSONObject value) {
        this.key = key;
        if (value == null) {
            this.value = new JSONObject();
        } else {
            this.value = value;
        }
    }

    @Override
    public void onJson(JSONObject json) throws JSONException {
        json.put(key, value);
    }
}
