/*
 * A SecretKeyEntryProvider that reports readiness as whether its key exists. It reports validity
 * as whether the key info shows an unknown-secure, trusted-environment or StrongBox security
 * level.
 */
package app.integrity;

import android.security.keystore.KeyProperties;

import java.security.KeyStore;

public class SecureKeyStore extends SecretKeyEntryProvider {
  @Override
  public boolean isReady() throws OperationException {
    return checkKeyExists();
  }

  public SecureKeyStore(KeyParameters parameters, KeyStore keyStore) {
    super(parameters, keyStore);
  }

  @Override
  public boolean isValid() throws OperationException {
    // Only these three levels count as valid; any other value, software included, gives false.
    int level = super.loadKeyInfo().getSecurityLevel();
    if (level == KeyProperties.SECURITY_LEVEL_UNKNOWN_SECURE || level == KeyProperties.SECURITY_LEVEL_TRUSTED_ENVIRONMENT
        || level == KeyProperties.SECURITY_LEVEL_STRONGBOX) {
      return true;
    }
    return false;
  }
}
