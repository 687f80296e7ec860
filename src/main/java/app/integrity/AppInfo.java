package app.integrity;

import android.content.Context;

/**
 * The app the SDK runs in, and the settings its checks compare it with.
 */
public class AppInfo {
    public final Context context;
    public ResultInfo checkSettings;

    public AppInfo(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    /**
     * @return the package that installed the app, or null when it was not installed by a store
     */
    public String getInstallerPackage() {
        try {
            return context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Set by SdkConfig.create.
     */
    public ResultInfo getCheckSettings() {
        return checkSettings;
    }

    public SecretKeyEntryProvider.KeyParameters getKeyStoreSettings() {
        return KeyGuardFactory.PARAMETERS;
    }
}
