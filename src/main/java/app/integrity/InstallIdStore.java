/*
 * Gives each install a random UUID id, created and stored on the first construction and read back
 * afterwards, and keeps one byte array as Base64 text under a separate key. The identity returned
 * by getIdentity comes from an AssetExtractor path, not from the stored id.
 */
package app.integrity;

import android.content.Context;
import android.util.Base64;

import java.util.UUID;

public final class InstallIdStore extends HashedPrefs {
    public static final String INSTALL_ID_KEY = StringCodec.decode("5443A0ED36D334075CFC");
    public static final String DATA_KEY = StringCodec.xorDecode(StringCodec.hexToBytes("5B41B2FE24"));
    public final String installId;
    public final AssetExtractor path;

    public InstallIdStore(Context context) {
        super(context);
        // The id is written only when the key is absent, so later constructions keep the first
        // UUID.
        if (!hasKey(INSTALL_ID_KEY)) {
            installId = UUID.randomUUID().toString();
            putString(INSTALL_ID_KEY, installId);
        } else {
            installId = getString(INSTALL_ID_KEY);
        }
        this.path = new AssetExtractor(context);
    }

    public String getIdentity() {
        return path.getPath();
    }

    /**
     * NO_WRAP keeps the stored text on one line and matches the flag used to decode it in
     * loadBytes.
     */
    public void saveBytes(byte[] bytes) {
        putString(StringCodec.decode("5B41B2FE24"), Base64.encodeToString(bytes, Base64.NO_WRAP));
    }

    public byte[] loadBytes() {
        // When nothing has been saved, a new two-byte array is returned, so callers never receive
        // null.
        if (!hasKey(StringCodec.decode("5B41B2FE24"))) {
            return new byte[2];
        }

        return Base64.decode(getString(StringCodec.xorDecode(StringCodec.hexToBytes("5B41B2FE24"))), Base64.NO_WRAP);
    }
}
