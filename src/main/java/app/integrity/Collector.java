/*
 * Contract for a check that reports whether it is enabled and starts with a Context.
 */
package app.integrity;

import android.content.Context;

public interface Collector {
    boolean isEnabled();
    void start(Context context);
}
