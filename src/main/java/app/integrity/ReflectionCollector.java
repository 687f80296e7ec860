/*
 * Looks up a class by a decoded name, finds a method on it that takes a Context and a
 * ProbeListener, and invokes it with a null listener. On success it adds a string pair to the
 * primary events. Any Throwable, including a missing class or method, counts as not found. The run
 * is timed by collect and passed to the inherited processResult.
 */
package app.integrity;

import android.content.Context;

import java.lang.reflect.Method;

import app.options.ProbeListener;

public class ReflectionCollector extends BasePolicyTask {
    public ReflectionCollector(EventTracker tracker, StateHost host) {
        super(tracker, host);
    }

    @Override
    public void start(Context context) {
        runProbe(context);
    }

    public void runProbe(Context context) {
        super.processResult(collect(() -> buildResult(context)));
    }

    public final boolean probeClass(Context context) {
        try {
            Class<?> swClass = Class.forName(StringCodec.decode(""));
            Method deepMethod = swClass.getMethod(
                    StringCodec.xorDecode(StringCodec.hexToBytes("")),
                    Context.class,
                    ProbeListener.class
            );
            // The null receiver works only for a static method; an instance method would throw
            // here and be caught as a failure.
            deepMethod.invoke(null, context, null);
            addStringPair(StringCodec.xorDecode(StringCodec.hexToBytes("")), StringCodec.xorDecode(StringCodec.hexToBytes("")));
        } catch (Throwable e) {
            return false;
        }
        return true;
    }

    private CheckResult buildResult(Context context) {
        boolean classFound = probeClass(context);
        // The first argument is the negation, so a method that is found and invoked gives false
        // there, and any failure gives true.
        return new CheckResult(!classFound, true, true);
    }
}
