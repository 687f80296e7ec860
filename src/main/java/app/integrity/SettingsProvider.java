package app.integrity;

/**
 * The SDK's settings, grouped by kind. AppSettings is the implementation.
 */
public interface SettingsProvider {
    HealthStatus getNumericSettings();

    ReportingConfig getStringSettings();

    SessionHandler getArraySettings();

    StringSource getNullSettings();

    String getDefaultKey();

    /**
     * Reaction levels of the checks. A level above 2 enables a check, and 3 sends its report at
     * once.
     */
    interface HealthStatus {
        Integer getCodeA();

        Integer getCodeB();

        Integer getCodeC();

        Integer getCodeD();

        Integer getCodeE();

        Integer getCodeF();

        Integer getCodeG();

        Integer getCodeH();

        Integer getPrimaryCount();

        Integer getSecondaryCount();

        Integer getReservedCount();
    }

    interface ReportingConfig {
        String getDefaultValue();

        boolean isPrimaryOption();

        boolean isSecondaryOption();

        boolean isTertiaryOption();

        String getSelectedValue();
    }

    /**
     * Primary values are the trusted signing-certificate hashes, secondary values the allowed
     * stores, and the value array holds the expected package name.
     */
    interface SessionHandler {
        String[] getPrimaryValues();

        String[] getSecondaryValues();

        String[] getValueArray();
    }

    interface SettingsMarker {
    }

    interface StringSource {
        String getString();
    }
}
