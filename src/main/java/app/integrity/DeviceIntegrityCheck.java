/*
 * Compares build fields, known directories, telephony values and shell-read system properties with
 * lists in ReportConstants, and records each hit as a labelled string pair through addStringPair.
 * start calls performCheck, which runs every check inside collect and passes the resulting
 * CheckResult to apply. The Build field checks stop at the first matching list entry and record
 * only that one, while the property checks go through every rule and can record several pairs. A
 * DeviceRules match is added to one of the result groups, chosen by ConfigGate.
 */
package app.integrity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.List;

public class DeviceIntegrityCheck extends AbstractSettingTask {
    public DeviceIntegrityCheck(EventTracker eventTracker, BitFlags bitFlags, StateHost stateHost) {
        super(eventTracker, bitFlags, stateHost);
    }

    /**
     * Matching is by substring, so an entry matches any manufacturer string that contains it;
     * returning on the first hit means at most one pair is recorded.
     */
    public final boolean checkManufacturer() {
        for (String manufacturer : ReportConstants.MANUFACTURERS) {
            if (Build.MANUFACTURER.contains(manufacturer)) {
                addStringPair(StringCodec.decode("5E45B6FA3CF83A1779F9C3C0053B84AB7E071EC98FBD722571"), manufacturer);
                return true;
            }
        }
        return false;
    }

    public final boolean checkBrand() {
        for (String brand : ReportConstants.BRANDS) {
            if (Build.BRAND.contains(brand)) {
                addStringPair(StringCodec.decode("5E45B6FA3CF83A1779F9C3C0053497A46505"), brand);
                return true;
            }
        }
        return false;
    }

    /**
     * Used for rules without expected values: any non-empty output counts as a hit, and empty
     * output does not.
     */
    public final boolean reportHit(ResourceRule resourceRule, String contents) {
        if (!contents.isEmpty()) {
            addStringPair(StringCodec.decode("5E45B6FA3CED250D65FDC5DB0E218DAC680936D9B4A66C394CE4BBD7D550ECD3525F"), resourceRule.label);
            return true;
        }
        return false;
    }

    /**
     * Every expected value is compared for equality, and each match adds its own pair, so
     * duplicate values in a rule give duplicate pairs; the recorded text is the label and the
     * value joined by a fixed separator.
     */
    public final boolean matchPropertyValue(ResourceRule resourceRule, String value) {
        boolean matched = false;
        for (String expected : resourceRule.values) {
            if (value.equals(expected)) {
                addStringPair(StringCodec.decode("5E45B6FA3CF83A1779F9C3C0052697AA7B040DDE829E612C76EF8D"), resourceRule.label + StringCodec.xorDecode(StringCodec.hexToBytes("1D17F3")) + value);
                matched = true;
            }
        }
        return matched;
    }

    public final boolean checkDevice() {
        for (String device : ReportConstants.DEVICES) {
            if (Build.DEVICE.contains(device)) {
                addStringPair(StringCodec.decode("5E45B6FA3CF83A1779F9C3C0053280B362021A"), device);
                return true;
            }
        }
        return false;
    }

    public final boolean checkModel() {
        for (String model : ReportConstants.MODELS) {
            if (Build.MODEL.contains(model)) {
                addStringPair(StringCodec.decode("5E45B6FA3CF83A1779F9C3C0053B8AA16E0D"), model);
                return true;
            }
        }
        return false;
    }

    public final boolean checkHardware() {
        for (String hardware : ReportConstants.HARDWARE) {
            if (Build.HARDWARE.contains(hardware)) {
                addStringPair(StringCodec.decode("5E45B6FA3CF83A1779F9C3C0053E84B76F161ED89E"), hardware);
                return true;
            }
        }
        return false;
    }

    public final boolean checkFingerprint() {
        for (String fingerprint : ReportConstants.FINGERPRINTS) {
            if (Build.FINGERPRINT.contains(fingerprint)) {
                addStringPair(StringCodec.decode("5E45B6FA3CF83A1779F9C3C005308CAB6C040DDA89A16E34"), fingerprint);
                return true;
            }
        }
        return false;
    }

    /**
     * Only an existing directory counts, so a plain file at a listed path does not; a path that
     * throws SecurityException is skipped and the loop moves on.
     */
    public final boolean checkFilePaths() {
        for (String path : ReportConstants.DIRECTORIES) {
            File file = new File(path);
            try {
                if (file.exists() && file.isDirectory()) {
                    // A fixed string is recorded, not the matching path.
                    addStringPair(StringCodec.decode("5E45B6FA3CF83A1779F9C3C0052697AA6F141CDE"), StringCodec.decode("7F41A6FC04C936017EEB"));
                    return true;
                }
            } catch (SecurityException ignored) {
                // Ignore.
            }
        }

        return false;
    }

    public final boolean checkSystemProperties() {
        boolean matched = false;
        for (ResourceRule resourceRule : ReportConstants.RULES) {
            // One shell command is run per rule, built from a fixed prefix plus the rule label;
            // null output means the rule is skipped.
            String value = ShellUtil.execForOutput(StringCodec.decode("5A48A7E925D22742") + resourceRule.label);
            if (value != null) {
                // Non-short-circuit |= lets every rule run and record its pairs even after an
                // earlier hit.
                matched |= resourceRule.values == null ? reportHit(resourceRule, value) : matchPropertyValue(resourceRule, value);
            }
        }
        return matched;
    }

    public final boolean checkProduct() {
        for (String product : ReportConstants.PRODUCTS) {
            if (Build.PRODUCT.contains(product)) {
                addStringPair(StringCodec.decode("5E45B6FA3CF83A1779F9C3C0052697AA6F141CDE"), product);
                return true;
            }
        }
        return false;
    }

    public final TelephonyManager getTelephony(Context context) {
        TelephonyManager telephony = null;
        // Returns null from API 29 (Q) onward or when the permission is not granted, and
        // checkTelephony then reports no hit.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && context.checkSelfPermission(StringCodec.decode("5C43B7EB38D4334C65FDC5C21E0596AC640F51F8BE89441F53C2B1F4E563DEF37C7996")) == PackageManager.PERMISSION_GRANTED) {
            telephony = (TelephonyManager) context.getSystemService(StringCodec.xorDecode(StringCodec.hexToBytes("4D45BCF732")));
        }
        return telephony;
    }

    public final boolean checkTelephony(Context context) {
        TelephonyManager telephony = getTelephony(context);
        if (telephony == null) {
            return false;
        }
        // Short-circuit || stops at the first telephony hit, so at most one telephony pair is
        // recorded.
        return checkLine1Number(telephony) || checkSubscriberId(telephony) || checkSimSerial(telephony) || checkVoiceMail(telephony);
    }

    /**
     * A null value, which the TelephonyManager getters can return, counts as no match.
     */
    public final boolean matchesContaining(String value, String key) {
        boolean matched = false;
        if (value != null) {
            matched = value.contains(key);
        }
        return matched;
    }

    public final boolean checkLine1Number(TelephonyManager telephonyManager) {
        // The getter is called twice, once to test the value and once to record it.
        if (matchesContaining(telephonyManager.getLine1Number(), StringCodec.decode("0C18E6AC628F665720"))) {
            addStringPair(StringCodec.xorDecode(StringCodec.hexToBytes("5E45B6FA3CF13E0C70A9F9DA1A1480B7")), telephonyManager.getLine1Number());
            return true;
        }
        return false;
    }

    public final boolean checkSimSerial(TelephonyManager telephonyManager) {
        if (matchesContaining(telephonyManager.getSimSerialNumber(), StringCodec.decode("0514E3A8638C675127A9869E464ED0F43B564D9A"))) {
            addStringPair(StringCodec.xorDecode(StringCodec.hexToBytes("5E45B6FA3CEE3E0F46FDC5C6161A")), telephonyManager.getSimSerialNumber());
            return true;
        }
        return false;
    }

    public final boolean checkSubscriberId(TelephonyManager telephonyManager) {
        if (matchesContaining(telephonyManager.getSubscriberId(), StringCodec.decode("0E1CE3AB618D675225A8879F4746D5"))) {
            addStringPair(StringCodec.xorDecode(StringCodec.hexToBytes("5E45B6FA3CEE220066EADECD1204ACA1")), telephonyManager.getSubscriberId());
            return true;
        }
        return false;
    }

    public final boolean checkVoiceMail(TelephonyManager telephonyManager) {
        if (matchesContaining(telephonyManager.getVoiceMailNumber(), StringCodec.decode("0C18E6AC658C605725AC8E"))) {
            addStringPair(StringCodec.xorDecode(StringCodec.hexToBytes("5E45B6FA3CEB380B76FDFACE1E1AABB066031AD8")), telephonyManager.getVoiceMailNumber());
            return true;
        }
        return false;
    }

    @Override
    public void start(final Context context) {
        performCheck(context);
    }

    public void performCheck(final Context context) {
        super.apply(collect(new EventBuffer.ResultFactory() {
            @Override
            public CheckResult create() {
                // The static helper runs checkProduct, so product hits count toward the first
                // result flag.
                boolean check1 = runProductCheck(DeviceIntegrityCheck.this);
                boolean check2 = checkManufacturer();
                boolean check3 = checkBrand();
                boolean check4 = checkDevice();
                boolean check5 = checkModel();
                boolean check6 = checkHardware();
                boolean check7 = checkFingerprint();
                boolean check8 = checkFilePaths();
                boolean check9 = checkTelephony(context);
                boolean check10 = checkSystemProperties();
                // Only the first matching rule is recorded, even when several rules match.
                DeviceRules deviceRules = new DeviceRules();
                List<DeviceRules.MatchRule> rules = deviceRules.matchingRules();
                if (!rules.isEmpty()) {
                    addStringPair(StringCodec.decode("5E45B6FA3CF83A1779F9C3C0053497A46505"), rules.get(0).label);
                    addJson(StringCodec.xorDecode(StringCodec.hexToBytes("5B4CB8FC13D8210B76FDE7DD18108CA96E")), rules.get(0).toJson());
                    // The gate decides whether a rule hit counts against the property result
                    // (check10) or the device result (check1).
                    if (ConfigGate.matches("5B58BFF5", StringCodec.xorDecode(StringCodec.hexToBytes("5F4CA0F034")))) {
                        check10 |= true;
                    } else {
                        check1 |= true;
                    }
                }

                // The flags are inverted, so true means no hit. The first flag covers checks 1 to
                // 8, the second covers telephony and the third covers the property checks.
                return new CheckResult(!(check1 | check2 | check3 | check4 | check5 | check6 | check7 | check8), !check9, !check10);
            }
        }));
    }

    public static boolean runProductCheck(DeviceIntegrityCheck deviceIntegrityCheck) {
        return deviceIntegrityCheck.checkProduct();
    }
}
