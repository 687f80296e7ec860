/*
 * A CodedException carrying a numeric code and a message, optionally with a cause. RootChecker
 * reads the code to tell -7779 apart from other failures.
 */
package app.integrity;

public class OperationException extends CodedException {
  public OperationException(int code, String message) {
    super(code, message);
  }

  public OperationException(int code, String message, Throwable cause) {
    super(code, message, cause);
  }
}
