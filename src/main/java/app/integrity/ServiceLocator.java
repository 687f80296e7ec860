/*
 * Creates the app's install id store and app description once from a context and hands them out
 * together as AppState, so every consumer shares the same instances.
 */
package app.integrity;

import android.content.Context;

public final class ServiceLocator {
    public final AppState appState;

    public ServiceLocator(Context context) {
        appState = new AppState(new InstallIdStore(context), new AppInfo(context));
    }

    public AppState getAppState() {
        return appState;
    }

    /**
     * The app's persistent state and its description.
     */
    public static final class AppState {
        public final InstallIdStore installIdStore;
        /**
         * SdkConfig.create sets the check settings on this AppInfo, so later readers of it see
         * them.
         */
        public final AppInfo appInfo;

        public AppState(InstallIdStore installIdStore, AppInfo appInfo) {
            this.installIdStore = installIdStore;
            this.appInfo = appInfo;
        }

        public AppInfo getAppInfo() {
            return appInfo;
        }
    }
}
