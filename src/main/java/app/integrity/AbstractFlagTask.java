package app.integrity;

public abstract class AbstractFlagTask extends EventBuffer {
  public static final String EVENT_NAME = StringDecoder.xorDecode(StringDecoder.hexToBytes("4D5FBAEF3ED1320570FCF6CC141396B6"));
  public static final String REPORT_TAG = StringDecoder.decode("4F42BCED");
  public final BitFlags store;
  public final StateHost settings;

  public AbstractFlagTask(EventTracker tracker, BitFlags store, StateHost settings) {
    super(tracker);
    this.store = store;
    this.settings = settings;
  }

  @Override
  public boolean isEnabled() {
    // Enabled state follows the severity, not the level used by AbstractSettingTask.
    return isSignificant(settings.getState().getSeverity());
  }

  /**
   * Same order as AbstractSettingTask.apply, but severity is passed to setLevel, dispatch and
   * report. The flag goes under FlagKeys.FLAG.
   */
  public void apply(SendDecision decision) {
    settings.setLevel(settings.getState().getSeverity());
    setFlag(decision.isSendable());
    logResult(StringDecoder.decode("4D5FBAEF3ED1320570FCF6CC141396B6"), decision);
    if (decision.needsRetry()) {
      // Uses dispatch here, where AbstractSettingTask uses dispatchAt.
      dispatch(StringDecoder.xorDecode(StringDecoder.hexToBytes("4D5FBAEF3ED1320570FCF6CC141396B6")), settings.getState().getSeverity());
    }
    if (decision.isSendable()) {
      settings.report(settings.getState().getSeverity(), StringDecoder.xorDecode(StringDecoder.hexToBytes("4F42BCED")));
    }
  }

  public final void setFlag(boolean signal) {
    store.writeFlag(FlagKeys.FLAG, signal);
  }
}
