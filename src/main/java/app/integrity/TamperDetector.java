/*
 * Runs three native checks for hooks, tampering and a debugger, and passes the outcome as a
 * CheckResult to the inherited collect and processResult under the tamper flag key.
 */
package app.integrity;

import android.content.Context;

/**
 * Asks the native library whether the app is hooked, tampered with or debugged.
 */
public class TamperDetector extends FlagPolicyTask {
    public TamperDetector(EventTracker tracker, BitFlags flags, StateHost host) {
        super(tracker, flags, host, FlagWriter.FlagKeys.TAMPER);
    }

    @Override
    public void start(Context context) {
        processResult(collect(this::evaluate));
    }

    private CheckResult evaluate() {
        boolean hooked = found("nativeHook", NativeChecks.isNativeHookPresent());
        boolean tampered = found("nativeTamper", NativeChecks.isNativeTampered());
        boolean debugged = found("nativeDebugger", NativeChecks.isNativeDebugged());
        // Each finding is negated, so true means that check passed: a debugger alone gives (true,
        // true, false).
        return new CheckResult(!hooked, !tampered, !debugged);
    }

    private boolean found(String name, boolean detected) {
        if (detected) {
            // Only a detection adds a pair, valued "true"; a clean check adds nothing.
            addStringPair(name, String.valueOf(true));
        }
        return detected;
    }
}
