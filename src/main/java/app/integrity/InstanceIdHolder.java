/*
 * Creates one random UUID string per process the first time it is asked for, and returns that same
 * string afterwards.
 */
package app.integrity;

import java.util.UUID;

public class InstanceIdHolder {
    public static volatile String instanceId;

    public static String getInstanceId() {
        // Double-checked locking with a volatile field. Only one thread creates the UUID, and the
        // others see the published value.
        if (instanceId == null) {
            synchronized (InstanceIdHolder.class) {
                if (instanceId == null) {
                    instanceId = UUID.randomUUID().toString();
                }
            }
        }
        return instanceId;
    }
}
