/*
 * Extends BaseEvent's JSON payload with an array of package names of enabled accessibility
 * services. The static enabledServices collects such a set from the system AccessibilityManager,
 * in the form the constructor accepts. buildPayload adds the array only when a set was supplied.
 */
package app.integrity;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccessibilityReport extends BaseEvent {
  public static final String SERVICES_KEY = StringCodec.decode("5C4EB0FC24CE3E007CF4DEDB0E3795B578");
  public final Set<String> services;

  public AccessibilityReport(AppInfo appInfo, DeviceProperties deviceProperties, EventAggregator checks, Set<String> services, String checkId, boolean hasError) {
    super(appInfo, deviceProperties, checks, checkId, hasError);
    this.services = services;
  }

  @Override
  public JSONObject buildPayload() throws JSONException {
    JSONObject data = super.buildPayload();
    if (services != null) {
      JSONArray apps = new JSONArray();
      for (String service : services) {
        apps.put(service);
      }
      data.put(SERVICES_KEY, apps);
    }
    return data;
  }

  /**
   * Never returns null: an unavailable manager or an empty list both give a new empty set. Package
   * names are deduplicated, so two enabled services from one package produce a single entry.
   */
  public static Set<String> enabledServices(Context context) {
    AccessibilityManager manager = (AccessibilityManager) context.getSystemService(StringCodec.decode("5C4EB0FC24CE3E007CF4DEDB0E"));
    if (manager == null) {
      return new HashSet<>();
    }
    // FEEDBACK_ALL_MASK sets every bit of the mask, so services of all feedback types are listed.
    List<AccessibilityServiceInfo> enabledList = manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
    if (enabledList == null || enabledList.isEmpty()) {
      return new HashSet<>();
    }
    HashSet<String> packages = new HashSet<>(enabledList.size());
    for (AccessibilityServiceInfo info : enabledList) {
      packages.add(info.getResolveInfo().serviceInfo.applicationInfo.packageName);
    }
    return packages;
  }
}
