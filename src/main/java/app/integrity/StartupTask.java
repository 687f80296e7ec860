/*
 * A Runnable that starts three detectors from a CheckerRegistry and then runs the optional
 * checker's state step. The KeyGuard is obtained once at construction. Only when it exists does
 * run refresh connectivity and run the optional checker's key steps.
 */
package app.integrity;

import android.content.Context;

public final class StartupTask implements Runnable {
  public final CheckerRegistry registry;
  public final Context context;
  public final KeyGuard keyStore;

  public StartupTask(CheckerRegistry registry, Context context) {
    this.registry = registry;
    this.context = context;
    keyStore = loadKeyStore();
  }

  /**
   * Returns null when KeyGuardFactory throws OperationException; run then skips every step that
   * needs the key store.
   */
  public final KeyGuard loadKeyStore() {
    try {
      return KeyGuardFactory.create();
    } catch (OperationException ignored) {
      return null;
    }
  }

  @Override
  public void run() {
    // The three checkers always start first. The connectivity refresh and the key steps run only
    // when a key store exists.
    SdkEntry.start(registry.rootDetector, context);
    SdkEntry.start(registry.debugDetector, context);
    SdkEntry.start(registry.tamperDetector, context);
    if (registry.optionalChecker != null) {
      registry.optionalChecker.runCheck();
    }
    if (keyStore != null) {
      registry.connectivityController.refresh();
      if (registry.optionalChecker != null) {
        // finish runs before check: it clears a store that is not ready, and then check probes
        // that store.
        registry.optionalChecker.finish(keyStore);
        registry.optionalChecker.check(keyStore);
      }
    }
  }
}
