/*
 * Ties a check's outcome to the SETTING_FLAG entry of the shared BitFlags store and to the
 * StateHost's code A. isEnabled asks isSignificant about code A. apply follows the same sequence
 * as AbstractFlagTask, but a retry goes through dispatchAt rather than dispatch.
 */
package app.integrity;

public abstract class AbstractSettingTask extends EventBuffer {
  public static final String EVENT_NAME = StringCodec.xorDecode(StringCodec.hexToBytes("4E44BEEC3BDC230D67"));
  public static final String REPORT_TAG = StringCodec.decode("5840A6F536C93810");
  public final BitFlags store;
  public final StateHost settings;

  public AbstractSettingTask(EventTracker tracker, BitFlags store, StateHost settings) {
    super(tracker);
    this.store = store;
    this.settings = settings;
  }

  @Override
  public boolean isEnabled() {
    return isSignificant(settings.getState().getCodeA());
  }

  /**
   * The level is set, then the flag copies decision.isSendable(), then the result is logged.
   * dispatchAt runs only when needsRetry() is true, and report only when the decision is sendable.
   * Each step reads code A again from settings.getState().
   */
  public void apply(CheckResult decision) {
    settings.setLevel(settings.getState().getCodeA());
    setFlag(decision.isSendable());
    logResult(StringCodec.decode("4E44BEEC3BDC230D67"), decision);
    if (decision.needsRetry()) {
      dispatchAt(StringCodec.xorDecode(StringCodec.hexToBytes("4E44BEEC3BDC230D67")), settings.getState().getCodeA());
    }
    if (decision.isSendable()) {
      settings.report(settings.getState().getCodeA(), StringCodec.xorDecode(StringCodec.hexToBytes("5840A6F536C93810")));
    }
  }

  /**
   * Always writes under FlagKeys.SETTING_FLAG. Because the method is final, subclasses cannot send
   * the signal to another key.
   */
  public final void setFlag(boolean signal) {
    store.writeFlag(FlagWriter.FlagKeys.SETTING_FLAG, signal);
  }
}
