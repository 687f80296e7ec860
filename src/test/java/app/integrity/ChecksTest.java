/*
 * Runs each check that the app's registry builds on Robolectric input that trips it and on input
 * that does not, then reads the stored flag bits and the state host's log lines. Build properties
 * are set through ShadowBuild, packages and installers through the shadow package manager, and
 * network and keyguard state through their shadows. Because the start log is cleared before each
 * test, finding counts cover only what that test triggers. FakeKey is a key guard whose getKey
 * always throws with a chosen code and which records reset and clear calls.
 */
package app.integrity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.security.Key;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * Each check, run through the registry that the app builds, on input that trips it and on clean
 * input.
 */
public class ChecksTest extends AppHarness {
    /**
     * JUnit runs the harness's awaitStart first, so this clears what the app's own start logged
     * after that start has finished.
     */
    @Before
    public void clearStartLog() {
        ShadowLog.clear();
    }

    private List<String> findings() {
        return logs(AppStateHost.TAG);
    }

    /**
     * Gives Build the properties of a physical phone, so the device checks that follow begin with
     * no match.
     */
    private void realDevice() {
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setBrand("google");
        ShadowBuild.setDevice("oriole");
        ShadowBuild.setModel("Pixel 6");
        ShadowBuild.setHardware("oriole");
        ShadowBuild.setProduct("oriole");
        ShadowBuild.setFingerprint("google/oriole/oriole:14/AP1A/1:user/release-keys");
    }

    @Test
    public void rootDetectorFindsAnInstalledHookPackage() {
        RootDetector detector = registry().rootDetector;
        // With no hook package installed the check finds nothing; installing one entry of
        // Strings.hookNames makes it true.
        assertFalse(detector.checkRootApps(app.getPackageManager(), false));
        PackageInfo hook = new PackageInfo();
        hook.packageName = Strings.hookNames[3];
        shadowOf(app.getPackageManager()).installPackage(hook);
        assertTrue(detector.checkRootApps(app.getPackageManager(), false));
        // Reports name the package, as the reporting settings ask.
        assertTrue(detector.primaryEvents.contains(new StringEntry(StringCodec.decode("554CA0CB38D2230B7BFFE7CE141D84A26E1236C488BC612C6FEF9A"), hook.packageName)));
        // The start stops at checkPathEnv, which needs the hidden variable name.
        assertThrows(NullPointerException.class, () -> detector.start(app));
    }

    @Test
    public void rootDetectorRunsCommandsThatStart() {
        RootDetector detector = registry().rootDetector;
        // A command that exists on the host gives true, and an unknown one gives false.
        assertTrue(detector.checkCommand("true"));
        assertFalse(detector.checkCommand("no-such-command-here"));
    }

    @Test
    public void debugDetectorPassesAReleaseBuild() {
        // The Robolectric app is not debuggable, so the root flag stays clear and nothing is
        // logged.
        registry().debugDetector.start(app);
        assertFalse(flag(FlagWriter.FlagKeys.ROOT));
        assertTrue(findings().isEmpty());
    }

    @Test
    public void deviceIntegrityCheckFindsAnEmulator() {
        realDevice();
        registry().deviceChecker.start(app);
        assertFalse(flag(FlagWriter.FlagKeys.SETTING_FLAG));
        assertTrue(findings().isEmpty());

        // Setting ranchu as the hardware trips the check by itself: the setting flag is set and
        // one finding is logged.
        ShadowBuild.setHardware("ranchu");
        registry().deviceChecker.start(app);
        assertTrue(flag(FlagWriter.FlagKeys.SETTING_FLAG));
        assertEquals(1, findings().size());
    }

    @Test
    public void deviceIntegrityCheckMatchesEachListAndRule() {
        realDevice();
        DeviceIntegrityCheck check = registry().deviceChecker;
        // The non-short-circuit | and & operators call every check, so no check is skipped after
        // the first true or false.
        assertFalse(check.checkManufacturer() | check.checkBrand() | check.checkDevice() | check.checkModel()
                | check.checkHardware() | check.checkFingerprint() | check.checkProduct());
        assertTrue(new DeviceRules().matchingRules().isEmpty());
        // These values trip each list except hardware, which keeps the physical value.
        ShadowBuild.setManufacturer("Genymotion");
        ShadowBuild.setBrand("generic_x86");
        ShadowBuild.setDevice("generic_x86");
        ShadowBuild.setModel("Android SDK built for x86");
        ShadowBuild.setProduct("sdk_gphone_x86");
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1/1:userdebug/dev-keys");
        assertTrue(check.checkManufacturer() & check.checkBrand() & check.checkDevice() & check.checkModel()
                & check.checkFingerprint() & check.checkProduct());
        // Only the generic build rule matches, and its JSON names the matched DEVICE.
        List<DeviceRules.MatchRule> rules = new DeviceRules().matchingRules();
        assertEquals("genericBuild", rules.get(0).label);
        assertEquals("generic_x86", rules.get(0).toJson().optString("DEVICE"));
        assertEquals(1, rules.size());
    }

    @Test
    public void deviceIntegrityCheckRecordsEveryEqualPropertyValue() {
        DeviceIntegrityCheck check = registry().deviceChecker;
        // The rule lists the same value twice; one match and one miss leave two events, one for
        // each equal entry.
        ResourceRule rule = new ResourceRule("ro.hardware", new String[]{"ranchu", "ranchu"});
        assertTrue(check.matchPropertyValue(rule, "ranchu"));
        assertFalse(check.matchPropertyValue(rule, "ranchu64"));
        assertEquals(2, check.primaryEvents.size());
        // With no listed values, an empty value is not a hit and "0" is.
        assertFalse(check.reportHit(new ResourceRule("qemu.hw.mainkeys", null), ""));
        assertTrue(check.reportHit(new ResourceRule("qemu.hw.mainkeys", null), "0"));
    }

    @Test
    public void signatureVerifierReportsAnUntrustedSignature() {
        // The app's own package info is changed in place to carry one signature the settings don't
        // trust, both on signatures and on signingInfo.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[]{new Signature("0102030405")};
        info.signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        shadowOf(info.signingInfo).setSignatures(info.signatures);
        registry().signatureVerifier.start(app);
        // An untrusted signature sets the root flag as well as the signature flag.
        assertTrue(flag(FlagWriter.FlagKeys.SIGNATURE));
        assertTrue(flag(FlagWriter.FlagKeys.ROOT));
        assertTrue(findings().contains("level 3: " + CheckTask.TAG));
    }

    @Test
    public void signatureVerifierChecksThePackageNameAndSignatureCount() {
        SignatureVerifier verifier = registry().signatureVerifier;
        // True means a mismatch: the app's own name passes and a foreign one is a finding.
        assertFalse(verifier.verifyPackageName(app, "com.welbero.irappv3"));
        assertTrue(verifier.verifyPackageName(app, "com.example.repackaged"));
        // Both zero and two signatures count as findings, like the foreign name; together the four
        // calls leave three events.
        assertTrue(verifier.checkSignatures(new Signature[0]));
        assertTrue(verifier.checkSignatures(new Signature[]{new Signature("01"), new Signature("02")}));
        assertEquals(3, verifier.primaryEvents.size());
        // Every hash must be trusted for several signers, one is enough in a rotation history.
        assertTrue(verifier.areAllSignersTrusted(new ArrayList<>()));
        // An empty list passes the all-signers rule but fails the any rule.
        assertFalse(verifier.anyTrustedSignature(new ArrayList<>()));
        assertFalse(verifier.areAllSignersTrusted(List.of("untrusted")));
    }

    @Test
    public void environmentCheckAcceptsOnlyAnAllowedStore() {
        // Robolectric reports no installer, which sets the flag with a finding.
        registry().environmentCheck.start(app);
        assertTrue(flag(FlagWriter.FlagKeys.INSTALLER));
        // A store that is not listed keeps the flag set and adds the second finding.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.example.store");
        registry().environmentCheck.start(app);
        assertTrue(flag(FlagWriter.FlagKeys.INSTALLER));
        assertEquals(2, findings().size());
        // An allowed store clears the flag and adds no finding.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        registry().environmentCheck.start(app);
        assertFalse(flag(FlagWriter.FlagKeys.INSTALLER));
        assertEquals(2, findings().size());
    }

    @Test
    public void connectivityControllerFindsNoNetwork() {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        // An active network with the not-metered capability sets the state flag without a finding.
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), wifi);
        registry().connectivityController.refresh();
        assertTrue(flag(FlagWriter.FlagKeys.STATE));
        assertTrue(findings().isEmpty());

        // A disconnected active network gives the DISCONNECTED state, clears the state flag and
        // logs one finding.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        registry().connectivityController.refresh();
        assertEquals(ConnectivityMonitor.ConnectionState.DISCONNECTED, registry().connectivityController.connectivity.getState());
        assertFalse(flag(FlagWriter.FlagKeys.STATE));
        assertEquals(1, findings().size());
    }

    @Test
    public void rootCheckerReportsAnInvalidatedKeyOnASecuredDevice() {
        // -7779 is the code the checker reports here; -7772 below is not reported.
        FakeKey key = new FakeKey(-7779);
        RootChecker checker = registry().optionalChecker;
        // On an unsecured device runCheck logs one finding and leaves the secondary flag clear,
        // and check leaves the key alone.
        checker.runCheck();
        assertEquals(1, findings().size());
        assertFalse(flag(FlagWriter.FlagKeys.SECONDARY));
        checker.check(key);
        assertFalse(key.cleared);

        // Once the keyguard reports a secure device, the secondary flag is set, and check resets
        // and clears the failing key, sets the primary flag and adds the second finding.
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        checker.runCheck();
        assertTrue(flag(FlagWriter.FlagKeys.SECONDARY));
        checker.check(key);
        assertTrue(flag(FlagWriter.FlagKeys.PRIMARY));
        assertTrue(key.reset && key.cleared);
        assertEquals(2, findings().size());

        // Any other key error is not a finding.
        checker.check(new FakeKey(-7772));
        // The primary flag is written back to false, so it follows the latest key error.
        assertFalse(flag(FlagWriter.FlagKeys.PRIMARY));
    }

    @Test
    public void nativeAndReflectionChecksFindNothingHere() {
        // Neither the native checks nor reflection find anything under Robolectric, so the tamper
        // flag stays clear.
        registry().tamperDetector.start(app);
        registry().reflectionCollector.start(app);
        assertFalse(flag(FlagWriter.FlagKeys.TAMPER));
        assertTrue(findings().isEmpty());
    }

    @Test
    public void keyStoreVerifierReportsAMissingKeyStore() {
        KeyStoreVerifier verifier = registry().keyStoreVerifier;
        assertTrue(verifier.verify());
        // No key store is found here: start logs a level 3 finding, and KeyGuardFactory.create
        // throws.
        verifier.start(app);
        assertTrue(findings().contains("level 3: KeyStoreVerifier"));
        assertThrows(OperationException.class, KeyGuardFactory::create);
    }

    @Test
    public void accessibilityServicesAreReportedWithTheDeviceState() throws Exception {
        // Starting the queue sends no report, so the report is built by hand to check its
        // services, checkId and device state.
        registry().reportQueue.start(app);
        assertTrue(logs(EventTracker.TAG).isEmpty());
        AccessibilityReport report = new AccessibilityReport(new AppInfo(app), new DeviceProperties(app),
                new EventAggregator(), Set.of("com.example.reader"), ReportQueue.EVENT_NAME, true);
        JSONObject payload = report.buildPayload();
        assertEquals("com.example.reader", payload.getJSONArray(AccessibilityReport.SERVICES_KEY).get(0));
        assertEquals(ReportQueue.EVENT_NAME, payload.get("checkId"));
        assertTrue(payload.getJSONObject("deviceState").has("network"));
    }

    @Test
    public void resultsKeepTheLatestOutcomeOfEachCheck() throws Exception {
        // The later result, PASS, replaces the earlier one, but its null time leaves the stored 5
        // ms in place.
        EventAggregator results = new EventAggregator();
        results.add("check", LogLevel.Severity.FAIL, 5L);
        results.add("check", LogLevel.Severity.PASS, null);
        JSONObject json = results.toJson().getJSONObject("check");
        assertEquals("PASS", json.get("result"));
        assertEquals(5L, json.getLong("ms"));
    }

    @Test
    public void sameFindingsAreDispatchedOnce() {
        // Two starts with the same store that is not listed log two findings but dispatch one
        // report.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.example.store");
        registry().environmentCheck.start(app);
        registry().environmentCheck.start(app);
        assertEquals(1, logs(EventTracker.TAG).size());
        assertEquals(2, findings().size());
    }

    @Test
    public void bytesAreWipedAfterHashing() {
        // Every byte is zeroed in place, and the length stays three.
        byte[] secret = {1, 2, 3};
        memory.ByteWiper.wipe(secret);
        assertArrayEquals(new byte[3], secret);
    }

    @Test
    public void flagsPersistAcrossStores() {
        // BitFlags writes to the same InstallIdStore that flag() reads, so each write, including a
        // false one that clears the bit, is visible at once.
        BitFlags flags = new BitFlags(new InstallIdStore(app));
        flags.writeFlag(FlagWriter.FlagKeys.INSTALLER, true);
        assertTrue(flag(FlagWriter.FlagKeys.INSTALLER));
        assertFalse(flag(FlagWriter.FlagKeys.TAMPER));
        flags.writeFlag(FlagWriter.FlagKeys.INSTALLER, false);
        assertFalse(flag(FlagWriter.FlagKeys.INSTALLER));
        assertNull(new AppInfo(app).getInstallerPackage());
    }

    /**
     * A key whose reading fails with the given code.
     */
    static final class FakeKey implements KeyGuard {
        final int code;
        boolean reset;
        /**
         * These record the checker's calls for the assertions.
         */
        boolean cleared;

        FakeKey(int code) {
            this.code = code;
        }

        @Override
        public boolean isReady() {
            // Turns false after reset.
            return !reset;
        }

        @Override
        public void reset() {
            reset = true;
        }

        @Override
        public Key getKey() throws OperationException {
            // Every read fails with the chosen code.
            throw new OperationException(code, null);
        }

        @Override
        public void clear() {
            cleared = true;
        }

        @Override
        public boolean isValid() {
            return false;
        }
    }
}
