/*
 * Copies a bundled asset into the app's files directory while hashing it. The output path is kept
 * only when the Base64 digest equals a stored expected value. The constructor runs the extraction
 * once and stores the path, which is null on any failure or mismatch. getPath returns that stored
 * path.
 */
package app.integrity;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AssetExtractor {
  public static final String ASSET_NAME = StringCodec.decode("494CBFEA32DE");
  public static final String EXPECTED_HASH = StringCodec.xorDecode(StringCodec.hexToBytes("455EB7E920C43D0C21FFD4DA2142D4A87F583AF0D499383242C2B182945BF8D4085ABBA12FCA00015AD3DC92"));
  public static final String FILE_NAME = StringCodec.xorDecode(StringCodec.hexToBytes("494EB1"));
  public final String path;

  /**
   * Any exception leaves path null, so callers of getPath must handle null.
   */
  public AssetExtractor(Context context) {
    String extracted = null;
    try {
      extracted = extract(context);
    } catch (Exception ignored) {
    }
    path = extracted;
  }

  public String getPath() {
    return path;
  }

  // Copies the bundled asset into the files directory and returns its path only when the digest matches.
  public final String extract(Context context) {
    File outFile = new File(context.getFilesDir(), StringCodec.decode("494EB1"));
    // A previous file that cannot be deleted stops extraction with null instead of writing over
    // it.
    if (outFile.exists() && !outFile.delete()) {
      return null;
    }
    try (InputStream in = context.getAssets().open(StringCodec.xorDecode(StringCodec.hexToBytes("494CBFEA32DE")));
         FileOutputStream out = new FileOutputStream(outFile)) {
      // Digest of exactly the bytes copied. NO_WRAP keeps line breaks out of the string being
      // compared.
      String hash = Base64.encodeToString(digestCopy(in, out), Base64.NO_WRAP);
      // On a mismatch the method returns null before the flush, so no path is ever handed out for
      // unverified bytes.
      if (!StringCodec.xorDecode(StringCodec.hexToBytes("455EB7E920C43D0C21FFD4DA2142D4A87F583AF0D499383242C2B182945BF8D4085ABBA12FCA00015AD3DC92")).equals(hash)) {
        return null;
      }
      out.flush();
      return outFile.getAbsolutePath();
    } catch (Exception ignored) {
      return null;
    }
  }

  /**
   * Each chunk is written and then hashed, so the digest covers exactly the bytes written. The
   * loop ends when read reports end of stream. For example, a 20000-byte asset is read in chunks
   * of 8192, 8192 and 3616 bytes, then -1 ends the loop.
   */
  public final byte[] digestCopy(InputStream inputStream, OutputStream outputStream) throws IOException, NoSuchAlgorithmException {
    MessageDigest digest = MessageDigest.getInstance(StringCodec.decode("6E6592B4658861"));
    byte[] buffer = new byte[8192];
    while (true) {
      int read = inputStream.read(buffer);
      if (read <= 0) {
        return digest.digest();
      }
      outputStream.write(buffer, 0, read);
      digest.update(buffer, 0, read);
    }
  }
}
