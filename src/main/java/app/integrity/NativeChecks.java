/*
 * Static methods that forward to native-backed calls and return their boolean results unchanged;
 * the shared instance holds no state.
 */
package app.integrity;

import com.aheaditec.talsec_security.security.Natives;

/**
 * Static access to the native security checks.
 */
public final class NativeChecks {
    public static final NativeChecks INSTANCE = new NativeChecks();

    public static final boolean isNativeHookPresent() {
        return Natives.a.h();
    }

    public static final boolean isNativeTampered() {
        return Natives.a.l();
    }

    public static final boolean isNativeDebugged() {
        return Natives.a.m();
    }
}
