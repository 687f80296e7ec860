package functions;

/**
 * A function of one argument.
 */
public interface Function {
    Object invoke(Object value);
}
