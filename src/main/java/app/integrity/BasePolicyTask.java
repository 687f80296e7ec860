package app.integrity;

/**
 * Base for checks that keep no flag and report results through the state host.
 */
public abstract class BasePolicyTask extends EventBuffer {
    public final StateHost host;

    public BasePolicyTask(EventTracker tracker, StateHost host) {
        super(tracker);
        this.host = host;
    }

    @Override
    public boolean isEnabled() {
        return isSignificant(host.getState().getCodeB());
    }

    /**
     * Order: store the level, log, then dispatch and report only when the result asks for it.
     */
    public void processResult(CheckResult result) {
        host.setLevel(host.getState().getCodeB());
        String name = getClass().getSimpleName();
        logResult(name, result);
        if (result.needsRetry()) {
            dispatch(name, host.getState().getCodeB());
        }
        if (result.isSendable()) {
            host.report(host.getState().getCodeB(), name);
        }
    }
}
