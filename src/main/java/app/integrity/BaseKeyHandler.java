/*
 * Wraps one platform KeyStore entry, named by the config, and leaves four things to subclasses:
 * how the entry and its protection are built, how existence is checked, how a key is taken from an
 * entry, and how a cipher is set up with it. getKey checks that the entry exists, reads it,
 * extracts the key and trial-initialises a cipher, so a permanently invalidated key fails there
 * rather than at first use. clear writes a fresh entry under the config name and reset deletes it.
 * KeyStore failures come back as OperationException with codes -7772, -7773, -7778 or -7779.
 */
package app.integrity;

import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.UserNotAuthenticatedException;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.util.Date;

import javax.crypto.NoSuchPaddingException;

public abstract class BaseKeyHandler implements KeyGuard {
    /**
     * isAndroidKeyStore compares a store's provider name with this value, and the constructor
     * rejects any store whose provider name differs.
     */
    public static final String PROVIDER_NAME = StringCodec.decode("7C43B7EB38D4332970E1E4DB180480");

    /**
     * Only name is read in this class, as the entry name for every keystore call; alias is carried
     * for callers.
     */
    public static class KeyConfig {
        public final String name;
        public final String alias;

        public KeyConfig(String name, String alias) {
            this.name = name;
            this.alias = alias;
        }

        public String getName() {
            return name;
        }

        public String getAlias() {
            return alias;
        }
    }

    public final KeyConfig config;
    public final KeyStore keyStore;

    public BaseKeyHandler(KeyConfig config, KeyStore keyStore) {
        this.config = config;
        // The provider check runs before keyStore is assigned, so a handler that finishes
        // construction always holds a store from the expected provider.
        if (!isAndroidKeyStore(keyStore))
            throw new IllegalArgumentException(StringCodec.decode("6D4CA0EA32D977177BEBC2DF071997B16E055FC19EB173346CF89B"));
        this.keyStore = keyStore;
    }

    public final boolean isAndroidKeyStore(KeyStore keyStore) {
        return PROVIDER_NAME.equals(keyStore.getProvider().getName());
    }

    @Override
    public boolean isReady() throws OperationException {
        return checkKeyExists();
    }

    @Override
    public void reset() throws OperationException {
        try {
            removeEntry();
        } catch (KeyStoreException exception) {
            throw wrapError(StringCodec.decode("785FA1F6259D380176EDC5DD1212C5B2630813CFDBBA652D6CFC97D4C71CE9C6494CF3FF25D23A427EFDCEDC031997A0"), exception);
        }
    }

    @Override
    public Key getKey() throws OperationException {
        // A missing entry raises the not-found error from createError with no cause, instead of
        // returning a null key.
        if (!checkKeyExists()) {
            throw createError(null);
        }
        Key key = extractKey(readEntry());
        // The trial cipher setup is what turns an invalidated key into an error here; without it
        // the caller would get a key that fails later.
        validateKey(key);
        return key;
    }

    public final void validateKey(Key key) throws OperationException {
        try {
            initCipher(key);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException exception) {
            throw createCipherError(exception);
        } catch (InvalidKeyException exception) {
            // Both special cases are subclasses of InvalidKeyException, so they must be tested
            // before the generic wrap below or they would be reported as plain init failures.
            if (exception instanceof UserNotAuthenticatedException) {
                // Key needs user authentication; treated as valid.
            } else if (exception instanceof KeyPermanentlyInvalidatedException) {
                throw createInvalidatedError();
            } else {
                throw wrapError(StringCodec.decode("785FA1F6259D380176EDC5DD1212C5B2630813CFDBBE612C6AEE9FCEC952EA87594CA7F877DB381078B8DCCA0E0591AA7904"), exception);
            }
        }
    }

    @Override
    public void clear() throws OperationException {
        // One Date is passed to both factory calls so the entry and its protection parameter are
        // built from the same instant.
        Date now = new Date();
        saveEntry(
                createEntry(now),
                createProtection(now)
        );
    }

    public final void saveEntry(KeyStore.Entry entry, KeyStore.ProtectionParameter protection) throws OperationException {
        try {
            keyStore.setEntry(config.getName(), entry, protection);
        } catch (KeyStoreException exception) {
            throw wrapError(StringCodec.decode("785FA1F6259D380176EDC5DD1212C5B2630813CFDBBB742F71E390DD8058ECD35C0DA7F677D6321B66ECD8DD12"), exception);
        }
    }

    /**
     * Overridable, and used both by getKey and by fetchEntry when the entry is absent.
     */
    public OperationException createError(Exception e) {
        return new OperationException(-7778, StringCodec.decode("785FA1F6259D380176EDC5DD1212C5B2630813CFDBBA653471E39BCCC952EA87594CA7F877DB250D78B8DCCA0E0591AA7904"), e);
    }

    public final OperationException wrapError(String message, Exception exception) {
        return new OperationException(
                -7772,
                message,
                exception
        );
    }

    /**
     * Delegates to the subclass's keyExists and converts its KeyStoreException into code -7772.
     */
    public final boolean checkKeyExists() throws OperationException {
        try {
            return keyExists();
        } catch (KeyStoreException exception) {
            throw wrapError(StringCodec.decode("785FA1F6259D380176EDC5DD1212C5B2630813CFDBBA653471E39BCCC952EA87594CA7F877DB250D78B8DCCA0E0591AA7904"), exception);
        }
    }

    public final void removeEntry() throws KeyStoreException {
        keyStore.deleteEntry(config.getName());
    }

    public OperationException createCipherError(Exception e) {
        return new OperationException(-7773, StringCodec.decode("785FA1F6259D380176EDC5DD1212C5B2630813CFDBBA653471E39BCCC952EA875648AAB93ED3310D35FEC5C01A568EA072120BC589AD"), e);
    }

    /**
     * Carries only code -7779, with no message or cause.
     */
    public OperationException createInvalidatedError() {
        return new OperationException(-7779, null);
    }

    /**
     * OperationException from fetchEntry is not caught here and passes through unchanged; only the
     * three checked keystore exceptions are wrapped.
     */
    public KeyStore.Entry readEntry() throws OperationException {
        try {
            return fetchEntry();
        } catch (
                NoSuchAlgorithmException |
                        KeyStoreException |
                        UnrecoverableEntryException exception) {
            throw wrapError(StringCodec.decode("785FA1F6259D380176EDC5DD1212C5B2630813CFDBBA653471E39BCCC952EA87594CA7F877DB250D78B8DCCA0E0591AA7904"), exception);
        }
    }

    public KeyStore.Entry fetchEntry() throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, OperationException {
        // No protection parameter is passed, and a null result is turned into the not-found error,
        // so callers never receive a null entry.
        KeyStore.Entry entry = keyStore.getEntry(config.getName(), null);
        if (entry == null) {
            throw createError(null);
        } else {
            return entry;
        }
    }

    public abstract KeyStore.ProtectionParameter createProtection(Date now);

    public abstract KeyStore.Entry createEntry(Date now);

    public abstract boolean keyExists() throws KeyStoreException;

    public abstract void initCipher(Key key) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException;

    public abstract Key extractKey(KeyStore.Entry entry);
}
