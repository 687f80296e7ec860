/*
 * Records a pass or fail state flag in preferences. On failure it also reports the state's code G
 * to the session under FLAG_KEY. complete sets the session level first, then saves the flag, then
 * reports only when passed is false.
 */
package app.integrity;

public abstract class StateStep implements Collector {

    public static final String FLAG_KEY = StringCodec.decode("757A8CFB36DE3C0771C7DCCA0E0591AA7904");
    public final BitFlags prefs;
    public final StateHost session;

    public StateStep(BitFlags prefs, StateHost session) {
        this.prefs = prefs;
        this.session = session;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    public void complete(boolean passed) {
        session.setLevel(session.getState().getCodeG());
        saveFlag(passed);
        if (!passed) {
            session.report(session.getState().getCodeG(), FLAG_KEY);
        }
    }

    public final void saveFlag(boolean value) {
        prefs.writeFlag(FlagWriter.FlagKeys.STATE, value);
    }
}
