/*
 * ValueListener that ignores every progress value it receives.
 */
package app.integrity;

public class NoOpThrottle implements ValueListener {
    @Override public void onProgress(int progress) {}
}
