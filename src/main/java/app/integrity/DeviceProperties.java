/*
 * Gathers device and environment readings into one object when it is constructed: system settings,
 * package presence, Play services status, shell-read properties, reflective boolean flags, a
 * file's first line and the security patch level. Most readings are stored as strings or booleans
 * and returned unchanged by getters. Biometric, device-state and connectivity readings are instead
 * kept as helper objects and queried again on each getter call. Failures are turned into fixed
 * labels rather than thrown, so every getter returns a value or, for biometrics, null.
 */
package app.integrity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.biometric.BiometricManager;

import services.PlayServicesChecker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

public class DeviceProperties {
    /**
     * Decoded from the same literal that readProperty, getBooleanProperty, getBiometricStatus and
     * getDeviceStateText return when a reading fails.
     */
    public static final String DEFAULT_VALUE = StringCodec.decode("585FA1F625");
    /**
     * Null when neither permission checked in the constructor is granted.
     */
    public final BiometricManager biometric;
    public final ContextHolder deviceState;
    public final ConnectivityMonitor connectivity;
    public final boolean globalSettingOn;
    public final boolean playServicesOk;
    public final boolean packageFound;
    public final String securityPatch;
    public final String propertyOne;
    public final String propertyTwo;
    public final String propertyThree;
    public final String fileState;
    public final String flagOne;
    public final String flagTwo;

    /**
     * Takes every stored reading once, in the order below; later changes on the device are not
     * seen by the plain getters.
     */
    public DeviceProperties(Context context) {
        // biometric is null unless at least one of the two permissions is granted, and
        // getBiometricStatus then returns null.
        if (context.checkSelfPermission(StringCodec.decode("5C43B7EB38D4334C65FDC5C21E0596AC640F51FFA88D5F024AC5B3FFF46EC4E4")) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(StringCodec.decode("5C43B7EB38D4334C65FDC5C21E0596AC640F51FFA88D5F064AC4B9FFF26CDFEE7379")) != PackageManager.PERMISSION_GRANTED) {
            this.biometric = null;
        } else {
            this.biometric = BiometricManager.from(context);
        }

        ContextHolder holder = ContextHolder.create(context);
        this.deviceState = holder;
        this.connectivity = new ConnectivityMonitor(context);
        this.globalSettingOn = isGlobalSettingOn(context);
        this.playServicesOk = isPlayServicesAvailable(context);
        this.packageFound = hasPackage(context);
        this.securityPatch = readSecurityPatch();
        this.propertyOne = readPropertyOne();
        this.propertyTwo = readPropertyTwo();
        this.propertyThree = readPropertyThree();
        this.fileState = readFileState();
        this.flagOne = getBooleanProperty(StringCodec.decode("545E80DC1BD439176DDDD9CE151A80A1"));
        this.flagTwo = getBooleanProperty(StringCodec.decode("545E80DC1BD439176DDDD9C9180486A06F"));
    }

    /**
     * A setting that does not exist reads as the default 0.
     */
    public final int readGlobalSetting(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), StringCodec.decode("5C49B1C632D3360079FDD3"), 0);
    }

    public String getGlobalSettingOn() {
        return String.valueOf(globalSettingOn);
    }

    /**
     * Passes key to ShellUtil.execOrThrow: a non-empty result is returned as is, a null or empty
     * result falls through to one fixed label, and any exception gives the failure label instead.
     */
    public final String readProperty(String key) {
        try {
            String value = ShellUtil.execOrThrow(key);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        } catch (Exception e) {
            return StringCodec.decode("585FA1F625");
        }
        return StringCodec.decode("5342BDFC");
    }

    /**
     * Queried live on each call rather than cached at construction.
     */
    public String getBiometricStatus() {
        BiometricManager biometric = this.biometric;
        if (biometric == null) {
            return null;
        }
        try {
            // Hardware unavailable and no hardware share one label. Any other error returns the
            // DEFAULT_VALUE text.
            int result = biometric.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK);
            if (result == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                return StringCodec.decode("5342BDFC12D3250D79F4D2CB");
            }
            if (result == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE || result == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
                return StringCodec.decode("53429BF825D9200367FD");
            }
            if (result != BiometricManager.BIOMETRIC_SUCCESS) {
                return StringCodec.decode("585FA1F625");
            }
            return StringCodec.decode("5C4EA7F021D8");
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Loads a class by decoded name, finds a public no-argument method called methodName and
     * invokes it with a null receiver, so it must be static. A missing class or method, a
     * non-Boolean result (ClassCastException) or a null result (NullPointerException on unboxing)
     * all reach the catch blocks.
     */
    public final String getBooleanProperty(String methodName) {
        try {
            Class lang = Class.forName(StringCodec.decode("5C43B7EB38D4334C7AEB99FC323A8CAB7E19"));
            Class[] args = new Class[0];
            Method getter = lang.getMethod(methodName, args);
            Object result = getter.invoke(null);
            Boolean flag = (Boolean) result;
            return String.valueOf(flag.booleanValue());
        } catch (Error e) {
            return StringCodec.decode("585FA1F625");
        } catch (Exception e) {
            return StringCodec.decode("585FA1F625");
        }
    }

    public final boolean isPlayServicesAvailable(Context context) {
        // Only a status of exactly SUCCESS counts as available.
        return PlayServicesChecker.getInstance().getStatus(context) == PlayServicesChecker.SUCCESS;
    }

    public String getPropertyThree() {
        return propertyThree;
    }

    public final boolean hasPackage(Context context) {
        // A null context gives false without touching the package manager.
        if (context == null) {
            return false;
        }
        try {
            // A missing package throws NameNotFoundException, which maps to false.
            PackageInfo pkg = context.getPackageManager().getPackageInfo(StringCodec.decode("5E42BEB73FC8361570F199C7001F81"), PackageManager.GET_META_DATA);
            if (pkg != null) return true;
            return false;
        } catch (PackageManager.NameNotFoundException n) {
            return false;
        }
    }

    public final String readPropertyThree() {
        String key = StringCodec.decode("5A48A7E925D2274267F799CD181991EB780413C395BD78");
        return readProperty(key);
    }

    /**
     * Only exactly 1 counts as on; 0, a missing setting, or a value such as 2 all give false.
     */
    public final boolean isGlobalSettingOn(Context context) {
        int val = readGlobalSetting(context);
        return val == 1;
    }

    public String getPropertyOne() {
        return propertyOne;
    }

    public final String readPropertyOne() {
        String key = StringCodec.decode("5A48A7E925D2274267F799CD021F89A125121AC692A67538");
        return readProperty(key);
    }

    public boolean getPlayServicesOk() {
        return playServicesOk;
    }

    public boolean getPackageFound() {
        return packageFound;
    }

    /**
     * Reads the monitor's current state at call time and returns its toString.
     */
    public String getConnectivityText() {
        Object info = connectivity.currentState();
        return info.toString();
    }

    /**
     * A null holder gives the failure label; otherwise isActive, read live, picks one of two
     * labels.
     */
    public String getDeviceStateText() {
        if (deviceState == null) {
            return StringCodec.decode("585FA1F625");
        }
        boolean ok = deviceState.isActive();
        if (ok) {
            return StringCodec.decode("5142B0F232D9");
        }
        return StringCodec.decode("4843BFF634D63206");
    }

    public final String readPropertyTwo() {
        String key = StringCodec.decode("5A48A7FC39DB381076FD");
        return readProperty(key);
    }

    public final String readSecurityPatch() {
        return Build.VERSION.SECURITY_PATCH;
    }

    public String getSecurityPatch() {
        return securityPatch;
    }

    public String getFlagOne() {
        return flagOne;
    }

    public String getFlagTwo() {
        return flagTwo;
    }

    public String getFileState() {
        return fileState;
    }

    public String getPropertyTwo() {
        return propertyTwo;
    }

    /**
     * Reads only the first line of the file at a decoded path and classifies it by the two keys in
     * a fixed order, so a line containing both gets the first key's label.
     */
    public final String readFileState() {
        String path = StringCodec.decode("125EAAEA78DB244D66FDDBC619039DEA6E0F19C589AB65");
        File file = new File(path);
        try {
            // try-with-resources closes the reader on every return path, including the early
            // returns below.
            try (BufferedReader r = new BufferedReader(new FileReader(file))) {
                String line = r.readLine();
                // An empty file yields a null first line and its own label.
                if (line == null) {
                    return StringCodec.xorDecode(StringCodec.hexToBytes("5342BDFC"));
                }
                String key = StringCodec.xorDecode(StringCodec.hexToBytes("0D"));
                if (line.contains(key)) {
                    return StringCodec.xorDecode(StringCodec.hexToBytes("4D48A1F43ECE240B63FD"));
                }
                String key2 = StringCodec.xorDecode(StringCodec.hexToBytes("0C"));
                if (line.contains(key2)) {
                    return StringCodec.xorDecode(StringCodec.hexToBytes("5843B5F625DE3E0C72"));
                }
                // Reached when the line contains neither key.
                return StringCodec.xorDecode(StringCodec.hexToBytes("4843B8F738CA39"));
            }
        } catch (IOException e) {
            return StringCodec.xorDecode(StringCodec.hexToBytes("585FA1F625"));
        }
    }
}
