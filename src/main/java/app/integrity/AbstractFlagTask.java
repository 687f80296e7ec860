/*
 * Ties a check's outcome to one flag in the shared BitFlags store and to the StateHost's code C.
 * isEnabled asks isSignificant about code C. apply records the level, writes the flag, logs the
 * decision, and can also dispatch and report. Subclasses inherit this fixed sequence.
 */
package app.integrity;

public abstract class AbstractFlagTask extends EventBuffer {
  public static final String EVENT_NAME = StringCodec.xorDecode(StringCodec.hexToBytes("4D5FBAEF3ED1320570FCF6CC141396B6"));
  public static final String REPORT_TAG = StringCodec.decode("4F42BCED");
  public final BitFlags store;
  public final StateHost settings;

  public AbstractFlagTask(EventTracker tracker, BitFlags store, StateHost settings) {
    super(tracker);
    this.store = store;
    this.settings = settings;
  }

  @Override
  public boolean isEnabled() {
    return isSignificant(settings.getState().getCodeC());
  }

  /**
   * The level is set first, then the flag copies decision.isSendable(), then the result is logged.
   * dispatch runs only when needsRetry() is true, and report only when the decision is sendable.
   * Each step reads code C again from settings.getState().
   */
  public void apply(CheckResult decision) {
    settings.setLevel(settings.getState().getCodeC());
    setFlag(decision.isSendable());
    logResult(StringCodec.decode("4D5FBAEF3ED1320570FCF6CC141396B6"), decision);
    if (decision.needsRetry()) {
      dispatch(StringCodec.xorDecode(StringCodec.hexToBytes("4D5FBAEF3ED1320570FCF6CC141396B6")), settings.getState().getCodeC());
    }
    if (decision.isSendable()) {
      settings.report(settings.getState().getCodeC(), StringCodec.xorDecode(StringCodec.hexToBytes("4F42BCED")));
    }
  }

  /**
   * Always writes under FlagKeys.FLAG. Because the method is final, subclasses cannot send the
   * signal to another key.
   */
  public final void setFlag(boolean signal) {
    store.writeFlag(FlagWriter.FlagKeys.FLAG, signal);
  }
}
