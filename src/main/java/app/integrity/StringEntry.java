/*
 * A key/value pair that writes itself into a JSONObject. A null value is replaced at construction
 * by a fixed encoded string, so value is never null. equals and hashCode both compare key and
 * value, so equal entries collapse in hash sets.
 */
package app.integrity;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class StringEntry implements JsonCallback {
  public final String key;
  public final String value;

  public StringEntry(String key, String value) {
    this.key = key;
    if (value == null) {
      this.value = StringCodec.decode("5358BFF5");
    } else {
      this.value = value;
    }
  }

  @Override
  public void onJson(JSONObject json) throws JSONException {
    // json.put replaces any value already stored under the same key.
    json.put(key, value);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    StringEntry item = (StringEntry) o;
    return Objects.equals(key, item.key) && Objects.equals(value, item.value);
  }

  @Override
  public int hashCode() {
    return Objects.hash(key, value);
  }
}
