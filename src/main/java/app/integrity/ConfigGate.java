/*
 * Tells whether a key equals the string that StringCodec decodes from a hex value.
 */
package app.integrity;

public final class ConfigGate {
    public static boolean matches(String value, String key) {
        return key.equals(StringCodec.xorDecode(StringCodec.hexToBytes(value)));
    }
}
