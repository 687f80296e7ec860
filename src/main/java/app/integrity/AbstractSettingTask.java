package app.integrity;

public abstract class AbstractSettingTask extends EventBuffer {
  public static final String EVENT_NAME = StringDecoder.xorDecode(StringDecoder.hexToBytes("4E44BEEC3BDC230D67"));
  public static final String REPORT_TAG = StringDecoder.decode("5840A6F536C93810");
  public final BitFlags store;
  public final StateHost settings;

  public AbstractSettingTask(EventTracker tracker, BitFlags store, StateHost settings) {
    super(tracker);
    this.store = store;
    this.settings = settings;
  }

  @Override
  public boolean isEnabled() {
    return isSignificant(settings.getState().getLevel());
  }

  /**
   * Order: store the level, write the flag, log, then maybe dispatch and report. Each step reads
   * the level again from settings.getState().
   */
  public void apply(SendDecision decision) {
    settings.setLevel(settings.getState().getLevel());
    setFlag(decision.isSendable());
    logResult(StringDecoder.decode("4E44BEEC3BDC230D67"), decision);
    if (decision.needsRetry()) {
      // Uses dispatchAt here, where AbstractFlagTask uses dispatch.
      dispatchAt(StringDecoder.xorDecode(StringDecoder.hexToBytes("4E44BEEC3BDC230D67")), settings.getState().getLevel());
    }
    if (decision.isSendable()) {
      settings.report(settings.getState().getLevel(), StringDecoder.xorDecode(StringDecoder.hexToBytes("5840A6F536C93810")));
    }
  }

  public final void setFlag(boolean signal) {
    store.writeFlag(FlagKeys.SETTING_FLAG, signal);
  }
}
