/*
 * A PrefsStore opened under a decoded name with a fixed list of decoded item names, plus a reader
 * for one identifier. readIdentifier checks for one decoded key and reads a string through
 * another.
 */
package app.integrity;

import android.content.Context;

public class ProviderSettings extends PrefsStore {
    /**
     * Decoded during class initialisation. readIdentifier decodes its own keys again on each call
     * instead of reading these fields.
     */
    public static final String ID_KEY = StringCodec.decode("");
    public static final String ID_VALUE = StringCodec.xorDecode(StringCodec.hexToBytes(""));
    /**
     * Decoded once when the class loads and passed whole to the PrefsStore constructor, so every
     * instance gets the same items in the same order.
     */
    public static final String[] ITEMS = {
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes("")),
            StringCodec.xorDecode(StringCodec.hexToBytes(""))
    };

    public ProviderSettings(Context context) {
        // Both the store name and ITEMS are fixed, so every instance opens the same store.
        super(context, StringCodec.decode(""), ITEMS);
    }

    /**
     * Returns null when hasKey is false; otherwise it returns whatever getString gives for the
     * second key.
     */
    public String readIdentifier() {
        if (hasKey(StringCodec.decode(""))) {
            return getString(StringCodec.xorDecode(StringCodec.hexToBytes("")));
        }
        return null;
    }
}
