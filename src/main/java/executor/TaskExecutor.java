package executor;

/**
 * Runs work on a disk IO thread and on the main thread, and tells whether the caller is on the main
 * thread.
 */
public abstract class TaskExecutor {
    public abstract void executeOnDiskIO(Runnable runnable);

    public abstract boolean isMainThread();

    public abstract void postToMainThread(Runnable runnable);
}
