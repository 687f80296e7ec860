/*
 * Describes the device for reports as a small JSON object: maker and model from Build, the first
 * locale of the current configuration as a language tag, and the screen size.
 */
package app.integrity;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device: its make and screen.
 */
public class DeviceInfo {
    public final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public JSONObject toJson() throws JSONException {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        JSONObject json = new JSONObject();
        json.put("manufacturer", Build.MANUFACTURER);
        json.put("model", Build.MODEL);
        json.put("locale", context.getResources().getConfiguration().getLocales().get(0).toLanguageTag());
        // Written as width, then x, then height in pixels, for example 1080x2400.
        json.put("screen", metrics.widthPixels + "x" + metrics.heightPixels);
        return json;
    }
}
