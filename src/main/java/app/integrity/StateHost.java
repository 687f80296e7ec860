/*
 * Callback through which a check reports a code with a message, reads the health status and sets a
 * level.
 */
package app.integrity;

public interface StateHost {
    void report(Integer code, String message);
    SettingsProvider.HealthStatus getState();
    void setLevel(Integer code);
}
