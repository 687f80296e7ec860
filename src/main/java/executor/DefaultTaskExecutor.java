/*
 * Implements TaskExecutor with one daemon thread named disk_io, which runs IO work in submission
 * order, and a Handler on the main looper that is made on the first post and reused after that.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The default executor: one background thread for disk IO, and the main looper.
 */
public class DefaultTaskExecutor extends TaskExecutor {
    private final ExecutorService diskIo = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "disk_io");
        // As a daemon, this thread does not keep the JVM running once the other threads end.
        thread.setDaemon(true);
        return thread;
    });
    private volatile Handler mainHandler;

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        diskIo.execute(runnable);
    }

    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
