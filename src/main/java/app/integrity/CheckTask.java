/*
 * Holds the preference store and session that a check shares, and turns the check's CheckResult
 * into stored state. applyResult sets the session level from code A, saves needsRetry as the root
 * flag and logs the result. It then dispatches when a retry is needed and reports when the result
 * is sendable. Failures and unsupported cases are recorded as string pairs through the inherited
 * EventBuffer.
 */
package app.integrity;

public abstract class CheckTask extends EventBuffer {

    public static final String TAG = StringCodec.decode("5948B1EC30");
    public final BitFlags prefs;
    public final StateHost session;

    public CheckTask(EventTracker tracker, BitFlags prefs, StateHost session) {
        super(tracker);
        this.prefs = prefs;
        this.session = session;
    }

    @Override
    public boolean isEnabled() {
        // Enabled only while isSignificant accepts the current state's code A, which is read again
        // on every call.
        return isSignificant(session.getState().getCodeA());
    }

    public void applyResult(CheckResult result) {
        session.setLevel(session.getState().getCodeA());
        saveRootFlag(result.needsRetry());
        logResult(StringCodec.decode("5948B1EC30"), result);
        if (result.needsRetry()) {
            dispatchIfChanged(StringCodec.xorDecode(StringCodec.hexToBytes("5948B1EC30")), session.getState().getCodeA(), false);
        }
        if (result.isSendable()) {
            session.report(session.getState().getCodeA(), StringCodec.xorDecode(StringCodec.hexToBytes("5948B1EC30")));
        }
    }

    public final void saveSignatureFlag(boolean value) {
        prefs.writeFlag(FlagWriter.FlagKeys.SIGNATURE, value);
    }

    public void reportUnsupported(boolean unsupported) {
        if (unsupported) {
            reportFailure("unsupported");
        }
    }

    public final void saveRootFlag(boolean value) {
        prefs.writeFlag(FlagWriter.FlagKeys.ROOT, value);
    }

    public void reportFailure(String detail) {
        super.addStringPair(detail, StringCodec.decode("495FA6FC"));
    }
}
