/*
 * A StateStep that reads the current connection state from a ConnectivityMonitor and passes one
 * boolean to the inherited complete step. It does this both on start and on each refresh call.
 */
package app.integrity;

import android.content.Context;

public class ConnectivityController extends StateStep {
    public final ConnectivityMonitor connectivity;

    public ConnectivityController(Context context, BitFlags flags, StateHost health) {
        super(flags, health);
        this.connectivity = new ConnectivityMonitor(context);
    }

    @Override
    public void start(Context context) {
        applyState();
    }

    public void refresh() {
        applyState();
    }

    public void applyState() {
        ConnectivityMonitor.ConnectionState state = this.connectivity.getState();
        boolean enabled = false;
        // Connected and unmetered give true, and disconnected and metered give false. Any other
        // state leaves enabled false, so complete is still called, with false.
        switch (state) {
            case CONNECTED, UNMETERED -> enabled = true;
            case DISCONNECTED, METERED -> enabled = false;
            default -> {
                StringCodec.decode("");
                StringCodec.xorDecode(StringCodec.hexToBytes(""));
                state.toString();
            }
        }
        super.complete(enabled);
    }
}
