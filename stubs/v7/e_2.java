package v7;

/**
 * Stand-in for the app-store client's source selector (see f_2).
 */
public final class e_2 {
    public enum b_2 {
        V_3
    }
}
