/*
 * Checks the app start that the harness waits for: which checks ran or failed according to the
 * SdkEntry log, what the state host logged, and which flags were stored. It then checks a
 * debuggable restart and that the install id stays the same across starts.
 */
package app.integrity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;

import org.junit.Test;

import java.util.List;

public class IntegrityStartTest extends AppHarness {
    @Test
    public void appStartRunsEveryCheckAndLogsItsFindings() {
        List<String> log = logs(SdkEntry.TAG);
        for (String check : new String[]{"DebugDetector", "TamperDetector", "EnvironmentCheck", "DeviceIntegrityCheck",
                "ReflectionCollector", "KeyStoreVerifier", "ReportQueue"}) {
            assertTrue(check, log.contains(check + " ran"));
        }
        // With the placeholder key, checkPathEnv throws; the start goes on all the same.
        assertTrue(log.contains("RootDetector failed"));
        // Each check's outcome reaches the results through EventBuffer.log.
        assertTrue(log.stream().anyMatch(line -> line.startsWith("results {")
                && line.contains("\"TamperDetector\":{\"result\":\"PASS\"")));
        // The app is not installed by a store, and the key store is not found.
        assertTrue(logs(AppStateHost.TAG).contains("level 3: KeyStoreVerifier"));
        assertTrue(logs(AppStateHost.TAG).contains("level 3: EnvironmentCheck"));
        assertTrue(flag(FlagWriter.FlagKeys.INSTALLER));
    }

    @Test
    public void debuggableAppIsReportedAndItsFlagStored() throws InterruptedException {
        assertFalse(flag(FlagWriter.FlagKeys.ROOT));
        // The flag is set on the shared application info before the restart, so the new start
        // reads the app as debuggable.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        restart();
        assertTrue(flag(FlagWriter.FlagKeys.ROOT));
        assertTrue(logs(AppStateHost.TAG).contains("level 3: " + CheckTask.TAG));
        // The expected finding text is decoded at run time and matched in its JSON-quoted form, as
        // it appears inside a report.
        String finding = StringCodec.decode("545E92E927D13E0174ECDEC0193089A46C2411CB99A46524");
        assertTrue(logs(EventTracker.TAG).stream().anyMatch(report -> report.contains(org.json.JSONObject.quote(finding))));
    }

    @Test
    public void installIdStaysTheSameAcrossStarts() throws InterruptedException {
        // The key is read before and after restart, which resets the singletons and starts the
        // checks again.
        String first = registry().environmentCheck.trustConfig.getKey();
        restart();
        assertEquals(first, registry().environmentCheck.trustConfig.getKey());
    }
}
