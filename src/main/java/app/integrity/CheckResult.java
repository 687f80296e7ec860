package app.integrity;

/**
 * Outcome of one check run. Each of the three flags is true when its group of checks found
 * nothing.
 */
public class CheckResult {
    public final boolean first;
    public final boolean second;
    public final boolean third;
    public Long lastTime;

    public CheckResult(boolean first, boolean second, boolean third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * True when any group found something, so the finding goes to the app.
     */
    public boolean isSendable() {
        return !(first && second && third);
    }

    /**
     * True when any group found something, so the check is marked failed and its events are
     * dispatched.
     */
    public boolean needsRetry() {
        return isSendable();
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
}
