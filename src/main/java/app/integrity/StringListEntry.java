/*
 * Writes a named list of strings into a JSON object as an array, in list order. A null list
 * becomes an empty one, so the key is always written. Equality and hashing use the key and the
 * list contents, so EventBuffer's change check treats two entries holding the same strings as the
 * same entry.
 */
package app.integrity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringListEntry implements JsonCallback {
    public final String key;
    public final List<String> values;

    public StringListEntry(String key, List<String> values) {
        this.key = key;
        if (values == null) {
            this.values = new ArrayList<>();
        } else {
            this.values = values;
        }
    }

    @Override
    public void onJson(JSONObject json) throws JSONException {
        JSONArray array = new JSONArray();
        for (String value : values) {
            array.put(value);
        }
        json.put(key, array);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StringListEntry that = (StringListEntry) o;
        // Lists are equal when they hold equal elements in the same order, so the same strings in
        // a different order make the entries different.
        return Objects.equals(key, that.key) && Objects.equals(values, that.values);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, values);
    }
}
