package app.integrity;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * The device's lock screen.
 */
public class ContextHolder {
    public final KeyguardManager keyguard;

    public ContextHolder(KeyguardManager keyguard) {
        this.keyguard = keyguard;
    }

    /**
     * @return null when the device has no keyguard service
     */
    public static ContextHolder create(Context context) {
        KeyguardManager keyguard = context.getSystemService(KeyguardManager.class);
        return keyguard == null ? null : new ContextHolder(keyguard);
    }

    public static ContextHolder from(Context context) {
        return create(context);
    }

    /**
     * True when the device is secured by a PIN, pattern or password.
     */
    public boolean isEnabled() {
        return keyguard.isDeviceSecure();
    }

    /**
     * True while the device is locked.
     */
    public boolean isActive() {
        return keyguard.isKeyguardLocked();
    }
}
