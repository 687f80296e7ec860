/*
 * Lazily builds one shared FlagWriter and SdkEntry from a context and a ProbeListener. The
 * constructor feeds a ServiceLocator's app state into the flag writer and takes the AppSettings
 * singleton. It then creates the SdkConfig and hands the flag store, app info, config and settings
 * to SdkEntry.
 */
package app.integrity;

import android.content.Context;

import app.options.ProbeListener;

public final class ComponentFactory {
  public static volatile ComponentFactory instance;
  public final SdkEntry sdkEntry;
  public final FlagWriter flagWriter;

  /**
   * Double-checked locking; the context and source are used only by the call that creates the
   * instance.
   */
  public static ComponentFactory get(Context context, ProbeListener source) {
    if (instance == null) {
      synchronized (ComponentFactory.class) {
        if (instance == null) {
          instance = new ComponentFactory(context, source);
        }
      }
    }
    return instance;
  }

  public ComponentFactory(Context context, ProbeListener source) {
    ServiceLocator serviceLocator = new ServiceLocator(context);
    // Built before sdkEntry, which needs its flag store.
    flagWriter = new FlagWriter(serviceLocator.getAppState());
    // This is the AppSettings singleton, so the source passed here matters only if AppSettings has
    // not been created yet.
    SettingsProvider settings = AppSettings.getInstance(source);
    SdkConfig config = SdkConfig.create(serviceLocator, source, context, settings.getArraySettings());
    sdkEntry = new SdkEntry(context, flagWriter.getFlagStore(), serviceLocator.getAppState().getAppInfo(), config, settings);
  }
}
