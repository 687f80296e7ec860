package app.integrity;

import android.content.Context;

public final class StartupTask implements Runnable {
  public final CheckerRegistry task;
  public final Context context;
  public final KeyGuard keyStore;

  public StartupTask(CheckerRegistry registry, Context c) {
    task = registry;
    context = c;
    // If the key store cannot be created it stays null, and run skips every key step.
    keyStore = loadKeyStore();
  }

  public final KeyGuard loadKeyStore() {
    try {
      return KeyGuardFactory.create();
    } catch (OperationException ignored) {
      return null;
    }
  }

  @Override
  public void run() {
    // The three checkers always start first. The storage refresh and the key steps run only when a
    // key store exists.
    SdkEntry.start(task.hookChecker, context);
    SdkEntry.start(task.fileChecker, context);
    SdkEntry.start(task.debugChecker, context);
    if (task.optionalChecker != null) {
      task.optionalChecker.runCheck();
    }
    if (keyStore != null) {
      task.storage.refresh();
      if (task.optionalChecker != null) {
        // finish runs before check, on the same key store.
        task.optionalChecker.finish(keyStore);
        task.optionalChecker.check(keyStore);
      }
    }
  }
}
