/*
 * Immutable name/value pair for a PEM header line, with equality and hashing that accept null for
 * either part.
 */
package pem;

public class PemHeader {
    private String name;
    private String value;

    public PemHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    private int hashPart(String part) {
        // Null parts hash to 1, so a header with both parts null hashes to 1 + 1 * 31 = 32.
        if (part == null) {
            return 1;
        }
        return part.hashCode();
    }

    private boolean sameText(String first, String second) {
        if (first == second) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }
        return first.equals(second);
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        // Also rejects null, because instanceof is false for null.
        if (!(obj instanceof PemHeader)) {
            return false;
        }
        PemHeader pemHeader = (PemHeader) obj;
        return pemHeader == this || sameText(this.name, pemHeader.name) && sameText(this.value, pemHeader.value);
    }

    @Override
    public int hashCode() {
        return hashPart(this.name) + (hashPart(this.value) * 31);
    }
}
