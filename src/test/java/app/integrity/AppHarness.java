package app.integrity;

import android.app.Application;

import com.welbero.irappv3.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import executor.ArchTaskExecutor;
import sdk.SdkInitializer;

/**
 * Runs a test in the app as Robolectric starts it from the manifest. The app's start runs the
 * checks in the background: each test begins once they are done, and leaves the start undone
 * for the next test's app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    protected Application app;

    @Before
    public void awaitStart() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        awaitBackground();
    }

    @After
    public void undoStart() throws InterruptedException {
        awaitBackground();
        SdkInitializer.instance = null;
        ComponentFactory.instance = null;
        AppSettings.instance = null;
    }

    /**
     * Waits for the background work, and for the reports it queued.
     */
    public static void awaitBackground() throws InterruptedException {
        for (int i = 0; i < 2; i++) {
            CountDownLatch done = new CountDownLatch(1);
            ArchTaskExecutor.getInstance().executeOnDiskIO(done::countDown);
            done.await(60, TimeUnit.SECONDS);
        }
    }

    /**
     * Starts the app's activity anew, which starts the checks anew.
     */
    protected void restart() throws InterruptedException {
        undoStart();
        ShadowLog.clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        awaitBackground();
    }

    protected CheckerRegistry registry() {
        return SdkInitializer.getInstance().factory.sdkEntry.registry;
    }

    protected boolean flag(FlagWriter.FlagKeys key) {
        byte[] bits = new InstallIdStore(app).loadBytes();
        return (bits[key.index] & (1 << key.bit)) != 0;
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
