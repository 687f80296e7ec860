/*
 * Callback whose single method receives an integer progress marker.
 */
package app.integrity;

public interface ValueListener {
    void onProgress(int marker);
}
