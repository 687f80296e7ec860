package v7;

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
public final class f_2 {
    private final Context context;

    private f_2(Context context) {
        this.context = context;
    }

    public static f_2 a(Context context) {
        return new f_2(context);
    }

    public void c(e_2.b_2 source, Consumer<b_2> callback) {
        callback.accept(new b_2(signature(), context.getPackageName()));
    }

    public void g(e_2.b_2 source, Consumer<String> callback) {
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
