/*
 * Checks that the executor runs disk work on a thread other than the main one and that posted work
 * waits for the main looper.
 */
package executor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.integrity.AppHarness;

public class ArchTaskExecutorTest extends AppHarness {
    @Test
    public void runsDiskWorkOffTheMainThreadAndPostsToIt() throws Exception {
        ArchTaskExecutor executor = ArchTaskExecutor.getInstance();
        assertTrue(executor.isMainThread());
        CompletableFuture<Boolean> onMain = new CompletableFuture<>();
        executor.executeOnDiskIO(() -> onMain.complete(executor.isMainThread()));
        // get waits up to ten seconds for the background task to report; false means it ran off
        // the main thread.
        assertFalse(onMain.get(10, TimeUnit.SECONDS));

        AtomicBoolean posted = new AtomicBoolean();
        executor.postToMainThread(() -> posted.set(executor.isMainThread()));
        // Robolectric's main looper runs posted work only when idled, so nothing has run yet.
        assertFalse(posted.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(posted.get());
    }
}
