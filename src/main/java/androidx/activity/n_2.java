/*
 * Runs one deferred job on a stored target, chosen by an integer kind set at construction, so a
 * single Runnable type can be posted for several unrelated jobs. Kinds 0 to 7 each cast the target
 * to their own type. Any other kind treats the target as a TaskQueue.Task and executes it.
 */
package androidx.activity;

import androidx.camera.core.c1_2;
import androidx.media3.effect.l1_2;
import androidx.media3.effect.l1_2$a;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.source.ProgressiveMediaPeriod;

import io.sentry.android.core.AppLifecycleIntegration;

import z5.TaskQueue;

public final class n_2 implements Runnable {
    public final int c;
    /**
     * Target whose runtime type must match the cast used by the chosen kind.
     */
    public final Object d;

    public n_2(Object o, int i) {
        c = i;
        d = o;
    }

    @Override
    public final void run() {
        switch (c) {
            case 0:
                o_2.k((o_2) this.d);
                return;
            case 1:
                ((androidx.biometric.internal.v_2) this.d).d.b();
                return;
            case 2:
                {
                    l1_2 program = ((l1_2$a) this.d).this$0;
                    program.e.a(program.t);
                    return;
                }
            case 3:
                ((ProgressiveMediaPeriod) this.d).y();
                return;
            case 4:
                ((c1_2) this.d).f();
                return;
            case 5:
                ((AppLifecycleIntegration) this.d).f();
                return;
            case 6:
                {
                    androidx.media3.session.s session = (androidx.media3.session.s) this.d;
                    androidx.media3.session.v_2.b_2 callback = session.w;
                    // With no callback set this kind does nothing. Otherwise the callback's outer
                    // instance is given the session's controller and false.
                    if (callback != null) {
                        androidx.media3.session.q_2 controller = session.k;
                        callback.this$0.g(controller, false);
                    }
                    return;
                }
            case 7:
                {
                    DefaultDrmSessionManager.d_2 reference = (DefaultDrmSessionManager.d_2) this.d;
                    // The f flag is set at the end, so running this task again on the same
                    // reference does nothing the second time.
                    if (!reference.f) {
                        DrmSession session = reference.d;
                        if (session != null) {
                            // A null session is skipped, but the reference is still removed from
                            // the outer manager's n collection and marked done.
                            session.g(reference.c);
                        }
                        reference.this$0.n.remove(reference);
                        reference.f = true;
                    }
                    return;
                }
            default:
                // Reached by every kind other than 0 to 7, not by one kind alone.
                TaskQueue.Task.execute((TaskQueue.Task) this.d);
                return;
        }
    }
}
