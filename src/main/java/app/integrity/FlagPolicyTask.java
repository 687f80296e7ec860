package app.integrity;

/**
 * A policy check that also keeps its own flag: set while the check finds something.
 */
public abstract class FlagPolicyTask extends BasePolicyTask {
    public final BitFlags flags;
    public final FlagWriter.FlagKeys key;

    public FlagPolicyTask(EventTracker tracker, BitFlags flags, StateHost host, FlagWriter.FlagKeys key) {
        super(tracker, host);
        this.flags = flags;
        this.key = key;
    }

    @Override
    public void processResult(CheckResult result) {
        flags.writeFlag(key, result.needsRetry());
        super.processResult(result);
    }
}
