package store;

/**
 * Stand-in for the app-store client's app record (see StoreClient): the app's signature and
 * package name.
 */
public final class AppRecord {
    private final String signature;
    private final String packageName;

    public AppRecord(String signature, String packageName) {
        this.signature = signature;
        this.packageName = packageName;
    }

    public String getSignature() {
        return signature;
    }

    public String getPackageName() {
        return packageName;
    }
}
