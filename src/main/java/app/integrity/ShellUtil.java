/*
 * Static helpers that start a command with Runtime.exec and read its standard output. execOrThrow
 * runs the command, reads the output, then destroys the process. execForOutput wraps execOrThrow
 * and turns any exception into null.
 */
package app.integrity;

import java.io.IOException;
import java.io.InputStream;
import java.util.NoSuchElementException;
import java.util.Scanner;

public class ShellUtil {
  /**
   * Only the output stream is returned, so the caller cannot wait for or destroy the process.
   */
  public static InputStream startProcess(String command) throws IOException {
    Process process = Runtime.getRuntime().exec(command);
    if (process == null) {
      return null;
    }
    return process.getInputStream();
  }

  /**
   * Starts the command; the process is returned once it has started.
   */
  public static Process runCommand(String command) throws IOException {
    return Runtime.getRuntime().exec(command);
  }

  /**
   * Takes the first token under the delimiter pattern and trims it. A stream with no token gives
   * null.
   */
  public static String readOutput(InputStream inputStream) {
    try {
      return new Scanner(inputStream).useDelimiter(StringCodec.decode("616C")).next().trim();
    } catch (NoSuchElementException ignored) {
      return null;
    }
  }

  public static String execForOutput(String command) {
    try {
      return execOrThrow(command);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * The output is read before the finally block destroys the process. The exit status is never
   * checked.
   */
  public static String execOrThrow(String command) throws IOException {
    Process process = runCommand(command);
    try {
      return readOutput(process.getInputStream());
    } finally {
      // Destroying the process also closes its streams.
      process.destroy();
    }
  }
}
