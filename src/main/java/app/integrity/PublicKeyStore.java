/*
 * Persists an algorithm name and a public key in HashedPrefs under two fixed keys. The key is
 * stored as Base64 of its encoded form and rebuilt through KeyFactory when read. Both getters
 * return null when their entry is absent, and getPublicKey also returns null when the key cannot
 * be rebuilt.
 */
package app.integrity;

import android.content.Context;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

public class PublicKeyStore {
  public static final String ALGORITHM_KEY = StringCodec.decode("5F44BDFD3ED3303D74F6D3DD181F819A6205");
  public static final String PUBLIC_KEY_NAME = StringCodec.xorDecode(StringCodec.hexToBytes("5F44BDFD3ED3303D65EDD5C31E15BAAE6E18"));
  public final HashedPrefs prefs;

  public PublicKeyStore(Context context) {
    prefs = new HashedPrefs(context);
  }

  public void putAlgorithm(String algorithm) {
    prefs.putString(StringCodec.decode("5F44BDFD3ED3303D74F6D3DD181F819A6205"), algorithm);
  }

  public void putPublicKey(PublicKey publicKey) {
    // Encoded with NO_WRAP, the same flag getPublicKey uses to decode.
    prefs.putString(StringCodec.decode("5F44BDFD3ED3303D65EDD5C31E15BAAE6E18"), Base64.encodeToString(publicKey.getEncoded(), Base64.NO_WRAP));
  }

  public boolean hasAlgorithm() {
    return prefs.hasKey(StringCodec.decode("5F44BDFD3ED3303D74F6D3DD181F819A6205"));
  }

  /**
   * Both the hasKey check and the read go through HashedPrefs' hashed-then-plain lookup, so they
   * agree on which entry they see.
   */
  public String getAlgorithm() {
    if (!prefs.hasKey(StringCodec.decode("5F44BDFD3ED3303D74F6D3DD181F819A6205"))) {
      return null;
    }
    return prefs.getString(StringCodec.xorDecode(StringCodec.hexToBytes("5F44BDFD3ED3303D74F6D3DD181F819A6205")));
  }

  /**
   * The stored bytes are read as X.509 encoding. The KeyFactory algorithm is a fixed name and does
   * not depend on what putAlgorithm stored. Base64.decode runs outside the try, so a malformed
   * stored string throws IllegalArgumentException to the caller; only rebuild failures become
   * null.
   */
  public PublicKey getPublicKey() {
    if (!prefs.hasKey(StringCodec.decode("5F44BDFD3ED3303D65EDD5C31E15BAAE6E18"))) {
      return null;
    }
    byte[] encodedKey = Base64.decode(prefs.getString(StringCodec.xorDecode(StringCodec.hexToBytes("5F44BDFD3ED3303D65EDD5C31E15BAAE6E18"))), Base64.NO_WRAP);
    try {
      return KeyFactory.getInstance(StringCodec.xorDecode(StringCodec.hexToBytes("6F7E92"))).generatePublic(new X509EncodedKeySpec(encodedKey));
    } catch (Exception ignored) {
      // Silently ignored.
    }
    return null;
  }
}
