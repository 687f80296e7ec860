/*
 * Base for a JSON payload that describes the running app. It combines the package name, OS and
 * device sections, a debug flag, the installer package when one is known, and a timestamp in the
 * system time zone. Keys and some fixed values are decoded through StringCodec at run time. The
 * source and the debug flag are fixed at construction, and each buildPayload call builds a new
 * object with a fresh timestamp.
 */
package app.integrity;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DiagnosticPayload {

    /**
     * These are decoded once during class initialisation, so a failure in StringCodec here
     * surfaces as an initialisation error for the whole class.
     */
    public static final String KEY_A = StringCodec.decode("");
    public static final String KEY_B = StringCodec.xorDecode(StringCodec.hexToBytes(""));
    public static final String KEY_C = StringCodec.xorDecode(StringCodec.hexToBytes(""));
    public static final String KEY_D = StringCodec.xorDecode(StringCodec.hexToBytes(""));
    public static final String KEY_E = StringCodec.xorDecode(StringCodec.hexToBytes(""));
    public static final String KEY_F = StringCodec.xorDecode(StringCodec.hexToBytes(""));
    public static final String KEY_G = StringCodec.xorDecode(StringCodec.hexToBytes(""));
    public static final String KEY_H = StringCodec.xorDecode(StringCodec.hexToBytes(""));
    public static final String KEY_I = StringCodec.xorDecode(StringCodec.hexToBytes(""));

    public final AppInfo source;
    public final boolean debug;

    public DiagnosticPayload(AppInfo source, boolean isDebug) {
        this.source = source;
        this.debug = isDebug;
    }

    /**
     * Formats the current instant with a decoded pattern in the device's default zone. The zone is
     * required because an Instant carries none, and formatting date fields without one throws.
     */
    public final String currentTimestamp() {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(StringCodec.decode(""))
                .withZone(ZoneId.systemDefault());
        return formatter.format(Instant.now());
    }

	public JSONObject buildPayload() throws JSONException {
        JSONObject result = new JSONObject();

        result.put(StringCodec.decode(""), source.getPackageName());
        result.put(StringCodec.xorDecode(StringCodec.hexToBytes("")), StringCodec.xorDecode(StringCodec.hexToBytes("")));
        result.put(StringCodec.xorDecode(StringCodec.hexToBytes("")), StringCodec.xorDecode(StringCodec.hexToBytes("")));
		// The OS and device sections are nested JSON objects, built new on each call.
		result.put(StringCodec.xorDecode(StringCodec.hexToBytes("")), new OsInfo().toJson());
        result.put(StringCodec.xorDecode(StringCodec.hexToBytes("")), new DeviceInfo(source.getContext()).toJson());
        result.put(StringCodec.xorDecode(StringCodec.hexToBytes("")), debug);

        // The installer entry is left out entirely when getInstallerPackage returns null; it is
        // not written as a null value.
        String installerPackage = source.getInstallerPackage();
        if (installerPackage != null) {
            result.put(StringCodec.xorDecode(StringCodec.hexToBytes("")), installerPackage);
        }

        result.put(StringCodec.xorDecode(StringCodec.hexToBytes("")), currentTimestamp());

        return result;
    }
}
