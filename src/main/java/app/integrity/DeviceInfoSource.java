/*
 * Read-only source of an app's package name, signature and store name.
 */
package app.integrity;

public interface DeviceInfoSource {
    String getPackageName();

    String getSignature();

    String getStoreName();
}
