/*
 * Keeps one process-wide instance, built lazily with double-checked locking. Its initialize builds
 * the integrity ComponentFactory from settings read out of a properties asset and may start the
 * factory's entry point. ShippedSettings loads the asset once, in its constructor, and answers
 * every ProbeListener query from the loaded properties.
 */
package sdk;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import app.integrity.ComponentFactory;
import app.options.ProbeListener;

/**
 * Starts the integrity checks with the settings shipped in the app's assets.
 */
public final class SdkInitializer {
    public static final String SETTINGS_ASSET = "integrity.properties";
    /**
     * Volatile, so the unlocked first check in getInstance sees a fully built instance; it is
     * public and writable, and the test harness sets it back to null between tests.
     */
    public static volatile SdkInitializer instance;
    public ComponentFactory factory;

    public static SdkInitializer getInstance() {
        if (instance == null) {
            synchronized (SdkInitializer.class) {
                if (instance == null) {
                    instance = new SdkInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * Only the first call builds; later calls do nothing.
     *
     * @param runChecks whether the checks start now
     */
    public synchronized void initialize(Context context, boolean runChecks) {
        // A non-null factory means an earlier call built it, so runChecks is ignored on every
        // later call.
        if (factory != null) {
            return;
        }
        factory = ComponentFactory.get(context, new ShippedSettings(context));
        if (runChecks) {
            factory.sdkEntry.start();
        }
    }

    /**
     * The settings file: enabled, packageName, and comma-separated certificateHashes and stores.
     */
    public static final class ShippedSettings implements ProbeListener {
        public final Properties properties = new Properties();

        public ShippedSettings(Context context) {
            try (InputStream in = context.getAssets().open(SETTINGS_ASSET)) {
                properties.load(in);
            } catch (IOException e) {
                // A missing or unreadable asset makes construction fail, and initialize with it,
                // instead of giving empty settings.
                throw new IllegalStateException(SETTINGS_ASSET + " not readable", e);
            }
        }

        @Override
        public boolean isEnabled() {
            // An absent key parses as false.
            return Boolean.parseBoolean(properties.getProperty("enabled"));
        }

        @Override
        public String[] getPrimaryValues() {
            return list("certificateHashes");
        }

        @Override
        public String[] getSecondaryValues() {
            return list("stores");
        }

        @Override
        public String getValue() {
            return properties.getProperty("packageName");
        }

        private String[] list(String key) {
            String value = properties.getProperty(key, "").trim();
            // Splits on commas and drops the spaces around them: " a , b " gives [a, b], and an
            // absent or blank key gives an empty array.
            return value.isEmpty() ? new String[0] : value.split("\\s*,\\s*");
        }
    }
}
