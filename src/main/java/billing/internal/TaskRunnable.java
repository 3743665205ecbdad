/*
 * Runs one of two deferred tasks chosen by taskType, with target and payload cast to match. Type 0
 * is a timeout watchdog: if the Future in target has neither finished nor been cancelled, it
 * cancels it with interruption, logs, and runs the optional Runnable in payload. Any other type
 * delivers the BillingResult in payload to the client's purchases listener with a null purchase
 * list, or logs when no listener is set.
 */
package billing.internal;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.h1_2;

import java.util.concurrent.Future;

public final class TaskRunnable implements Runnable {
    public final Object payload;
    public final Object target;
    public final int taskType;
    public TaskRunnable(Object target, int taskType, Object payload) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                // cancels a task that has not finished in time and runs the timeout callback
                Future future = (Future) this.target;
                if (future.isDone() || future.isCancelled()) {
                    return;
                }
                Runnable timeoutRunnable = (Runnable) this.payload;
                // Cancelling before the callback means the task has already been told to stop when
                // the timeout handler runs.
                future.cancel(true);
                h1_2.f("BillingClient", "Async task is taking too long, cancel it!");
                if (timeoutRunnable != null) {
                    timeoutRunnable.run();
                }
                return;
            }
            default: {
                BillingClientImplQuack client = (BillingClientImplQuack) this.target;
                BillingResult billingResult = (BillingResult) this.payload;
                if (client.broadcastManager.purchasesListener != null) {
                    client.broadcastManager.purchasesListener.onPurchasesUpdated(billingResult, null);
                } else {
                    h1_2.f("BillingClient", "No valid listener is set in BroadcastManager");
                }
                return;
            }
        }
    }
}
