package pem;

/**
 * Anything that can be written as a PEM block.
 */
public interface PemSource {
    PemObject toPemObject();
}
