/*
 * Searches the device for listed package names, process names, file paths, writable directories,
 * shell and property output, build tags and native verdicts, and records every hit. start calls
 * performCheck, which runs runAllChecks inside the inherited collect wrapper and passes the
 * CheckResult to apply. A check method returns true on its first hit after recording a key and
 * detail through addStringPair, or through queueStringPair in collecting mode. runAllChecks joins
 * the checks with non-short-circuit ORs, so each check in a group runs and records its own hit. It
 * then inverts the three group results into the CheckResult.
 */
package app.integrity;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RootDetector extends AbstractFlagTask {

    /**
     * Taken from the state's code H once, at construction; it may be null, so runAllChecks tests
     * for null before comparing it.
     */
    public final Integer sdkLevel;
    /**
     * Copied from tracker.isEnabled(). When false, every check records a fixed placeholder instead
     * of the matched package, process or search string.
     */
    public final boolean showPackageNames;

    public RootDetector(EventTracker tracker, BitFlags store, StateHost state) {
        super(tracker, store, state);
        this.sdkLevel = state.getState().getCodeH();
        this.showPackageNames = tracker.isEnabled();
    }

    /**
     * Calls getApplicationInfo for each listed name; a NameNotFoundException means that name is
     * absent, and the loop moves on. The collecting flag picks both the list (Strings.EMPTY_ARRAY
     * or Strings.hookNames) and whether the hit is queued or added. The first installed name ends
     * the search.
     */
    public final boolean checkRootApps(PackageManager pm, boolean collecting) {
        String key = StringCodec.decode("554CA0CB38D2230B7BFFE7CE141D84A26E1236C488BC612C6FEF9A");
        if (collecting) {
            for (String s : Strings.EMPTY_ARRAY) {
                try {
                    pm.getApplicationInfo(s, 0);
                    queueStringPair(key, showPackageNames ? s : StringCodec.xorDecode(
                            StringCodec.hexToBytes("495FA6FC")
                    ));
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
        } else {
            for (String s : Strings.hookNames) {
                try {
                    pm.getApplicationInfo(s, 0);
                    addStringPair(key, showPackageNames ? s : StringCodec.xorDecode(
                            StringCodec.hexToBytes("495FA6FC")
                    ));
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
        }
        return false;
    }

    /**
     * Resolves each package name to its APK path through getAppInfoOrNull. Names that are not
     * installed are dropped, so the result can be shorter than the input, and an empty input gives
     * an empty array.
     */
    public final String[] getSourceDirs(Context context, String[] packageNames) {
        ArrayList<String> paths = new ArrayList<>();
        for (String packageName : packageNames) {
            ApplicationInfo info = getAppInfoOrNull(context, packageName);
            if (info != null) {
                paths.add(info.sourceDir);
            }
        }
        return paths.toArray(new String[paths.size()]);
    }

    public final boolean checkAppSourceDirs(Context context) {
        String[] packageNames = StatusNatives.getValues();
        // A null list from the native side means there is nothing to verify, so the check reports
        // no hit and never calls verifyArguments.
        if (packageNames == null) {
            return false;
        }
        String[] sourceDirs = getSourceDirs(context, packageNames);
        // The native side decides from the collected source paths alone; only a true verdict is
        // recorded.
        boolean active = StatusNatives.verifyArguments(sourceDirs);
        if (active) {
            addStringPair(
                    StringCodec.decode("5C5FB6D827D6242363F9DEC3161489A0"),
                    StringCodec.xorDecode(StringCodec.hexToBytes("534CA7F021D8"))
            );
        }
        return active;
    }

    /**
     * Scans recent per-app usage entries for a package name that contains a listed string. Like
     * the other scanners, it stops at the first match and uses the collecting flag to choose the
     * list and the recording call.
     */
    public final boolean checkUsageStats(Context context, boolean collecting) {
        String key = StringCodec.decode("545E81EC39D33E0C72CBC2FF051986A078121AD9A8BC613470C79FD4C15BE8D5");
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(
                StringCodec.xorDecode(StringCodec.hexToBytes("485EB2FE32CE230361EB"))
        );
        // Without the service, the check returns false instead of failing.
        if (usageStatsManager == null) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        // The window reaches back 100,000,000 ms from now, about 27.8 hours (100,000,000 /
        // 3,600,000), queried in daily buckets.
        List<UsageStats> usageStatsList = usageStatsManager.queryUsageStats(
                UsageStatsManager.INTERVAL_DAILY, currentTime - 100000000L, currentTime
        );
        if (usageStatsList == null) {
            return false;
        }
        for (UsageStats usageStats : usageStatsList) {
            String packageName = usageStats.getPackageName();
            // Entries without a package name are skipped rather than matched.
            if (packageName == null) {
                continue;
            }
            if (collecting) {
                for (String s : Strings.EMPTY_ARRAY) {
                    if (packageName.contains(s)) {
                        queueStringPair(key, showPackageNames ? packageName : StringCodec.xorDecode(
                                StringCodec.hexToBytes("495FA6FC")
                        ));
                        return true;
                    }
                }
            } else {
                for (String s : Strings.hookNames) {
                    if (packageName.contains(s)) {
                        addStringPair(key, showPackageNames ? packageName : StringCodec.xorDecode(
                                StringCodec.hexToBytes("495FA6FC")
                        ));
                        return true;
                    }
                }
                // Besides hookNames, the non-collecting branch also matches one more fixed
                // substring; the collecting branch has no such extra test.
                if (packageName.contains(StringCodec.xorDecode(StringCodec.hexToBytes("504CB4F024D6")))) {
                    addStringPair(key, showPackageNames ? packageName : StringCodec.xorDecode(
                            StringCodec.hexToBytes("495FA6FC")
                    ));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs three fixed shell commands and searches each output for a listed string. When names are
     * shown, the record joins the command and the matched string with a separator; otherwise it
     * holds only the command.
     */
    public final boolean checkSystemProps(boolean collecting) {
        String key = StringCodec.decode("545E81EC39D33E0C72CBC2FF051986A078121AD9AB9B");
        String[] commands = {
                StringCodec.xorDecode(StringCodec.hexToBytes("4D5E")),
                StringCodec.xorDecode(StringCodec.hexToBytes("4D5EF3B416")),
                StringCodec.xorDecode(StringCodec.hexToBytes("4D5EF3B432"))
        };
        for (String command : commands) {
            String output = ShellUtil.execForOutput(command);
            // A null output skips to the next command instead of ending the whole check.
            if (output == null) {
                continue;
            }
            if (collecting) {
                for (String s : Strings.EMPTY_ARRAY) {
                    if (output.contains(s)) {
                        queueStringPair(key, showPackageNames ? command
                                + StringCodec.xorDecode(StringCodec.hexToBytes("1D")) + s : command);
                        return true;
                    }
                }
            } else {
                for (String s : Strings.hookNames) {
                    if (output.contains(s)) {
                        addStringPair(key, showPackageNames ? command
                                + StringCodec.xorDecode(StringCodec.hexToBytes("1D")) + s : command);
                        return true;
                    }
                }
                // As in checkUsageStats, the extra fixed substring is tested only when not
                // collecting.
                if (output.contains(StringCodec.xorDecode(StringCodec.hexToBytes("504CB4F024D6")))) {
                    addStringPair(key, showPackageNames ? command
                            + StringCodec.xorDecode(StringCodec.hexToBytes("1D")) + StringCodec.xorDecode(
                            StringCodec.hexToBytes("504CB4F024D6")) : command);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The collect wrapper runs every check, and its combined result goes to apply in the
     * base class.
     */
    public void performCheck(final Context context) {
        final PackageManager packageManager = context.getPackageManager();
        super.apply(collect(() -> runAllChecks(context, packageManager)));
    }

    /**
     * A hit records the command string itself as the detail.
     */
    public final boolean checkCommand(String command) {
        boolean canRun = canRunCommand(command);
        if (canRun) {
            addStringPair(StringCodec.decode("5E4CBDDC2FD8341761FDF4C01A1B84AB6F"), command);
        }
        return canRun;
    }

    /**
     * Each issuer path is tried as a suffix on every base name in Strings.fileNames, so the probes
     * number the product of the two list sizes. The first existing file, already recorded by
     * checkPathsWithSuffix, ends the search.
     */
    public final boolean checkSuPaths() {
        for (String path : Strings.issuerPaths) {
            if (checkPathsWithSuffix(path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Joins each subject path and the binary with a separator and runs the result as a shell
     * command. Any non-null output counts as a hit and records the joined path.
     */
    public final boolean checkBinaryInDirs(String binary) {
        for (String path : Strings.subjectPaths) {
            String output = ShellUtil.execForOutput(path + StringCodec.decode("1D") + binary);
            if (output != null) {
                addStringPair(StringCodec.xorDecode(
                                StringCodec.hexToBytes("5E4CBDDC2FD8341761FDF4C01A1B84AB6F340CC395AF57286AE996")
                        ),
                        path + StringCodec.xorDecode(StringCodec.hexToBytes("1D")) + binary);
                return true;
            }
        }
        return false;
    }

    /**
     * Runs a fixed command prefix plus cmd and compares the whole output to match with equals,
     * without trimming, so a trailing newline or space in the output means no match. A hit records
     * cmd and match joined by a separator.
     */
    public final boolean checkProperty(String cmd, String match) {
        String output = ShellUtil.execForOutput(StringCodec.decode("5A48A7E925D22742") + cmd);
        boolean matches = output != null && output.equals(match);
        if (matches) {
            addStringPair(StringCodec.xorDecode(StringCodec.hexToBytes("545E80E024C9320F45EAD8DF120491BC4E100ACB979C6F")),
                    cmd + StringCodec.xorDecode(StringCodec.hexToBytes("1D17F3")) + match);
        }
        return matches;
    }

    /**
     * Only existence is tested; the first existing path is recorded and ends the loop.
     */
    public final boolean checkFilePaths() {
        for (String path : Strings.checkPaths) {
            if (new File(path).exists()) {
                addStringPair(StringCodec.decode("5C5FB6DF3ED1321145EAD2DC121891"), path);
                return true;
            }
        }
        return false;
    }

    public final boolean checkPathsWithSuffix(String suffix) {
        for (String path : Strings.fileNames) {
            if (new File(path + suffix).exists()) {
                addStringPair(StringCodec.decode("5C5FB6DB3ED336107CFDC4FF051396A06515"),
                        path + suffix);
                return true;
            }
        }
        return false;
    }

    /**
     * canWrite is judged for this process; the first writable path is recorded.
     */
    public final boolean checkWritableSystemPaths() {
        for (String path : Strings.prefixNames) {
            if (new File(path).canWrite()) {
                addStringPair(StringCodec.decode("5C5FB6DF38D1330767EBE0DD1E0284A76704"), path);
                return true;
            }
        }
        return false;
    }

    /**
     * Any non-null return from ShellUtil.runCommand counts as runnable, and any exception is
     * turned into false so it cannot abort runAllChecks.
     */
    public final boolean canRunCommand(String command) {
        try {
            return ShellUtil.runCommand(command) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Uses short-circuit || so the properties are tested in order and the first match stops the
     * chain. Later commands then never run, and only that first match is recorded.
     */
    public final boolean checkRecoveryProps() {
        return checkProperty(StringCodec.decode("5443BAED79CE21013BF5D6C81E058E9A7B070C"),
                StringCodec.xorDecode(StringCodec.hexToBytes("4E59BCE927D833")))
                || checkProperty(StringCodec.xorDecode(StringCodec.hexToBytes("5443BAED79CE21013BF5D6C81E058E9A7B070CCE")),
                StringCodec.xorDecode(StringCodec.hexToBytes("4E59BCE927D833")))
                || checkProperty(StringCodec.xorDecode(StringCodec.hexToBytes("5443BAED79CE21013BF5D6C81E058E9A78040DDC92AB65")),
                StringCodec.xorDecode(StringCodec.hexToBytes("4E59BCE927D833")))
                || checkProperty(StringCodec.xorDecode(StringCodec.hexToBytes("4D48A1EA3ECE234C78F9D0C6041DCBAD62051A")),
                StringCodec.xorDecode(StringCodec.hexToBytes("0C")));
    }

    /**
     * A hit here is the absence of the fixed path; the record names that path.
     */
    public final boolean checkMissingSuFile() {
        boolean suFileMissing = !new File(
                StringCodec.decode("1248A7FA78CE320160EADEDB0E598AB16A021AD88FBB2E3A6AFA")
        ).exists();
        if (suFileMissing) {
            addStringPair(StringCodec.xorDecode(StringCodec.hexToBytes("545E9CED36FE321061F1D1C6141791A046080CD992A667")),
                    StringCodec.xorDecode(StringCodec.hexToBytes("1248A7FA78CE320160EADEDB0E598AB16A021AD88FBB2E3A6AFA")));
        }
        return suFileMissing;
    }

    public final boolean checkDevProp() {
        String output = ShellUtil.execForOutput(StringCodec.decode("5A48A7E925D2274267F799CB121490A26C001DC69E"));
        // The output is trimmed before ConfigGate.matches compares it. A null output or a rejected
        // value returns false and records nothing.
        if (output == null || !ConfigGate.matches("0C", output.trim())) {
            return false;
        }
        addStringPair(StringCodec.xorDecode(StringCodec.hexToBytes("5E45B6FA3CED250D65FDC5DB0E3280A77E0618CB99A465")),
                StringCodec.xorDecode(StringCodec.hexToBytes("495FA6FC")));
        return true;
    }

    public final boolean checkPathEnv() {
        // Splits the environment variable on a one-character separator and looks in each directory
        // for a file with the name that runAllChecks also passes to checkCommand and
        // checkBinaryInDirs.
        for (String file : System.getenv(StringCodec.decode("6D6C87D1")).split(
                StringCodec.xorDecode(StringCodec.hexToBytes("07")))) {
            if (new File(file, StringCodec.xorDecode(StringCodec.hexToBytes("4E58"))).exists()) {
                addStringPair(StringCodec.xorDecode(StringCodec.hexToBytes("545E80EC18D3070361F0")), file);
                return true;
            }
        }
        return false;
    }

    public final boolean checkBuildTags() {
        String tags = Build.TAGS;
        // Build.TAGS may be null, and the guard keeps contains from being called on it; a hit
        // records the full tag string.
        boolean check = tags != null && tags.contains(
                StringCodec.decode("4948A0ED7AD6321B66")
        );
        if (check) {
            addStringPair(StringCodec.decode("5C5FB6CD32CE232970E1C4EA191787A96E05"), tags);
        }
        return check;
    }

    public final boolean checkRootManager() {
        // The verdict comes from native code; the record carries only the placeholder detail.
        if (StatusNatives.isActive()) {
            addStringPair(
                    StringCodec.decode("4F42BCED19DC230B63FD"),
                    StringCodec.xorDecode(StringCodec.hexToBytes("495FA6FC"))
            );
            return true;
        }
        return false;
    }

    @Override
    public void start(Context context) {
        performCheck(context);
    }

    /**
     * Turns a missing package into null, which getSourceDirs relies on to skip it.
     */
    public final ApplicationInfo getAppInfoOrNull(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private CheckResult runAllChecks(Context context, PackageManager packageManager) {
        // The single | makes every check in the chain run and record its hit even after an earlier
        // one matched; with || the later checks and their records would be skipped.
        boolean appDetections = checkBuildTags() | checkAppSourceDirs(context)
                | checkProperty(StringCodec.decode("4F42FDEA32DE221070"),
                StringCodec.xorDecode(StringCodec.hexToBytes("0D"))) | checkFilePaths()
                | checkSuPaths() | checkPathEnv();
        // The null test comes first because comparing a null Integer with == 2 would throw on
        // unboxing; the extra command check runs only for codes 2 and 3.
        if (sdkLevel != null && (sdkLevel == 2 || sdkLevel == 3)) {
            appDetections |= checkCommand(StringCodec.xorDecode(StringCodec.hexToBytes("4E58")));
        }
        // Each boolean folds in the previous one, so packageResult is true if any check in this
        // chain hit, from checkBuildTags onward.
        boolean systemDetections = appDetections | checkMissingSuFile() | checkWritableSystemPaths();
        boolean collectorDetections = systemDetections | checkRunningProcesses(context, false) | checkSystemProps(false)
                | checkRootApps(packageManager, false);
        boolean statsResult = checkUsageStats(context, false) | collectorDetections;
        // ConfigGate.matches is called with the same arguments here and in the two later gates.
        // When it accepts, checkRootPackages joins the first group.
        boolean enabled = ConfigGate.matches("5F4CA0F034", StringCodec.xorDecode(StringCodec.hexToBytes("5F4CA0F034")));
        boolean packageResult = enabled ? (statsResult | checkRootPackages(packageManager)) : statsResult;
        // The second group does not depend on the first: native manager status, binary search in
        // subject paths and recovery properties.
        boolean flag = (checkRootManager() | checkBinaryInDirs(
                StringCodec.xorDecode(StringCodec.hexToBytes("4E58")))) | checkRecoveryProps();
        boolean extraFlag = false;
        // When the gate accepts, four checks for a second fixed name and one property check form
        // the third group; otherwise extraFlag stays false.
        if (ConfigGate.matches("5F4CA0F034", StringCodec.xorDecode(StringCodec.hexToBytes("5F4CA0F034")))) {
            extraFlag = ((checkPathsWithSuffix(
                    StringCodec.xorDecode(StringCodec.hexToBytes("5F58A0E035D22F")))
                    | checkCommand(StringCodec.xorDecode(StringCodec.hexToBytes("5F58A0E035D22F")))) | checkBinaryInDirs(
                    StringCodec.xorDecode(StringCodec.hexToBytes("5F58A0E035D22F")))) | checkDevProp();
        }
        // checkExtra runs only when the gate accepts; its result is folded into extraFlag.
        boolean extraResult = ConfigGate.matches("5F4CA0F034", StringCodec.xorDecode(StringCodec.hexToBytes("5F4CA0F034"))) ? (extraFlag | checkExtra()) : extraFlag;
        // Each result flag is true when its group of checks found nothing
        return new CheckResult(!packageResult, !flag, !extraResult);
    }

    /**
     * Scans the names of running app processes the same way checkUsageStats scans usage entries,
     * including the extra fixed substring in the non-collecting branch.
     */
    public final boolean checkRunningProcesses(Context context, boolean collecting) {
        String key = StringCodec.decode("545E81EC39D33E0C72CBC2FF051986A078121AD9BAAB742975E38AC3ED5DE3C65A48A1");
        ActivityManager activityManager = (ActivityManager) context.getSystemService(
                StringCodec.xorDecode(StringCodec.hexToBytes("5C4EA7F021D4231B"))
        );
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // A null process list counts as no hit.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            String processName = process.processName;
            // Processes without a name are skipped.
            if (processName == null) {
                continue;
            }
            if (collecting) {
                for (String s : Strings.EMPTY_ARRAY) {
                    if (processName.contains(s)) {
                        queueStringPair(key, showPackageNames ? processName : StringCodec.xorDecode(
                                StringCodec.hexToBytes("495FA6FC")));
                        return true;
                    }
                }
            } else {
                for (String s : Strings.hookNames) {
                    if (processName.contains(s)) {
                        addStringPair(key, showPackageNames ? processName : StringCodec.xorDecode(
                                StringCodec.hexToBytes("495FA6FC")));
                        return true;
                    }
                }
                if (processName.contains(StringCodec.xorDecode(StringCodec.hexToBytes("504CB4F024D6")))) {
                    addStringPair(key, showPackageNames ? processName : StringCodec.xorDecode(
                            StringCodec.hexToBytes("495FA6FC")));
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean checkRootPackages(PackageManager packageManager) {
        List<ResolveInfo> intentActivities;
        // Finds packages whose activities answer a fixed intent action, then fingerprints each
        // candidate by components, permissions and APK size.
        Intent intent = new Intent(StringCodec.decode("5C43B7EB38D4334C7CF6C3CA1902CBA4681516C595E64D014AC4"));
        try {
            // A failing query returns false instead of propagating.
            intentActivities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL);
        } catch (Exception e) {
            return false;
        }
        if (intentActivities != null) {
            for (ResolveInfo resolveInfo : intentActivities) {
                // The try sits inside the loop, so an exception for one package skips only that
                // package and the scan continues.
                try {
                    // Requests the activities, receivers, services, providers and requested
                    // permissions read below.
                    PackageInfo packageInfo = packageManager.getPackageInfo(resolveInfo.activityInfo.packageName,
                            PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS | PackageManager.GET_SERVICES
                                    | PackageManager.GET_PROVIDERS | PackageManager.GET_PERMISSIONS);
                    if (packageInfo != null) {
                        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                        // Non-system app with exactly this component layout
                        if (applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && packageInfo.activities != null && packageInfo.services != null && packageInfo.receivers != null && packageInfo.providers != null && packageInfo.activities.length == 2 && packageInfo.services.length == 2 && packageInfo.receivers.length == 1 && packageInfo.providers.length == 1) {
                            // The candidate must request all nine of these permissions; extra
                            // permissions are allowed.
                            Set<String> hashSet = new HashSet<>(Arrays.asList(new String[]{
                                    StringCodec.xorDecode(StringCodec.hexToBytes("5C43B7EB38D4334C65FDC5C21E0596AC640F51E3B59C45124DCFAA")),
                                    StringCodec.xorDecode(StringCodec.hexToBytes("5C43B7EB38D4334C65FDC5C21E0596AC640F51ECB49A450751C5ABF4E463DEE26F7B9ADA12")),
                                    StringCodec.xorDecode(StringCodec.hexToBytes("5C43B7EB38D4334C65FDC5C21E0596AC640F51FFA88D5F024AC5B3FFF46EC4E4")),
                                    StringCodec.xorDecode(StringCodec.hexToBytes("5C43B7EB38D4334C65FDC5C21E0596AC640F51FBAE8D52195CCBB2F6FF6CCCE4766C94DC04")),
                                    StringCodec.xorDecode(StringCodec.hexToBytes("5C43B7EB38D4334C65FDC5C21E0596AC640F51EBB88B451350D5B0FFF46BC2F5767280CD16E912")),
                                    StringCodec.xorDecode(StringCodec.hexToBytes("5C43B7EB38D4334C65FDC5C21E0596AC640F51E2B28C451F4CDCBBE8EC7DD4F86A649DDD18EA04")),
                                    StringCodec.xorDecode(StringCodec.hexToBytes("5C43B7EB38D4334C65FDC5C21E0596AC640F51FFA88D5F064AC4B9FFF26CDFEE7379")),
                                    StringCodec.xorDecode(StringCodec.hexToBytes("5C43B7EB38D4334C65FDC5C21E0596AC640F51FFAB8C411446D5AEFBE377CCE0787E8CCE1EE91F2D40CCE8FA2433B79A4A222BE3B486")),
                                    StringCodec.xorDecode(StringCodec.hexToBytes("5C43B7EB38D4334C65FDC5C21E0596AC640F51F8BE99550550DEA1F3EE6FD9E671618CC916FE1C2352DDE4"))
                            }));
                            // The length test cheaply rejects lists shorter than the nine required
                            // names before the set is built; duplicate entries in
                            // requestedPermissions collapse in the set.
                            if (packageInfo.requestedPermissions != null && packageInfo.requestedPermissions.length >= hashSet.size() && new HashSet<>(Arrays.asList(packageInfo.requestedPermissions)).containsAll(hashSet)) {
                                // APK size in KiB must fall in one of two ranges
                                long length = new File(applicationInfo.sourceDir).length() / 1024;
                                // Kept ranges are 20 to 40 KiB or 9216 to 20480 KiB, both
                                // inclusive. For example, 30 passes the first test, 10240 passes
                                // the second, and 100 fails both, so continue moves to the next
                                // package.
                                if (length < 20 || length > 40) {
                                    if (length < 9216 || length > 20480) {
                                        continue;
                                    }
                                }
                                String key = packageInfo.packageName;
                                addStringPair(
                                        StringCodec.xorDecode(StringCodec.hexToBytes("554CA0D436DA3E117ECBC3DA15")),
                                        showPackageNames ? key : StringCodec.xorDecode(StringCodec.hexToBytes("495FA6FC"))
                                );
                                // The first package that passes every filter is recorded and ends
                                // the scan.
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        return false;
    }

    public final boolean checkExtra() {
        return false;
    }
}
