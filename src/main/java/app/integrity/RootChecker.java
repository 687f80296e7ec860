/*
 * A FeatureToggle whose isEnabled is always false. start and runCheck pass settings.isEnabled() to
 * applyState. check probes a KeyGuard and passes the result to applyEnabled. When settings are
 * disabled, check reports false without touching the key store.
 */
package app.integrity;

import android.content.Context;

public final class RootChecker extends FeatureToggle {
  public final ContextHolder settings;

  public RootChecker(ContextHolder settings, BitFlags flags, StateHost stateHost) {
    super(flags, stateHost);
    this.settings = settings;
  }

  @Override
  public boolean isEnabled() {
    return false;
  }

  @Override
  public void start(Context context) {
    runCheck();
  }

  /**
   * If probe throws any code other than -7779, the result stays false. If handleResult throws
   * after a positive probe, the result stays true.
   */
  public void check(KeyGuard keyStore) {
    boolean isRootedFlag = false;
    if (!settings.isEnabled()) {
      applyEnabled(false);
      return;
    }
    try {
      isRootedFlag = probe(keyStore);
      if (isRootedFlag) {
        handleResult(keyStore);
      }
    } catch (OperationException ignored) {
      // Keeps whatever the probe reported.
    }
    applyEnabled(isRootedFlag);
  }

  // Error code -7779 from reading the key counts as a positive result.
  public final boolean probe(KeyGuard keyStore) throws OperationException {
    try {
      keyStore.getKey();
      return false;
    } catch (OperationException e) {
      if (e.getCode() != -7779) {
        throw e;
      }
      return true;
    }
  }

  public void runCheck() {
    applyState(settings.isEnabled());
  }

  /**
   * reset runs only when the store is ready. finish then clears it if it is still not ready.
   * Exceptions from isReady or reset propagate to check.
   */
  public final void handleResult(KeyGuard keyStore) throws OperationException {
    if (keyStore.isReady()) {
      keyStore.reset();
    }
    finish(keyStore);
  }

  /**
   * OperationException is swallowed here, so callers such as StartupTask continue after a failed
   * clear.
   */
  public void finish(KeyGuard keyStore) {
    try {
      if (!keyStore.isReady()) {
        keyStore.clear();
      }
    } catch (OperationException ignored) {
      // Silently ignored.
    }
  }
}
