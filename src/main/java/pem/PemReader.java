/*
 * Reads PEM blocks from a character stream. readPemObject skips lines until a BEGIN line, takes
 * the type label up to the first dash, and readBody collects header lines and Base64 body lines
 * until the matching END line. I/O failures, including a missing END line, are rethrown unchecked.
 */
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

    private PemObject readBody(String type) {
        try {
            String endMarker = "-----END " + type;
            StringBuffer body = new StringBuffer();
            ArrayList headers = new ArrayList();
            while (true) {
                String line = readLine();
                if (line != null) {
                    // The colon test runs before the END test, so any line containing a colon
                    // becomes a header, split at its first colon with the value trimmed.
                    if (line.indexOf(":") >= 0) {
                        int colon = line.indexOf(':');
                        headers.add(new PemHeader(line.substring(0, colon), line.substring(colon + 1).trim()));
                    } else if (line.indexOf(endMarker) != -1) {
                        break;
                    } else {
                        // Body lines are trimmed and concatenated, so line breaks and surrounding
                        // spaces never reach the Base64 decoder.
                        body.append(line.trim());
                    }
                } else {
                    throw new IOException(endMarker + " not found");
                }
            }
            return new PemObject(type, headers, Base64.decode(body.toString()));
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public PemObject readPemObject() {
        try {
            String line = readLine();
            // Returns null at end of input when no further BEGIN line exists.
            while (line != null && !line.startsWith("-----BEGIN ")) {
                line = readLine();
            }
            if (line != null) {
                // rest starts at the type label.
                String rest = line.substring("-----BEGIN ".length());
                // For "-----BEGIN CERTIFICATE-----" the type is "CERTIFICATE". An empty type gives
                // index 0 and returns null.
                int dash = rest.indexOf('-');
                if (dash > 0) {
                    return readBody(rest.substring(0, dash));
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
        throw (T) thrown;
    }
}
