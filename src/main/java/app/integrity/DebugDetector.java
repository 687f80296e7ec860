package app.integrity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Реализация проверок детектора Debugger для защиты приложения от
 * запуска кода в режиме отладки.
 */
public class DebugDetector extends CheckTask {

    public DebugDetector(EventTracker tracker, BitFlags bits, StateHost host) {
        super(tracker, bits, host);
    }



    /**
     * Ищет в файле первую строку с заданным префиксом и проверяет,
     * что числовое значение после него больше нуля.
     *
     * @return {@code true} если значение больше нуля.
     */
    public final boolean isTracerAttached() {
        final String prefix = StringCodec.decode("695FB2FA32CF070B71");
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(
                            new FileInputStream(StringCodec.xorDecode(StringCodec.hexToBytes("125DA1F63492240779FE98DC031791B078")))
                    ), 1000);
            String line;

            // подфильтровываем по строчкам
            while ((line = reader.readLine()) != null) {
                // значения находятся после prefix
                if (line.length() > prefix.length()) {
                    // проверяем, начинается ли так, как нам нужно
                    // сравниваем не учитывая регистр
                    if (line.substring(0, prefix.length()).equalsIgnoreCase(prefix)) {
                        // отрезаем нужное
                        String status = line.substring(prefix.length() + 1).trim();
                        // The value starts one character after the prefix, skipping a separator.
                        // Integer.decode also reads hex and octal forms, so "0x10" gives 16 and
                        // "010" gives 8, and both count as attached.
                        int value = Integer.decode(status);
                        // Only the first matching line decides. A value of 0 ends the scan with
                        // false even if later lines also match.
                        if (value > 0) {
                            reportFailure(StringCodec.xorDecode(StringCodec.hexToBytes("554CA0CD25DC340767C8DECB")));
                            return true;
                        }
                        // учитывается только первая найденная строка
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing file or an unparsable value, reports nothing and
            // counts as no tracer.
            return false;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }

        return false;
    }

    /**
     * Обнаруживает, подключен ли отладчик к этому процессу.
     *
     * @return {@code true} если отладчик подключен.
     */
    public final boolean isDebuggerAttached() {
        if (Debug.isDebuggerConnected()) {
            reportFailure(StringCodec.decode("545E97FC35C8300570EAF4C0191880A67F041B"));
            return true;
        }
        return false;
    }

    /**
     * Обнаруживает, установлен ли флаг debuggable в приложении.
     *
     * @param context контекст приложения.
     * @return {@code true} если флаг debuggable найден.
     */
    public final boolean isDebuggable(Context context) {
        int flags = context.getApplicationInfo().flags;
        if ((flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            reportFailure(StringCodec.decode("545E92E927D13E0174ECDEC0193089A46C2411CB99A46524"));
            return true;
        }
        return false;

    }

    /**
     * Проверка без реализации.
     *
     * @return всегда {@code false}.
     */
    public final boolean isHookDetected() {
        return false;
    }

    /**
     * Запускает серию проверок, проверяя,
     * что в приложении нет отладчика или его следов.
     */
    @Override
    public void start(Context context) {
        this.runChecks(context);
    }

    /**
     * Запускает серию проверок.
     */
    public void runChecks(Context context) {
        super.applyResult(collect(() -> this.evaluate(context)));
    }

    /**
     * Внутренний метод для вызова всех проверок.
     *
     * @param context контекст приложения.
     * @return результат проверки.
     */
    private CheckResult evaluate(final Context context) {
        boolean isDebuggerAttached = isDebuggerAttached();
        boolean isDebuggable = isDebuggable(context);
        boolean isHookDetected = isHookDetected();
        // Non-short-circuit | makes all three checks run, so each reports its own failure even
        // when an earlier one already fired.
        boolean currentState = isDebuggerAttached | isDebuggable | isHookDetected;

        boolean isTraceAttached = isTracerAttached();

        // The first flag is true only when none of the three checks fired, and the second only
        // when no tracer was found. A debuggable build with no debugger and no tracer gives
        // (false, true, true).
        return new CheckResult(
                !currentState,
                !isTraceAttached,
                true
        );
    }

}
