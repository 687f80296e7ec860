/*
 * Holds emulator rules that match only when several Build fields carry their markers together, so
 * one generic-looking field alone does not trigger a rule. matchingRules tests every rule and
 * returns the ones that match in declaration order, and each rule can describe itself as JSON for
 * a report.
 */
package app.integrity;

import android.os.Build;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Emulator rules that need several Build fields at once.
 */
public class DeviceRules {
    /**
     * The Build values are captured when the instance is created. Each condition lists the field
     * name, its value and the marker in that order, which is how matches and toJson index it.
     */
    public final List<MatchRule> rules = List.of(
            new MatchRule("genericBuild", new String[]{"BRAND", Build.BRAND, "generic"}, new String[]{"DEVICE", Build.DEVICE, "generic"}),
            new MatchRule("sdkModel", new String[]{"MODEL", Build.MODEL, "sdk"}, new String[]{"PRODUCT", Build.PRODUCT, "sdk"}),
            new MatchRule("genericFingerprint", new String[]{"FINGERPRINT", Build.FINGERPRINT, "generic"}, new String[]{"HARDWARE", Build.HARDWARE, "ranchu"}));

    public List<MatchRule> matchingRules() {
        // Returns a new list, which is empty when no rule matches.
        List<MatchRule> matching = new ArrayList<>();
        for (MatchRule rule : rules) {
            if (rule.matches()) {
                matching.add(rule);
            }
        }
        return matching;
    }

    /**
     * Matches when every field starts with its marker.
     */
    public static class MatchRule {
        public final String label;
        /** Each condition is the field's name, its value and the marker. */
        public final String[][] conditions;

        public MatchRule(String label, String[]... conditions) {
            this.label = label;
            this.conditions = conditions;
        }

        public boolean matches() {
            for (String[] condition : conditions) {
                // A case-sensitive prefix test. A null field fails the rule, while a BRAND of
                // generic_x86 passes for the marker generic.
                if (condition[1] == null || !condition[1].startsWith(condition[2])) {
                    return false;
                }
            }
            return true;
        }

        public JSONObject toJson() {
            // The LinkedHashMap keeps the rule label first and the fields in condition order.
            Map<String, String> json = new LinkedHashMap<>();
            json.put("rule", label);
            for (String[] condition : conditions) {
                json.put(condition[0], condition[1]);
            }
            return new JSONObject(json);
        }
    }
}
