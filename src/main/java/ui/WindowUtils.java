package ui;

import android.app.Activity;
import android.view.WindowManager;

public final class WindowUtils {
    private WindowUtils() {
    }

    /**
     * Sets whether the window is secure: kept out of screenshots, screen recordings and the
     * recent-apps preview.
     */
    public static void configure(Activity activity, boolean secure) {
        if (secure) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
