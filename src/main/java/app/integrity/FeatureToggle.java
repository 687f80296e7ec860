/*
 * Base for collectors that turn a boolean into a saved bit through BitFlags and report to a
 * StateHost. applyEnabled writes the primary flag and reports code E only when the value is true.
 * applyState first sets the host level to code A, then writes the secondary flag, and reports code
 * A only when the value is false. Both return their input unchanged.
 */
package app.integrity;

public abstract class FeatureToggle implements Collector {
    public static final String TAG = StringCodec.decode("");
    public static final String PREFERENCE_KEY = StringCodec.xorDecode(StringCodec.hexToBytes(""));

    public final BitFlags flags;
    public final StateHost host;

    public FeatureToggle(BitFlags flags, StateHost host) {
        this.flags = flags;
        this.host = host;
    }

    public final void setPrimaryFlag(boolean value) { flags.writeFlag(FlagWriter.FlagKeys.PRIMARY, value); }

    public boolean applyEnabled(boolean value) {
        setPrimaryFlag(value);
        if (value) {
            host.report(host.getState().getCodeE(), StringCodec.decode(""));
        }
        return value;
    }

    public final void setSecondaryFlag(boolean value) { flags.writeFlag(FlagWriter.FlagKeys.SECONDARY, value); }

    public boolean applyState(boolean value) {
        host.setLevel(host.getState().getCodeA());
        setSecondaryFlag(value);
        if (!value) {
            host.report(host.getState().getCodeA(), StringCodec.decode(""));
        }
        return value;
    }
}
