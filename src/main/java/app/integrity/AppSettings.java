/*
 * Process-wide SettingsProvider whose member objects answer from fixed ResultCodes constants, from
 * the ProbeListener, or with null values. enabled is read once from source.isEnabled() in the
 * constructor, so later changes in the source are not seen. When enabled is false, several numeric
 * codes drop to 0 and the selected string switches. Each getter returns the same member object on
 * every call.
 */
package app.integrity;

import app.options.ProbeListener;

public class AppSettings implements SettingsProvider {
  /**
   * volatile lets the double-checked locking in getInstance publish a fully constructed object to
   * other threads.
   */
  public static volatile AppSettings instance;
  public final ReportingConfig stringSettings = new StringSettings();
  public final SessionHandler arraySettings = new ArrayValues();
  public final SettingsMarker emptyValues = new EmptySettings();
  public final HealthStatus numericSettings = new NumericSettings();
  public final StringSource nullSettings = new EmptyStringSettings();
  public final ProbeListener source;
  public final boolean enabled;

  // Values marked as dependent on the source report 0 while it is disabled.
  public class NumericSettings implements HealthStatus {
    @Override
    public Integer getCodeB() {
      return ResultCodes.CODE_B;
    }

    @Override
    public Integer getPrimaryCount() {
      return 1;
    }

    /**
     * Codes E, G, A, C and H all follow this pattern: they return 0 when the source was disabled
     * at construction. Codes B, D and F and the three counts ignore enabled.
     */
    @Override
    public Integer getCodeE() {
      if (!enabled) {
        return 0;
      }
      return ResultCodes.CODE_E;
    }

    @Override
    public Integer getSecondaryCount() {
      return 1;
    }

    @Override
    public Integer getCodeG() {
      if (!enabled) {
        return 0;
      }
      return ResultCodes.CODE_G;
    }

    @Override
    public Integer getCodeA() {
      if (!enabled) {
        return 0;
      }
      return ResultCodes.CODE_A;
    }

    @Override
    public Integer getReservedCount() {
      return 0;
    }

    @Override
    public Integer getCodeD() {
      return ResultCodes.CODE_D;
    }

    @Override
    public Integer getCodeC() {
      if (!enabled) {
        return 0;
      }
      return ResultCodes.CODE_C;
    }

    @Override
    public Integer getCodeH() {
      if (!enabled) {
        return 0;
      }
      return ResultCodes.CODE_H;
    }

    @Override
    public Integer getCodeF() {
      return ResultCodes.CODE_F;
    }
  }

  /**
   * Only getSelectedValue varies. The default value is always null, the primary and secondary
   * options are always false, and the tertiary option is always true.
   */
  public class StringSettings implements ReportingConfig {
    @Override
    public String getDefaultValue() {
      return null;
    }

    @Override
    public boolean isPrimaryOption() {
      return false;
    }

    @Override
    public boolean isSecondaryOption() {
      return false;
    }

    // Picks one of two encoded values depending on whether the source is enabled.
    @Override
    public String getSelectedValue() {
      if (enabled) {
        return StringCodec.decode("5559A7E92487784D21FBD2CB454486A43B5749CECFAB617462BDC988965FB4C65B4BB5A1348D645B3BEDC482121796B1265051CB8CBB2E266CFF90DE8E55E29D041FE7AA78C9360E66FDD4F01B19829A7B1310CEA4A96E2471E597DEFF5AFFC25872A4EB3EC9324D4AFCD8CC48068CB56E0D16C49EF574216FF99BD9FF50E2C06244BDFD32C5");
      }
      return StringCodec.decode("5559A7E92487784D21FBD2CB454486A43B5749CECFAB617462BDC988965FB4C65B4BB5A1348D645B3BEDC482121796B1265051CB8CBB2E266CFF90DE8E55E29D041FE7AA78C9360E66FDD4F01B19829A6F0409F59AA664326CE39AE5C64EE8C2625AA1F023D8783D71F7D490071F95A0670811CFC6BC612C70EF9DE5CC53EAF85443B7FC2F");
    }

    @Override
    public boolean isTertiaryOption() {
      return true;
    }
  }

  /**
   * Each call goes to source afresh, so these values reflect the source at call time, unlike
   * enabled. getValueArray wraps the single value in a new one-element array each time.
   */
  public class ArrayValues implements SessionHandler {
    @Override
    public String[] getPrimaryValues() {
      return source.getPrimaryValues();
    }

    @Override
    public String[] getSecondaryValues() {
      return source.getSecondaryValues();
    }

    @Override
    public String[] getValueArray() {
      return new String[]{source.getValue()};
    }
  }

  /**
   * Static because it reads no outer state; it only carries the marker type.
   */
  public static class EmptySettings implements SettingsMarker {
  }

  public class EmptyStringSettings implements StringSource {
    @Override
    public String getString() {
      return null;
    }
  }

  /**
   * Only the first caller's source is used. Later calls return the existing instance and ignore
   * their argument.
   */
  public static AppSettings getInstance(ProbeListener source) {
    if (instance == null) {
      synchronized (AppSettings.class) {
        if (instance == null) {
          instance = new AppSettings(source);
        }
      }
    }
    return instance;
  }

  /**
   * The constructor is public, so constructing directly creates a separate instance outside
   * getInstance.
   */
  public AppSettings(ProbeListener source) {
    this.source = source;
    enabled = source.isEnabled();
  }

  @Override
  public HealthStatus getNumericSettings() {
    return numericSettings;
  }

  @Override
  public ReportingConfig getStringSettings() {
    return stringSettings;
  }

  @Override
  public SessionHandler getArraySettings() {
    return arraySettings;
  }

  @Override
  public StringSource getNullSettings() {
    return nullSettings;
  }

  @Override
  public String getDefaultKey() {
    return null;
  }
}
