/*
 * Event callback that calls e() on the owning FirebaseMessaging, but only when the listener's a()
 * check returns true at the moment the event fires.
 */
package app.tasks;

import com.google.firebase.messaging.FirebaseMessaging;

import events.EventCallback;

public final class AutoInitTask implements EventCallback {
    public final FirebaseMessaging.a_2 listener;

    public AutoInitTask(FirebaseMessaging.a_2 autoInit) {
        this.listener = autoInit;
    }

    @Override // events.EventCallback
    public final void call() {
        FirebaseMessaging.a_2 autoInit = this.listener;
        if (autoInit.a()) {
            FirebaseMessaging firebaseMessaging = autoInit.this$0;
            com.google.firebase.messaging.a_2 store = FirebaseMessaging.n;
            firebaseMessaging.e();
        }
    }
}
