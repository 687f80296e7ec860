package app.integrity;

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
    // Only levels -1, 1 and 2 count as valid; any other value, 0 included, gives false.
    int level = super.loadKeyInfo().getSecurityLevel();
    if (level == -1 || level == 1 || level == 2) {
      return true;
    }
    return false;
  }
}
