/*
 * Extends the base diagnostic payload with the device's state, the shared check results and the id
 * of the check that raised the report. buildPayload adds these keys on top of the JSON that
 * DiagnosticPayload builds, so the app part comes from the superclass.
 */
package app.integrity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An incident report: the app, the device's state and the results of the checks so far.
 */
public class BaseEvent extends DiagnosticPayload {
    public final DeviceProperties deviceProperties;
    public final EventAggregator checks;
    public final String checkId;

    public BaseEvent(AppInfo appInfo, DeviceProperties deviceProperties, EventAggregator checks, String checkId, boolean hasError) {
        super(appInfo, hasError);
        this.deviceProperties = deviceProperties;
        this.checks = checks;
        this.checkId = checkId;
    }

    @Override
    public JSONObject buildPayload() throws JSONException {
        JSONObject data = super.buildPayload();
        DeviceProperties p = deviceProperties;
        // Each device property goes into a nested deviceState object, one key per getter. A getter
        // that returns a null object leaves its key out, since JSONObject.put removes a key given
        // null.
        JSONObject state = new JSONObject();
        state.put("securityPatch", p.getSecurityPatch());
        state.put("biometric", p.getBiometricStatus());
        state.put("lockScreen", p.getDeviceStateText());
        state.put("network", p.getConnectivityText());
        state.put("globalSetting", p.getGlobalSettingOn());
        state.put("playServices", p.getPlayServicesOk());
        state.put("packageFound", p.getPackageFound());
        state.put("propertyOne", p.getPropertyOne());
        state.put("propertyTwo", p.getPropertyTwo());
        state.put("propertyThree", p.getPropertyThree());
        state.put("fileState", p.getFileState());
        state.put("flagOne", p.getFlagOne());
        state.put("flagTwo", p.getFlagTwo());
        data.put("deviceState", state);
        // checks is the tracker's shared aggregator, so the report carries every result recorded
        // up to the moment the payload is built, not the moment the event was created.
        data.put("checks", checks.toJson());
        data.put("checkId", checkId);
        return data;
    }
}
