package app.integrity;

/**
 * Owns the check flags, persisted through the install id store.
 */
public final class FlagWriter {
    /**
     * Where each check keeps its flag: byte index and bit within BitFlags' two bytes. What a set
     * bit means is the check's own: StateStep and FeatureToggle's secondary flag store a pass, the
     * others a finding.
     */
    public enum FlagKeys {
        FLAG(0, 0),
        SETTING_FLAG(0, 1),
        ROOT(0, 2),
        PRIMARY(0, 3),
        SECONDARY(0, 4),
        STATE(0, 5),
        SIGNATURE(0, 6),
        TAMPER(0, 7),
        INSTALLER(1, 0);

        public final int index;
        public final int bit;

        FlagKeys(int index, int bit) {
            this.index = index;
            this.bit = bit;
        }
    }

    public final BitFlags flagStore;

    public FlagWriter(ServiceLocator.AppState appState) {
        flagStore = new BitFlags(appState.installIdStore);
    }

    public BitFlags getFlagStore() {
        return flagStore;
    }
}
