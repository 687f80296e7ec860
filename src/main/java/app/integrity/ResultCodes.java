package app.integrity;

/**
 * Reaction level of each check. Every check reacts at 3: it is enabled (above 2) and its report
 * is sent at once.
 */
public final class ResultCodes {
    public static final Integer CODE_A = 3;
    public static final Integer CODE_B = 3;
    public static final Integer CODE_C = 3;
    public static final Integer CODE_D = 3;
    public static final Integer CODE_E = 3;
    public static final Integer CODE_F = 3;
    public static final Integer CODE_G = 3;
    public static final Integer CODE_H = 3;

    private ResultCodes() {
    }
}
