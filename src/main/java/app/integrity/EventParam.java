package app.integrity;

/**
 * A finding that carries certificates.
 */
public interface EventParam extends JsonCallback {
}
