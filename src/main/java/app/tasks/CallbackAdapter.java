/*
 * Single adapter object that plugs into several callback interfaces: task success, task
 * completion, player listener events and future completers. The integer kind picks the branch, and
 * target holds the object that branch casts and works on. onComplete and j do not look at kind, so
 * their targets must always be a ScheduledFuture and a RequestCompleteListener.
 */
package app.tasks;

import androidx.compose.animation.core.l1_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import app.media.util.ListenerGroup;

import kotlin.jvm.functions.Function1;

import java.util.concurrent.ScheduledFuture;

import media.PlayerListeners;

import requests.RequestQueue;

import tasking.CompleteListener;
import tasking.SuccessListener;
import tasking.TaskHandle;

public final class CallbackAdapter implements SuccessListener, CompleteListener, PlayerListeners.Event, ListenerGroup.Event, CallbackToFutureAdapter.b_2 {
    public final int kind;
    public final Object target;

    public CallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // tasking.SuccessListener
    public final void onSuccess(Object obj) {
        // Kind 1 routes the result to the credential provider lambda together with a Function1.
        // Every other kind treats target as an l1_2 and invokes it with the result.
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 1:
                CredentialProviderPlayServicesImpl.$r8$lambda$KkkjfkO_ppPgKkxx_IfBnKmqAeg((Function1) target, obj);
                return;
            default:
                ((l1_2) target).invoke(obj);
                return;
        }
    }

    @Override // tasking.CompleteListener
    public final void onComplete(TaskHandle task) {
        ((ScheduledFuture) this.target).cancel(false);
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.kind;
        Object target = this.target;
        // obj is the listener being notified. Each case reads a value from target and passes it to
        // one listener method. The default covers kind 9 and any other kind without a case.
        switch (i) {
            case 2:
                androidx.media3.common.l0_2 value = (androidx.media3.common.l0_2) target;
                ((androidx.media3.common.c0_2.c_2) obj).Q(value);
                return;
            case 6:
                com.google.android.exoplayer2.r0_2 info = (com.google.android.exoplayer2.r0_2) target;
                ((com.google.android.exoplayer2.t0_2.c_2) obj).S(info.f);
                return;
            case 7:
                com.google.android.exoplayer2.y_2.b_2 listener = (com.google.android.exoplayer2.y_2.b_2) target;
                ((com.google.android.exoplayer2.t0_2.c_2) obj).D(listener.this$0.O);
                return;
            case 8:
                androidx.media3.session.k_2 controller = (androidx.media3.session.k_2) target;
                ((androidx.media3.common.c0_2.c_2) obj).X(controller.y);
                return;
            default:
                androidx.media3.session.z_2 session = (androidx.media3.session.z_2) target;
                ((androidx.media3.common.c0_2.c_2) obj).f0(session.n);
                return;
        }
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.b_2
    public final Object j(CallbackToFutureAdapter.a_2 completer) {
        // The completer is stored on the listener so that the listener can later complete the
        // future. The returned string only labels the future for debugging.
        RequestQueue.RequestCompleteListener listener = (RequestQueue.RequestCompleteListener) this.target;
        listener.completer = completer;
        return "RequestCompleteListener[" + listener + "]";
    }
}
