/*
 * Turns hex text into bytes, XORs each byte with KEY repeated cyclically, and builds a String with
 * the platform default charset. KEY must not be empty, or the modulo divides by zero.
 */
package app.integrity;

public class StringCodec {
    public static byte[] KEY = {0};

    public static String decode(String hex) {
        return xorDecode(hexToBytes(hex));
    }

    public static String xorDecode(byte[] data) {
        byte[] result = new byte[data.length];

        for (int i = 0; i < data.length; i++) {
            result[i] = (byte) (data[i] ^ KEY[i % KEY.length]);
        }

        return new String(result);
    }

    public static byte[] hexToBytes(String hex) {
        // Each pair of hex digits forms one byte; for example, "4f" gives 0x4f. An odd length
        // makes charAt(i+1) throw at the last digit.
        byte[] result = new byte[hex.length() / 2];

        for (int i = 0; i < hex.length(); i += 2) {
            result[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) +
                    Character.digit(hex.charAt(i+1), 16));
        }

        return result;
    }
}
