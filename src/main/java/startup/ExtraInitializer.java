package startup;

import android.app.Activity;

import app.integrity.SecurityInfoProvider;

public final class ExtraInitializer {
    private ExtraInitializer() {
    }

    /**
     * Starts the provider of the app store's record of the app.
     */
    public static SecurityInfoProvider initialize(Activity activity) {
        return SecurityInfoProvider.Companion.getOrCreate(activity.getApplicationContext());
    }
}
