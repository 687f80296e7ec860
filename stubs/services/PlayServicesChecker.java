package services;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for Google Play services' availability check, which is not served here. It answers
 * from the presence of the Play services package.
 */
public class PlayServicesChecker {
    public static final String PACKAGE = "com.google.android.gms";
    /** ConnectionResult.SUCCESS */
    public static final int SUCCESS = 0;
    /** ConnectionResult.SERVICE_MISSING */
    public static final int SERVICE_MISSING = 1;
    private static final PlayServicesChecker INSTANCE = new PlayServicesChecker();

    public static PlayServicesChecker getInstance() {
        return INSTANCE;
    }

    public int getStatus(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PACKAGE, 0);
            return SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return SERVICE_MISSING;
        }
    }
}
