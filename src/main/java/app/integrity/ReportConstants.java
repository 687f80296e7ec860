/*
 * Gathers the emulator markers that the checks compare with device values: one array per Build
 * field, a list of directories, and rules for system properties. In those rules a null value list
 * accepts any value of the property. How each array is matched, whether by prefix, equality or
 * containment, is decided by the code that reads it.
 */
package app.integrity;

/**
 * Well-known, public markers of emulators, matched against the Build fields and the system.
 */
public final class ReportConstants {
    /** Build.MANUFACTURER */
    public static final String[] MANUFACTURERS = {"Genymotion", "unknown"};
    /** Build.BRAND */
    public static final String[] BRANDS = {"generic"};
    /** Build.DEVICE */
    public static final String[] DEVICES = {"generic", "vbox86p", "emulator"};
    /** Build.MODEL */
    public static final String[] MODELS = {"google_sdk", "Emulator", "Android SDK built for", "sdk_gphone"};
    /** Build.HARDWARE */
    public static final String[] HARDWARE = {"goldfish", "ranchu", "vbox86"};
    /** Build.FINGERPRINT */
    public static final String[] FINGERPRINTS = {"generic", "emulator", "unknown"};
    /** Build.PRODUCT */
    public static final String[] PRODUCTS = {"sdk_gphone", "google_sdk", "sdk_x86", "vbox86p", "emulator"};
    /** Directories that only emulators have. */
    public static final String[] DIRECTORIES = {"/sys/qemu_trace", "/sys/module/goldfish_audio", "/sys/module/goldfish_sync"};
    /** System properties. */
    public static final ResourceRule[] RULES = {
            new ResourceRule("ro.kernel.qemu", new String[]{"1"}),
            new ResourceRule("ro.hardware", new String[]{"goldfish", "ranchu", "vbox86"}),
            new ResourceRule("init.svc.qemud", null),
            new ResourceRule("qemu.hw.mainkeys", null)
    };

    /**
     * Private, so the class is never instantiated and holds only static constants.
     */
    private ReportConstants() {
    }
}
