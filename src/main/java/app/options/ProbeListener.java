package app.options;

/**
 * The SDK's configuration, supplied by the app.
 */
public interface ProbeListener {
    boolean isEnabled();

    /**
     * Trusted signing-certificate hashes, Base64 of the digest.
     */
    String[] getPrimaryValues();

    /**
     * Package names of the stores the app may be installed from.
     */
    String[] getSecondaryValues();

    /**
     * The expected package name.
     */
    String getValue();
}
