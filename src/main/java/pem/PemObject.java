/*
 * Holds one PEM block: its type label, an unmodifiable list of PemHeader entries and the decoded
 * content bytes, and serves itself as a PemSource.
 */
package pem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PemObject implements PemSource {
    /**
     * Shared by every object built without headers, so no new list is created for them.
     */
    private static final List EMPTY_HEADERS = Collections.unmodifiableList(new ArrayList());
    private byte[] content;
    private List headers;
    private String type;

    public PemObject(String type, byte[] content) {
        this(type, EMPTY_HEADERS, content);
    }

    public byte[] getContent() {
        return this.content;
    }

    public List getHeaders() {
        return this.headers;
    }

    public String getType() {
        return this.type;
    }

    public PemObject(String type, List headers, byte[] content) {
        this.type = type;
        // Headers are exposed as an unmodifiable view; the content array is stored and returned
        // without copying.
        this.headers = Collections.unmodifiableList(headers);
        this.content = content;
    }

    @Override
    public PemObject toPemObject() {
        return this;
    }
}
