/*
 * Turns each onChanged callback into a message on the owner's handler, with what 1 and the boolean
 * boxed as obj. The change is therefore processed on that handler's thread.
 */
package app.taskrunner;

public final class ConnectionListener implements BatteryStatsSelector.SessionCompatCallbacks {
    public final ApiManager owner;

    public ConnectionListener(ApiManager apiManager) {
        this.owner = apiManager;
    }

    @Override
    public final void onChanged(boolean z) {
        ApiManager apiManager = this.owner;
        apiManager.handler.sendMessage(apiManager.handler.obtainMessage(1, Boolean.valueOf(z)));
    }
}
