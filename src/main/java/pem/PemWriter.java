/*
 * Writes PEM blocks: a BEGIN line, any headers followed by a blank line, the Base64 content in
 * lines of at most 64 characters, then an END line. I/O failures are rethrown unchecked rather
 * than declared.
 */
package pem;

import org.bouncycastle.util.Strings;
import org.bouncycastle.util.encoders.Base64;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;

public class PemWriter extends BufferedWriter {
    private char[] buffer;
    private final int separatorLength;

    public PemWriter(Writer writer) {
        super(writer);
        // The 64-character buffer sets the width of each Base64 body line.
        this.buffer = new char[64];
        String lineSeparator = Strings.lineSeparator();
        if (lineSeparator != null) {
            this.separatorLength = lineSeparator.length();
        } else {
            this.separatorLength = 2;
        }
    }

    private void writeEncodedBody(byte[] content) {
        try {
            byte[] encoded = Base64.encode(content);
            int offset = 0;
            // Each pass copies up to 64 encoded bytes into the buffer and writes them as one line;
            // for example, 100 encoded bytes give a 64-character line and then a 36-character
            // line. Empty content writes no body lines.
            while (offset < encoded.length) {
                int count = 0;
                char[] line;
                while (true) {
                    line = this.buffer;
                    if (count == line.length || offset + count >= encoded.length) {
                        break;
                    }
                    line[count] = (char) encoded[offset + count];
                    count++;
                }
                write(line, 0, count);
                newLine();
                // Advancing by the full buffer length is enough, because only the last line can be
                // shorter.
                offset += this.buffer.length;
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    private void writeFooter(String type) {
        try {
            write("-----END " + type + "-----");
            newLine();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    private void writeHeader(String type) {
        try {
            write("-----BEGIN " + type + "-----");
            newLine();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public void writeObject(PemSource pemSource) {
        try {
            PemObject pemObject = pemSource.toPemObject();
            writeHeader(pemObject.getType());
            // The blank line separating headers from the body is written only when headers exist.
            if (!pemObject.getHeaders().isEmpty()) {
                for (PemHeader pemHeader : (List<PemHeader>) pemObject.getHeaders()) {
                    write(pemHeader.getName());
                    write(": ");
                    write(pemHeader.getValue());
                    newLine();
                }
                newLine();
            }
            writeEncodedBody(pemObject.getContent());
            writeFooter(pemObject.getType());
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
