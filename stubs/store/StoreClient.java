package store;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.util.function.Consumer;

/**
 * Stand-in for an app-store client, which cannot be had here. Its callbacks deliver the app's own
 * signing-certificate hash and package name, read from the package manager, and no store name.
 */
public final class StoreClient {
    private final Context context;

    private StoreClient(Context context) {
        this.context = context;
    }

    public static StoreClient create(Context context) {
        return new StoreClient(context);
    }

    public void requestAppRecord(StoreSource source, Consumer<AppRecord> callback) {
        callback.accept(new AppRecord(signature(), context.getPackageName()));
    }

    public void requestStoreName(StoreSource source, Consumer<String> callback) {
        callback.accept(null);
    }

    private String signature() {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
