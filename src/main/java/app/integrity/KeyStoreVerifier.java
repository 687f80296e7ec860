package app.integrity;

import android.content.Context;

/**
 * Checks that the device key store can hold the app's key, inside secure hardware.
 */
public class KeyStoreVerifier extends BasePolicyTask {
    public final Context context;
    public final SecretKeyEntryProvider.KeyParameters parameters;

    public KeyStoreVerifier(EventTracker tracker, StateHost host, Context context, SecretKeyEntryProvider.KeyParameters parameters) {
        super(tracker, host);
        this.context = context;
        this.parameters = parameters;
    }

    @Override
    public void start(Context context) {
        processResult(collect(() -> new CheckResult(!verify(), true, true)));
    }

    /**
     * Creates the key when it is missing.
     *
     * @return true when the key store failed or keeps the key outside secure hardware
     */
    public final boolean verify() {
        try {
            SecureKeyStore keyStore = KeyGuardFactory.create(parameters);
            if (!keyStore.isReady()) {
                keyStore.clear();
            }
            if (keyStore.isValid()) {
                return false;
            }
            addStringPair("keyStore", "insecure");
        } catch (OperationException e) {
            addStringPair("keyStore", e.getCode() + " " + e.getMessage());
        }
        return true;
    }
}
