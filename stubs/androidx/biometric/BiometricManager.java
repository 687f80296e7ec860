package androidx.biometric;

import android.content.Context;

/**
 * Stand-in for the AndroidX biometric library, which is not served here. It answers from the
 * Android framework's BiometricManager.
 */
public class BiometricManager {
    /** BIOMETRIC_ERROR_NO_HARDWARE */
    public static final int NO_HARDWARE = 12;
    private final android.hardware.biometrics.BiometricManager framework;

    private BiometricManager(android.hardware.biometrics.BiometricManager framework) {
        this.framework = framework;
    }

    public static BiometricManager from(Context context) {
        return new BiometricManager(context.getSystemService(android.hardware.biometrics.BiometricManager.class));
    }

    public int canAuthenticate(int authenticators) {
        return framework == null ? NO_HARDWARE : framework.canAuthenticate(authenticators);
    }
}
