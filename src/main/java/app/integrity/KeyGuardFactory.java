package app.integrity;

import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

/**
 * Opens the app's secret key in the device key store.
 */
public final class KeyGuardFactory {
    /**
     * A 256-bit AES key for encryption in GCM mode.
     */
    public static final SecretKeyEntryProvider.KeyParameters PARAMETERS = new SecretKeyEntryProvider.KeyParameters(
            "integrity_key", 32, KeyProperties.KEY_ALGORITHM_AES,
            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT,
            KeyProperties.BLOCK_MODE_GCM, KeyProperties.ENCRYPTION_PADDING_NONE);

    private KeyGuardFactory() {
    }

    public static KeyGuard create() throws OperationException {
        return create(PARAMETERS);
    }

    /**
     * @throws OperationException with code -7772 when the key store cannot be opened
     */
    public static SecureKeyStore create(SecretKeyEntryProvider.KeyParameters parameters) throws OperationException {
        try {
            KeyStore keyStore = KeyStore.getInstance(BaseKeyHandler.PROVIDER_NAME);
            keyStore.load(null);
            return new SecureKeyStore(parameters, keyStore);
        } catch (GeneralSecurityException | IOException | IllegalArgumentException e) {
            throw new OperationException(-7772, "key store not available", e);
        }
    }
}
