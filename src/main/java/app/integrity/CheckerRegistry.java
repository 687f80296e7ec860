/*
 * Builds every integrity collector once from a shared event tracker, flag set and state host, and
 * hands them out as a list in a fixed order. Check settings from AppInfo go to the signature and
 * environment checks, and keystore settings go to the keystore verifier.
 */
package app.integrity;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CheckerRegistry {
    public final RootDetector rootDetector;
    public final DebugDetector debugDetector;
    public final DeviceIntegrityCheck deviceChecker;
    public final TamperDetector tamperDetector;
    public final SignatureVerifier signatureVerifier;
    public final EnvironmentCheck environmentCheck;
    public final ReportQueue reportQueue;
    public ConnectivityController connectivityController = null;
    /**
     * Left null when ContextHolder.from returns null, and getChecks still places it in the list,
     * so callers iterating the checks must handle a null element.
     */
    public RootChecker optionalChecker = null;
    public final KeyStoreVerifier keyStoreVerifier;
    public final ReflectionCollector reflectionCollector;

    public CheckerRegistry(Context context, BitFlags bitFlags, EventTracker eventTracker, AppInfo appInfo, ExtraCheck extraCheck, StateHost stateHost) {
        ContextHolder contextHolder = ContextHolder.from(context);
        rootDetector = new RootDetector(eventTracker, bitFlags, stateHost);
        debugDetector = new DebugDetector(eventTracker, bitFlags, stateHost);
        deviceChecker = new DeviceIntegrityCheck(eventTracker, bitFlags, stateHost);
        tamperDetector = new TamperDetector(eventTracker, bitFlags, stateHost);
        signatureVerifier = new SignatureVerifier(eventTracker, bitFlags, stateHost, appInfo.getCheckSettings(), extraCheck);
        environmentCheck = new EnvironmentCheck(eventTracker, bitFlags, stateHost, appInfo.getCheckSettings());
        reportQueue = new ReportQueue(eventTracker, context);
        keyStoreVerifier = new KeyStoreVerifier(eventTracker, stateHost, context, appInfo.getKeyStoreSettings());
        connectivityController = new ConnectivityController(context, bitFlags, stateHost);
        reflectionCollector = new ReflectionCollector(eventTracker, stateHost);
        // Only this collector depends on the ContextHolder, so it is the only one that can be
        // absent.
        if (contextHolder != null) {
            optionalChecker = new RootChecker(contextHolder, bitFlags, stateHost);
        }
    }

    /**
     * A new ArrayList is built on each call, so callers may add or remove items without changing
     * the registry; the order runs from the signature check first to the report queue last.
     */
    public List<Collector> getChecks() {
        return new ArrayList<>(Arrays.asList(new Collector[]{signatureVerifier, debugDetector, environmentCheck, deviceChecker, rootDetector, tamperDetector, reflectionCollector, connectivityController, optionalChecker, keyStoreVerifier, reportQueue}));
    }
}
