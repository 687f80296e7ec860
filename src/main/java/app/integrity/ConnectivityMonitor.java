/*
 * Classifies the active network for device-state reports. getState first asks whether any network
 * is connected, then reads that network's capabilities to tell unmetered from metered.
 */
package app.integrity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

/**
 * The state of the device's active network.
 */
public class ConnectivityMonitor {
    public enum ConnectionState {
        CONNECTED,
        UNMETERED,
        DISCONNECTED,
        METERED
    }

    public final ConnectivityManager manager;

    public ConnectivityMonitor(Context context) {
        this.manager = context.getSystemService(ConnectivityManager.class);
    }

    /**
     * CONNECTED when a network is up but its capabilities are unknown.
     */
    public ConnectionState getState() {
        // A missing ConnectivityManager counts as no network, so the manager is never dereferenced
        // when it is null.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return ConnectionState.DISCONNECTED;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities == null) {
            return ConnectionState.CONNECTED;
        }
        // For example, Wi-Fi without metering gives UNMETERED, and a network lacking
        // NET_CAPABILITY_NOT_METERED, such as most mobile data, gives METERED.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
                ? ConnectionState.UNMETERED : ConnectionState.METERED;
    }

    /**
     * Gives the same result as getState and reads the network afresh on every call.
     */
    public ConnectionState currentState() {
        return getState();
    }
}
