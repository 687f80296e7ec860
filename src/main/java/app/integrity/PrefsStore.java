/*
 * Wraps one private SharedPreferences file of string values. Writes go through apply, so they show
 * in memory at once and reach disk in the background.
 */
package app.integrity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept in one private SharedPreferences file.
 */
public class PrefsStore {
    /**
     * Where SharedPreferences files lie, below the app's data directory.
     */
    public static final String DATA_DIR = "/shared_prefs/";
    public final SharedPreferences prefs;
    public final String[] keys;

    public PrefsStore(Context context, String name, String[] keys) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.keys = keys;
    }

    public void putString(String key, String value) {
        // apply reports no failure, but a read made right afterwards already sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // Returns null for a key that was never written or was removed.
        return prefs.getString(key, null);
    }

    public boolean hasKey(String key) {
        return prefs.contains(key);
    }

    public void removeKey(String key) {
        prefs.edit().remove(key).apply();
    }
}
