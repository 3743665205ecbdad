/*
 * Runs one deferred job on a stored target, chosen by an integer kind. The two-argument
 * constructor taking an owner and a message always selects kind 1, while the general constructor
 * takes any kind. Kinds 0 to 3 are handled by number, and any other kind casts the target to
 * AnimatedDrawable.
 */
package androidx.activity;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.l1_2;
import androidx.media3.exoplayer.r0_2;
import androidx.media3.session.k_2;

import com.github.awxkee.avifcoil.decoder.animation.AnimatedDrawable;

import io.sentry.android.core.performance.AppStartMetrics;

import app.util3.Logger;

public final class t_2 implements Runnable {
    public final int c;
    public final Object d;

    public t_2(r0_2 owner, l1_2 d) {
        c = 1;
        this.d = d;
    }

    @Override
    public final void run() {
        switch (c) {
            case 0:
                u_2.a((u_2) this.d);
                return;
            case 1:
                {
                    // Even when the delivery call throws, the finally block still calls a(true) on
                    // the message. An ExoPlaybackException is logged under the player tag and
                    // rethrown wrapped in a RuntimeException.
                    l1_2 message = (l1_2) this.d;
                    try {
                        synchronized (message) {}
                        try {
                            message.a.j(message.d, message.e);
                        } finally {
                            message.a(true);
                        }
                        return;
                    } catch (ExoPlaybackException e) {
                        Logger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                        throw new RuntimeException(e);
                    }
                }
            case 2:
                {
                    AppStartMetrics metrics = (AppStartMetrics) this.d;
                    // Work happens only while the z counter reads zero; otherwise this run changes
                    // nothing.
                    if (metrics.z.get() == 0) {
                        metrics.d = false;
                        // t is closed only while it is running, and v's g(true) is called only
                        // when its i flag is set. Each field is nulled afterwards, so a later run
                        // skips it.
                        io.sentry.android.core.o_2 t1 = metrics.t;
                        if (t1 != null && t1.isRunning()) {
                            metrics.t.close();
                            metrics.t = null;
                        }
                        io.sentry.android.core.f_2 v = metrics.v;
                        if (v != null && v.i) {
                            v.g(true);
                            metrics.v = null;
                        }
                    }
                    return;
                }
            case 3:
                ((k_2) this.d).c.e.clear();
                return;
            default:
                AnimatedDrawable.c((AnimatedDrawable) this.d);
                return;
        }
    }

    public t_2(Object o1, int i) {
        c = i;
        d = o1;
    }
}
