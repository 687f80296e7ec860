package pem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PemObject implements PemSource {
    /**
     * One read-only list is shared by every object built without headers.
     */
    private static final List EMPTY_HEADERS = Collections.unmodifiableList(new ArrayList());
    private byte[] content;
    private List headers;
    private String type;

    public PemObject(String str, byte[] bArr) {
        this(str, EMPTY_HEADERS, bArr);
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

    public PemObject(String str, List list, byte[] bArr) {
        this.type = str;
        // Callers get a read-only view, but later changes to the passed list still show through
        // it. The content array is stored as given, not copied.
        this.headers = Collections.unmodifiableList(list);
        this.content = bArr;
    }

    @Override
    public PemObject toPemObject() {
        return this;
    }
}
