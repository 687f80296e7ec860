/*
 * Callback that turns one parsed PemObject into a result.
 */
package pem;

public interface PemProcessor {
    Object process(PemObject pemObject);
}
