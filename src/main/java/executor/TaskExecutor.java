package executor;

/**
 * Runs work on a disk IO thread (a) and on the main thread (c), and tells whether the caller is
 * on the main thread (b).
 */
public abstract class TaskExecutor {
    public abstract void a(Runnable runnable);

    public abstract boolean b();

    public abstract void c(Runnable runnable);
}
