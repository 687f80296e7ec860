package pem;

public class PemHeader {
    private String name;
    private String value;

    public PemHeader(String str, String str2) {
        this.name = str;
        this.value = str2;
    }

    /**
     * A null part hashes to 1 instead of throwing, so headers with a null name or value can still
     * be hash keys.
     */
    private int hashPart(String str) {
        if (str == null) {
            return 1;
        }
        return str.hashCode();
    }

    /**
     * Null-tolerant equality: two nulls match, and a single null never matches.
     */
    private boolean sameText(String str, String str2) {
        if (str == str2) {
            return true;
        }
        if (str == null || str2 == null) {
            return false;
        }
        return str.equals(str2);
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PemHeader)) {
            return false;
        }
        PemHeader pemHeader = (PemHeader) obj;
        return pemHeader == this || sameText(this.name, pemHeader.name) && sameText(this.value, pemHeader.value);
    }

    @Override
    public int hashCode() {
        // Name and value get different weights, so swapping them usually changes the hash.
        return hashPart(this.name) + (hashPart(this.value) * 31);
    }
}
