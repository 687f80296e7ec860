package app.integrity;

/**
 * Well-known, public markers of emulators, matched against the Build fields and the system.
 */
public final class ReportConstants {
    /** Build.MANUFACTURER */
    public static final String[] SOURCE_NAMES = {"Genymotion", "unknown"};
    /** Build.BRAND */
    public static final String[] DEVICE_NAMES = {"generic"};
    /** Build.DEVICE */
    public static final String[] SESSION_NAMES = {"generic", "vbox86p", "emulator"};
    /** Build.MODEL */
    public static final String[] USER_NAMES = {"google_sdk", "Emulator", "Android SDK built for", "sdk_gphone"};
    /** Build.HARDWARE */
    public static final String[] PARAM_NAMES = {"goldfish", "ranchu", "vbox86"};
    /** Build.FINGERPRINT */
    public static final String[] FIELD_NAMES = {"generic", "emulator", "unknown"};
    /** Build.PRODUCT */
    public static final String[] EVENT_NAMES = {"sdk_gphone", "google_sdk", "sdk_x86", "vbox86p", "emulator"};
    /** Directories that only emulators have. */
    public static final String[] ENDPOINTS = {"/sys/qemu_trace", "/sys/module/goldfish_audio", "/sys/module/goldfish_sync"};
    /** System properties. */
    public static final ResourceRule[] RULES = {
            new ResourceRule("ro.kernel.qemu", new String[]{"1"}),
            new ResourceRule("ro.hardware", new String[]{"goldfish", "ranchu", "vbox86"}),
            new ResourceRule("init.svc.qemud", null),
            new ResourceRule("qemu.hw.mainkeys", null)
    };

    private ReportConstants() {
    }
}
