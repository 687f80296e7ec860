package app.integrity;

import android.content.Context;

import app.options.ProbeListener;

/**
 * What the checks are compared with: the trusted values of the settings and the extra rule.
 */
public final class SdkConfig {
    public final ResultInfo checkSettings;
    public final ExtraCheck extraCheck;

    public SdkConfig(ResultInfo checkSettings, ExtraCheck extraCheck) {
        this.checkSettings = checkSettings;
        this.extraCheck = extraCheck;
    }

    /**
     * Hands the trusted values to the app's AppInfo, keyed by the install id.
     */
    public static SdkConfig create(ServiceLocator serviceLocator, ProbeListener source, Context context, SettingsProvider.SessionHandler handler) {
        ServiceLocator.AppState state = serviceLocator.getAppState();
        ResultInfo checkSettings = new ResultInfo(state.installIdStore.installId, handler, InstanceIdHolder.getInstanceId(), null);
        state.getAppInfo().checkSettings = checkSettings;
        return new SdkConfig(checkSettings, new StoreRecordCheck(context));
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
