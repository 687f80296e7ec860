/*
 * A PrefsStore that writes each key as the Base64 digest of the plain key. Reads try the hashed
 * key first and then the plain one, so entries stored either way are found. Construction passes a
 * fixed file name and key list to the parent, deletes an older file under the data directory, and
 * removes one hashed key. PublicKeyStore keeps its values here.
 */
package app.integrity;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

public class HashedPrefs extends PrefsStore {
  /**
   * Passed unchanged to the PrefsStore constructor together with FILE_SUFFIX.
   */
  public static final String[] HASHED_KEYS = {StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEA8")), StringCodec.xorDecode(StringCodec.hexToBytes("7E42BEA8")), StringCodec.xorDecode(StringCodec.hexToBytes("5E62BEA8")), StringCodec.xorDecode(StringCodec.hexToBytes("7E62BEA8")), StringCodec.xorDecode(StringCodec.hexToBytes("5E429EA8")), StringCodec.xorDecode(StringCodec.hexToBytes("7E429EA8")), StringCodec.xorDecode(StringCodec.hexToBytes("5E629EA8")), StringCodec.xorDecode(StringCodec.hexToBytes("7E629EA8")), StringCodec.xorDecode(StringCodec.hexToBytes("7E629EA8")), StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEAB")), StringCodec.xorDecode(StringCodec.hexToBytes("7E42BEAB")), StringCodec.xorDecode(StringCodec.hexToBytes("5E62BEAB")), StringCodec.xorDecode(StringCodec.hexToBytes("7E62BEAB")), StringCodec.xorDecode(StringCodec.hexToBytes("5E429EAB")), StringCodec.xorDecode(StringCodec.hexToBytes("7E429EAB")), StringCodec.xorDecode(StringCodec.hexToBytes("5E629EAB")), StringCodec.xorDecode(StringCodec.hexToBytes("7E629EAB")), StringCodec.xorDecode(StringCodec.hexToBytes("7E629EAB")), StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEAA")), StringCodec.xorDecode(StringCodec.hexToBytes("7E42BEAA")), StringCodec.xorDecode(StringCodec.hexToBytes("5E62BEAA")), StringCodec.xorDecode(StringCodec.hexToBytes("7E62BEAA")), StringCodec.xorDecode(StringCodec.hexToBytes("5E429EAA")), StringCodec.xorDecode(StringCodec.hexToBytes("7E429EAA")), StringCodec.xorDecode(StringCodec.hexToBytes("5E629EAA")), StringCodec.xorDecode(StringCodec.hexToBytes("7E629EAA")), StringCodec.xorDecode(StringCodec.hexToBytes("7E629EAA")), StringCodec.xorDecode(StringCodec.hexToBytes("5E42BEAD")), StringCodec.xorDecode(StringCodec.hexToBytes("7E42BEAD")), StringCodec.xorDecode(StringCodec.hexToBytes("5E62BEAD")), StringCodec.xorDecode(StringCodec.hexToBytes("7E62BEAD")), StringCodec.xorDecode(StringCodec.hexToBytes("5E429EAD")), StringCodec.xorDecode(StringCodec.hexToBytes("7E429EAD")), StringCodec.xorDecode(StringCodec.hexToBytes("5E629EAD")), StringCodec.xorDecode(StringCodec.hexToBytes("7E629EAD")), StringCodec.xorDecode(StringCodec.hexToBytes("7E629EAD"))};
  public static final String FILE_SUFFIX = StringCodec.decode("7C6591F13EEA0E2E66D2F2FD3317A7FD7B263DCD8D98440336C2BF8FD717FDF1445EABCC12F23F5376EA8F92");
  public static final String PREFIX = StringCodec.xorDecode(StringCodec.hexToBytes("694CBFEA32DE083145"));

  /**
   * The parent opens the store first, then the older file is deleted. The removed key is hashed
   * first so that it matches the form putString writes.
   */
  public HashedPrefs(Context context) {
    super(context, FILE_SUFFIX, HASHED_KEYS);
    deleteLegacyFile(context);
    removeKey(hash(StringCodec.decode("754CA0F132D9080F7CFFC5CE031381")));
  }

  // Falls back to the plain key when hashing fails.
  public static String hash(String key) {
    try {
      MessageDigest digest = MessageDigest.getInstance(StringCodec.decode("6E6592B4658861"));
      key = Base64.encodeToString(digest.digest(key.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    } catch (Exception ignored) {
      // Silently ignored.
    }
    return key;
  }

  @Override
  public void putString(String key, String value) {
    // Always writes under the hashed key. An entry stored under the plain key is left in place,
    // but getString prefers the hashed entry once it exists.
    super.putString(hash(key), value);
  }

  /**
   * Defined through getString, so a key counts as present when either its hashed or its plain form
   * holds a non-null value.
   */
  @Override
  public boolean hasKey(String key) {
    return getString(key) != null;
  }

  // Prefers the hashed key and falls back to the plain one.
  @Override
  public String getString(String key) {
    String hashedKey = hash(key);
    if (prefs.contains(hashedKey)) {
      return super.getString(hashedKey);
    }
    return super.getString(key);
  }

  /**
   * The path is the parent of the files directory, plus DATA_DIR, the prefix and a suffix. Every
   * exception is caught here, so construction continues even when the deletion fails.
   */
  public final void deleteLegacyFile(Context context) {
    try {
      File file = new File(context.getFilesDir().getParent() + DATA_DIR + StringCodec.decode("694CBFEA32DE083145") + StringCodec.decode("1355BEF5"));
      if (file.exists()) {
        Files.delete(file.toPath());
      }
    } catch (Exception e) {
      new OperationException(-7774, StringCodec.decode("7855B0FC27C93E0D7BB8D3DA051F8BA22B0E13CEDBB8722565EF8CDFCE5FE8D41D5FB6F438CB360E3B"), e);
    }
  }
}
