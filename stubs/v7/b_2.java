package v7;

/**
 * Stand-in for the app-store client's app record (see f_2): a() is the signature, b() the
 * package name.
 */
public final class b_2 {
    private final String signature;
    private final String packageName;

    public b_2(String signature, String packageName) {
        this.signature = signature;
        this.packageName = packageName;
    }

    public String a() {
        return signature;
    }

    public String b() {
        return packageName;
    }
}
