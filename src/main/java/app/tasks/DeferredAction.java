/*
 * Runs one of many deferred actions chosen by kind on a single target object. Examples include
 * timing out a messaging request, clearing or notifying camera sessions, detaching a view, and
 * releasing a reference on a shared counter. The target must match the type cast in the selected
 * branch. The default branch decrements a lock-guarded counter and finishes it when the count
 * reaches zero.
 */
package app.tasks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.camera.camera2.internal.j3_2;
import androidx.camera.camera2.internal.n3_2;
import androidx.media3.effect.SingleInputVideoGraph$a;

import control.Controller;

import kotlin.jvm.functions.Function0;
import io.sentry.android.core.performance.AppStartMetrics;

import java.util.Iterator;
import java.util.LinkedHashSet;

import sync.ReferenceCounter;

import views.ViewRef;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ServiceBinding.Request request = (ServiceBinding.Request) obj;
                // Timeout path: the request is logged and then completed with null, which releases
                // whoever is waiting on it even though processing did not finish.
                io.sentry.android.core.q0_2.e("FirebaseMessaging", "Service took too long to process intent: " + request.intent.getAction() + " finishing.");
                request.result.complete(null);
                return;
            case 1:
                ((androidx.camera.core.l0_2.g_2) obj).clear();
                return;
            case 2:
                Iterator it = ((LinkedHashSet) obj).iterator();
                while (it.hasNext()) {
                    j3_2 session = (j3_2) it.next();
                    // Each session in the set is passed back to the object returned by its own b()
                    // through l.
                    session.b().l(session);
                }
                return;
            case 3:
                n3_2 captureSession = (n3_2) obj;
                captureSession.p(captureSession);
                return;
            case 4:
                ((Function0) obj).invoke();
                return;
            case 5:
                SingleInputVideoGraph$a singleInputVideoGraph$a = (SingleInputVideoGraph$a) obj;
                singleInputVideoGraph$a.this$0.d.a(singleInputVideoGraph$a.a);
                return;
            case 6:
                androidx.profileinstaller.e_2.b((Context) obj, new androidx.credentials.i_2(), androidx.profileinstaller.e_2.a, false);
                return;
            case 7:
                View view = ((ViewRef) obj).view;
                ViewParent parent = view.getParent();
                // The view is removed only when its parent is a ViewGroup. A detached view, or one
                // with another kind of parent, is left as it is.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                    return;
                }
                return;
            case 8:
                ((AppStartMetrics) obj).f();
                return;
            case 9:
                Controller.Callback callback = (Controller.Callback) obj;
                // The player call p1(3, false) is made only while the callback's owner is enabled.
                if (callback.owner.enabled) {
                    ((androidx.media3.exoplayer.j0_2.b_2) callback.listener).this$0.p1(3, false);
                    return;
                }
                return;
            case 10:
                ((androidx.media3.session.s) obj).w();
                return;
            case 11:
                // waits until the lock is free
                synchronized (((androidx.media3.session.v_2) obj).c) {
                }
                return;
            // Reached for kind 12 and any other kind without a case. It releases one reference on
            // a ReferenceCounter.
            default:
                ReferenceCounter counter = (ReferenceCounter) obj;
                Object lock = counter.lock;
                synchronized (lock) {
                    // Once the counter is shut down, releases are ignored and the count is left
                    // unchanged.
                    if (!counter.shutdown) {
                        long count = counter.count - 1;
                        counter.count = count;
                        // A drop from 1 to 0 calls finish. A drop below zero, for example from 0
                        // to -1, records an IllegalStateException in error and does not finish.
                        // The inner synchronized block on the same lock is re-entrant, so it
                        // cannot deadlock.
                        if (count <= 0) {
                            if (count < 0) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                synchronized (lock) {
                                    counter.error = illegalStateException;
                                }
                                return;
                            }
                            counter.finish();
                            return;
                        }
                        return;
                    }
                    return;
                }
        }
    }
}
