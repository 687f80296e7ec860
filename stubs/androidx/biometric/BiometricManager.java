package androidx.biometric;

import android.content.Context;

/**
 * Stand-in for the AndroidX biometric library, which is not served here. It answers from the
 * Android framework's BiometricManager.
 */
public class BiometricManager {
    public static final int BIOMETRIC_SUCCESS = android.hardware.biometrics.BiometricManager.BIOMETRIC_SUCCESS;
    public static final int BIOMETRIC_ERROR_HW_UNAVAILABLE = android.hardware.biometrics.BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE;
    public static final int BIOMETRIC_ERROR_NONE_ENROLLED = android.hardware.biometrics.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
    public static final int BIOMETRIC_ERROR_NO_HARDWARE = android.hardware.biometrics.BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
    private final android.hardware.biometrics.BiometricManager framework;

    public interface Authenticators {
        int BIOMETRIC_WEAK = android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_WEAK;
    }

    private BiometricManager(android.hardware.biometrics.BiometricManager framework) {
        this.framework = framework;
    }

    public static BiometricManager from(Context context) {
        return new BiometricManager(context.getSystemService(android.hardware.biometrics.BiometricManager.class));
    }

    /**
     * Only the framework manager (API 29+) is asked; without it this gives no hardware, whereas
     * AndroidX checks fingerprint hardware on older versions.
     */
    public int canAuthenticate(int authenticators) {
        return framework == null ? BIOMETRIC_ERROR_NO_HARDWARE : framework.canAuthenticate(authenticators);
    }
}
