/*
 * Runs one of three actions, selected by kind, each of which needs both a target and an argument.
 * The pair is cast to the types that the chosen branch expects. The branches cover producing a
 * messaging result into a ResultSource, sending a session notification, and passing an error on to
 * a player listener.
 */
package app.tasks;

import com.google.firebase.messaging.FirebaseMessaging;

import errors.ComposeErrors;

import media.MediaUtil;

import playback.ListenerRef;

import tasking.ResultSource;

public final class CallbackTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CallbackTask(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (i) {
            case 0:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                ResultSource resultSource = (ResultSource) argument;
                com.google.firebase.messaging.a_2 store = FirebaseMessaging.n;
                // The ResultSource is always settled, either with the value from a() or with
                // whatever Exception it threw, so anything waiting on its task is never left
                // pending.
                try {
                    resultSource.setResult(firebaseMessaging.a());
                    return;
                } catch (Exception e) {
                    resultSource.setException(e);
                    return;
                }
            case 1:
                androidx.media3.session.s session = (androidx.media3.session.s) target;
                androidx.media3.session.q_2.e_2 info = (androidx.media3.session.q_2.e_2) argument;
                // Sends the info with the fixed arguments Integer.MIN_VALUE and 12.
                session.g.n3(info, Integer.MIN_VALUE, 12, androidx.media3.session.x_2.p3(new androidx.collection.h_2(23)));
                return;
            default:
                ListenerRef listenerRef = (ListenerRef) target;
                ComposeErrors composeErrors = (ComposeErrors) argument;
                androidx.media3.exoplayer.j0_2.b_2 listener = listenerRef.listener;
                String name = MediaUtil.NAME;
                // The error is handed to the listener owner's t.g0.
                listener.this$0.t.g0(composeErrors);
                return;
        }
    }
}
