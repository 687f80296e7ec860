package functions;

/**
 * Gives the next value of a sequence on each call, and null once there are no more.
 */
public interface Source {
    Object invoke();
}
