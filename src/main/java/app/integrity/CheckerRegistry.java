package app.integrity;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds every checker around the same tracker, flags and state host.
 */
public final class CheckerRegistry {
    public final RootDetector hookChecker;
    public final DebugDetector fileChecker;
    public final DeviceIntegrityCheck deviceChecker;
    public final TamperDetector debugChecker;
    public final SignatureVerifier rootChecker;
    public final EnvironmentCheck emulatorChecker;
    public final ReportQueue appChecker;
    public ConnectivityController storage = null;
    public RootChecker optionalChecker = null;
    public final KeyStoreVerifier networkChecker;
    public final ReflectionCollector keyChecker;

    public CheckerRegistry(Context context, BitFlags bitFlags, EventTracker eventTracker, AppInfo appInfo, ExtraCheck extraCheck, StateHost stateHost) {
        ContextHolder contextHolder = ContextHolder.from(context);
        hookChecker = new RootDetector(eventTracker, bitFlags, stateHost);
        fileChecker = new DebugDetector(eventTracker, bitFlags, stateHost);
        deviceChecker = new DeviceIntegrityCheck(eventTracker, bitFlags, stateHost);
        debugChecker = new TamperDetector(eventTracker, bitFlags, stateHost);
        rootChecker = new SignatureVerifier(eventTracker, bitFlags, stateHost, appInfo.getCheckSettings(), extraCheck);
        emulatorChecker = new EnvironmentCheck(eventTracker, bitFlags, stateHost, appInfo.getCheckSettings());
        appChecker = new ReportQueue(eventTracker, context);
        networkChecker = new KeyStoreVerifier(eventTracker, stateHost, context, appInfo.getKeyStoreSettings());
        storage = new ConnectivityController(context, bitFlags, stateHost);
        keyChecker = new ReflectionCollector(eventTracker, stateHost);
        // ContextHolder.from may yield null, and then optionalChecker stays null.
        if (contextHolder != null) {
            optionalChecker = new RootChecker(contextHolder, bitFlags, stateHost);
        }
    }

    /**
     * Returns a new mutable list in a fixed order on each call. optionalChecker may be null, so
     * consumers must allow null entries.
     */
    public List<Collector> getChecks() {
        return new ArrayList<>(Arrays.asList(new Collector[]{rootChecker, fileChecker, emulatorChecker, deviceChecker, hookChecker, debugChecker, keyChecker, storage, optionalChecker, networkChecker, appChecker}));
    }
}
