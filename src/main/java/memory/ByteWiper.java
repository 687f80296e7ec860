package memory;

import java.util.Arrays;

/**
 * Clears secrets from memory once they are used.
 */
public final class ByteWiper {
    private ByteWiper() {
    }

    public static void wipe(byte[] bytes) {
        Arrays.fill(bytes, (byte) 0);
    }
}
