package app.integrity;

import android.content.Context;

import app.options.ProbeListener;

/**
 * The extra rule of the checks; create also hands the settings' trusted values to the app.
 */
public final class SdkConfig {
    public final ExtraCheck extraCheck;

    public SdkConfig(ExtraCheck extraCheck) {
        this.extraCheck = extraCheck;
    }

    /**
     * Hands the trusted values to the app's AppInfo, keyed by the install id.
     */
    public static SdkConfig create(ServiceLocator serviceLocator, ProbeListener source, Context context, SettingsProvider.SessionHandler handler) {
        ServiceLocator.AppState state = serviceLocator.getAppState();
        ResultInfo checkSettings = new ResultInfo(state.installIdStore.installId, handler, InstanceIdHolder.getInstanceId(), null);
        state.getAppInfo().checkSettings = checkSettings;
        return new SdkConfig(new StoreRecordCheck(context));
    }

    /**
     * The extra rule: the app store's record of the app must name the app's own package.
     */
    public static final class StoreRecordCheck implements ExtraCheck {
        public final Context context;

        public StoreRecordCheck(Context context) {
            this.context = context;
        }

        @Override
        public String detect() {
            String recorded = SecurityInfoProvider.Companion.getOrCreate(context).getPackageName();
            if (recorded == null || recorded.equals(context.getPackageName())) {
                return null;
            }
            return "store records package " + recorded;
        }
    }
}
