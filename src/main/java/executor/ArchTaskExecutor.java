/*
 * Process-wide singleton TaskExecutor that forwards disk-IO, main-thread posting and main-thread
 * queries to a delegate, which starts as a DefaultTaskExecutor. The two static Executors look up
 * the singleton on each execute call, so they always use the delegate current at that moment.
 */
package executor;

import java.util.concurrent.Executor;

public class ArchTaskExecutor extends TaskExecutor {
    private static volatile ArchTaskExecutor mInstance;
    private TaskExecutor mDefaultTaskExecutor = new DefaultTaskExecutor();
    private TaskExecutor mDelegate = this.mDefaultTaskExecutor;
    private static final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            getInstance().postToMainThread(runnable);
        }
    };
    private static final Executor diskIoExecutor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            getInstance().executeOnDiskIO(runnable);
        }
    };

    private ArchTaskExecutor() {
    }

    public static ArchTaskExecutor getInstance() {
        // Double-checked locking: the volatile field lets the fast path skip the lock after
        // creation, and the second null check inside the lock stops two threads both creating an
        // instance.
        if (mInstance != null) {
            return mInstance;
        }
        synchronized (ArchTaskExecutor.class) {
            if (mInstance == null) {
                mInstance = new ArchTaskExecutor();
            }
        }
        return mInstance;
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        this.mDelegate.executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        return this.mDelegate.isMainThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        this.mDelegate.postToMainThread(runnable);
    }
}
