/*
 * A CodedException built from a numeric code, a message and a cause, all passed unchanged to the
 * parent.
 */
package app.integrity;

public class NativeException extends CodedException {
  public NativeException(int code, String message, Throwable cause) {
    super(code, message, cause);
  }
}
