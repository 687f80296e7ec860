/*
 * Manages a symmetric key held in a Java KeyStore under a configured name. createEntry makes a
 * random key of keySize bytes and labels it with the alias as its algorithm, and createProtection
 * gives the store purposes, block mode and padding with no user authentication. keyExists needs
 * the name to hold a secret-key entry. isValid loads the stored key, reads its KeyInfo through a
 * SecretKeyFactory, checks purposes, size and algorithm against the parameters, and reports
 * whether the key sits in secure hardware.
 */
package app.integrity;

import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProtection;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.SecretKeySpec;

public class SecretKeyEntryProvider extends BaseKeyHandler {

    public final KeyParameters parameters;

    /**
     * keySize is in bytes: createEntry allocates that many bytes, and checkKeyInfo compares it
     * with the KeyInfo size in bits divided by 8. The constructor refuses zero or negative sizes.
     */
    public static class KeyParameters extends KeyConfig {
        public final int keySize;
        public final int purposes;
        public final String blockMode;
        public final String padding;

        public KeyParameters(String alias, int keySize, String keyName, int purposes,
                            String blockMode, String padding) {
            super(alias, keyName);

            if (keySize <= 0) {
                throw new IllegalArgumentException(StringCodec.decode(""));
            }
            this.keySize = keySize;
            this.purposes = purposes;
            this.blockMode = blockMode;
            this.padding = padding;
        }

        public String getBlockMode() {
            return blockMode;
        }

        public int getKeySize() {
            return keySize;
        }

        public String getPadding() {
            return padding;
        }

        public int getPurposes() {
            return purposes;
        }
    }

    public SecretKeyEntryProvider(KeyParameters params, KeyStore keyStore) {
        super(params, keyStore);
        parameters = params;
    }

    @Override
    public Key extractKey(KeyStore.Entry entry) {
        return ((KeyStore.SecretKeyEntry) entry).getSecretKey();
    }

    @Override
    public KeyStore.Entry createEntry(Date now) {
        // For example, keySize 32 gives 32 random bytes, which KeyInfo later reports as 256 bits.
        byte [] encodedKey = new byte[parameters.getKeySize()];
        new SecureRandom().nextBytes(encodedKey);
        // The alias doubles as the key's algorithm name, and checkKeyInfo compares it against
        // key.getAlgorithm().
        SecretKey key = new SecretKeySpec(encodedKey, parameters.getAlias());
        return new KeyStore.SecretKeyEntry(key);
    }

    @Override
    public boolean isValid() throws OperationException {
        KeyInfo keyInfo = loadKeyInfo();
        return keyInfo.isInsideSecureHardware();
    }

    @Override
    public KeyStore.ProtectionParameter createProtection(Date now) {
        // Purposes go to the builder as given, the block mode and the padding each hold one value,
        // and using the key needs no user authentication.
        return new KeyProtection.Builder(parameters.getPurposes())
                .setBlockModes(parameters.getBlockMode())
                .setEncryptionPaddings(parameters.getPadding())
                .setUserAuthenticationRequired(false)
                .setUserAuthenticationValidityDurationSeconds(Integer.MAX_VALUE)
                .build();
    }

    @Override
    public void initCipher(Key key) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        // Initialising a decoded transformation for encryption puts the key to use, and any
        // failure surfaces as one of the declared exceptions. The cipher itself is not kept.
        Cipher cipher = Cipher.getInstance(StringCodec.decode(""));
        cipher.init(Cipher.ENCRYPT_MODE, key);
    }

    public final KeyInfo getKeyInfo(SecretKey key) throws OperationException {
        try {
            SecretKeyFactory secretKeyFactory =
                    SecretKeyFactory.getInstance(key.getAlgorithm(), StringCodec.decode(""));
            return (KeyInfo) secretKeyFactory.getKeySpec(key, KeyInfo.class);
        } catch (InvalidKeySpecException kse) {
            // An unreadable key spec goes to the general error builder, while a missing algorithm
            // or provider, or a provider failure, goes to the cipher error builder.
            throw super.createError(kse);
        } catch (NoSuchAlgorithmException
                | NoSuchProviderException
                | ProviderException ise) {
            throw super.createCipherError(ise);
        }
    }

    public final void checkKeyInfo(Key key, KeyInfo keyInfo) throws OperationException {
        int keyPurposes = keyInfo.getPurposes();
        // KeyInfo reports bits, and dividing by Byte.SIZE gives bytes: 256 / 8 = 32, matching
        // keySize.
        int keySize = keyInfo.getKeySize() / Byte.SIZE;
        String algorithm = key.getAlgorithm();

        // Any mismatch in purposes, size or algorithm fails with code -7779 and no message.
        if (keyPurposes != parameters.getPurposes() || keySize != parameters.getKeySize()
                || !parameters.getAlias().equals(algorithm)) {
            throw new OperationException(-7779, null);
        }
    }

    @Override
    public boolean keyExists() throws KeyStoreException {
        // Both checks are needed, so that an alias holding another kind of entry is not counted as
        // an existing secret key.
        return keyStore.containsAlias(config.getName()) && keyStore.entryInstanceOf(config.getName(), getEntryClass());
    }

    public Class <? extends KeyStore.Entry> getEntryClass() {
        return KeyStore.SecretKeyEntry.class;
    }

    public KeyInfo loadKeyInfo() throws OperationException {
        Key key = getKey();
        // The cast assumes the stored key is a SecretKey, which matches the entry class that
        // keyExists requires.
        KeyInfo keyInfo = getKeyInfo((SecretKey) key);
        checkKeyInfo(key, keyInfo);
        return keyInfo;
    }
}
