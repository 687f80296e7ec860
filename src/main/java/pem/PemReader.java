package pem;

import org.bouncycastle.util.encoders.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

public class PemReader extends BufferedReader {
    public PemReader(Reader reader) {
        super(reader);
    }

    /**
     * Reads lines until one contains the END marker for this type. Any line with a colon becomes a
     * header, split at the first colon with the value trimmed. Every other line is trimmed and
     * appended to the base64 body. End of input before the marker throws IOException.
     */
    private PemObject readBody(String str) {
        try {
            String str2 = "-----END " + str;
            StringBuffer stringBuffer = new StringBuffer();
            ArrayList arrayList = new ArrayList();
            while (true) {
                String readLine = readLine();
                if (readLine != null) {
                    if (readLine.indexOf(":") >= 0) {
                        int indexOf = readLine.indexOf(58);
                        arrayList.add(new PemHeader(readLine.substring(0, indexOf), readLine.substring(indexOf + 1).trim()));
                    } else if (readLine.indexOf(str2) != -1) {
                        break;
                    } else {
                        stringBuffer.append(readLine.trim());
                    }
                } else {
                    throw new IOException(str2 + " not found");
                }
            }
            return new PemObject(str, arrayList, Base64.decode(stringBuffer.toString()));
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public PemObject readPemObject() {
        try {
            String readLine = readLine();
            // Skips any text before the first BEGIN line. Returns null at end of input.
            while (readLine != null && !readLine.startsWith("-----BEGIN ")) {
                readLine = readLine();
            }
            if (readLine != null) {
                // 11 is the length of "-----BEGIN ", so rest starts at the type label.
                String rest = readLine.substring(11);
                // 45 is '-'. For "-----BEGIN CERTIFICATE-----" the type is "CERTIFICATE". An empty
                // type gives index 0 and returns null.
                int indexOf = rest.indexOf(45);
                if (indexOf > 0) {
                    return readBody(rest.substring(0, indexOf));
                }
            }
            return null;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so the original checked exception propagates unchanged
        // without a throws clause. The return type lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
