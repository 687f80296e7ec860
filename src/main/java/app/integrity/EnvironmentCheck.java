package app.integrity;

import android.content.Context;

import java.util.Arrays;

/**
 * Checks that the app was installed by one of the allowed stores.
 */
public class EnvironmentCheck extends FlagPolicyTask {
    public final ResultInfo trustConfig;

    public EnvironmentCheck(EventTracker tracker, BitFlags flags, StateHost host, ResultInfo trustConfig) {
        super(tracker, flags, host, FlagWriter.FlagKeys.INSTALLER);
        this.trustConfig = trustConfig;
    }

    @Override
    public void start(Context context) {
        processResult(collect(() -> new CheckResult(!checkInstaller(context), true, true)));
    }

    /**
     * An empty list of stores allows any installer.
     *
     * @return true when the installer is missing or not an allowed store
     */
    public final boolean checkInstaller(Context context) {
        String[] stores = trustConfig.getLabels();
        if (stores.length == 0) {
            return false;
        }
        String installer = new AppInfo(context).getInstallerPackage();
        if (installer != null && Arrays.asList(stores).contains(installer)) {
            return false;
        }
        addStringPair("installer", installer);
        return true;
    }
}
