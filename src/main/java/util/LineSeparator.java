package util;

public final class LineSeparator {
    private LineSeparator() {
    }

    /**
     * @return the platform's line separator, or null when the system does not report one
     */
    public static String get() {
        return System.getProperty("line.separator");
    }
}
