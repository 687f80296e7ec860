/*
 * Round-trip tests of PemWriter and PemReader through strings: the layout of written blocks,
 * headers, empty bodies, errors and text without a block. write flushes into a StringWriter, and
 * read parses the first block it finds.
 */
package pem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;

public class PemTest {
    /**
     * flush's IOException is turned into an AssertionError so callers need no throws clause.
     */
    private static String write(PemObject object) {
        StringWriter out = new StringWriter();
        PemWriter writer = new PemWriter(out);
        writer.writeObject(object);
        try {
            writer.flush();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return out.toString();
    }

    private static PemObject read(String text) {
        return new PemReader(new StringReader(text)).readPemObject();
    }

    @Test
    public void blocksRoundTripWithAndWithoutHeaders() {
        byte[] content = new byte[100];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) i;
        }
        // 100 bytes become 136 Base64 characters (33 full groups of three give 132, and the last
        // byte gives 4 with padding), written as lines of 64, 64 and 8.
        String text = write(new PemObject("CERTIFICATE", content));
        // Split on the platform separator because the writer ends its lines with it.
        String[] lines = text.split(System.lineSeparator());
        assertEquals("-----BEGIN CERTIFICATE-----", lines[0]);
        assertEquals(64, lines[1].length());
        assertEquals(64, lines[2].length());
        assertEquals(8, lines[3].length());
        assertEquals("-----END CERTIFICATE-----", lines[4]);
        // Text before the BEGIN line is skipped, and the reader accepts \n line ends even where
        // the platform separator differs.
        PemObject back = read("leading text\n" + text);
        assertEquals("CERTIFICATE", back.getType());
        assertArrayEquals(content, back.getContent());
        assertTrue(back.getHeaders().isEmpty());

        List<PemHeader> headers = List.of(new PemHeader("Proc-Type", "4,ENCRYPTED"), new PemHeader("DEK-Info", "AES-128-CBC,00"));
        PemObject withHeaders = read(write(new PemObject("RSA PRIVATE KEY", headers, new byte[]{1, 2, 3})));
        // Headers come back in the order written, compared with PemHeader's equals.
        assertEquals(headers, withHeaders.getHeaders());
        assertArrayEquals(new byte[]{1, 2, 3}, withHeaders.getContent());
    }

    @Test
    public void emptyContentWritesNoBodyLine() {
        // Only the BEGIN and END lines are written for empty content.
        assertEquals(2, write(new PemObject("EMPTY", new byte[0])).split(System.lineSeparator()).length);
    }

    @Test
    public void missingEndLineIsAnError() {
        IOException error = assertThrows(IOException.class, () -> read("-----BEGIN CERTIFICATE-----\nAQID\n"));
        assertEquals("-----END CERTIFICATE not found", error.getMessage());
    }

    @Test
    public void textWithoutABlockOrTypeGivesNull() {
        assertNull(read("no block here\n"));
        // A BEGIN line with an empty type is not taken as a block.
        assertNull(read("-----BEGIN -----\nAQID\n-----END -----\n"));
    }

    @Test
    public void headersCompareByNameAndValue() {
        assertEquals(new PemHeader(null, "v"), new PemHeader(null, "v"));
        assertEquals(new PemHeader(null, "v").hashCode(), new PemHeader(null, "v").hashCode());
        // Name and value are compared in place, so swapping them gives a different header.
        assertTrue(!new PemHeader("a", "b").equals(new PemHeader("b", "a")));
    }
}
