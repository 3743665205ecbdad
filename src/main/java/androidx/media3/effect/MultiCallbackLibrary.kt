package androidx.media3.effect

import android.os.RemoteException
import androidx.camera.camera2.internal.k3
import androidx.media3.common.VideoFrameProcessingException
import io.sentry.p4_2
import io.sentry.q2_2
import io.sentry.r4_2
import io.sentry.t4_2
import m7.v3_2

// Library members of the R8-merged holder w_2 (MultiCallback.kt), kept out of the build
// (excluded.txt): b and l are Sentry's transaction-finished and scope callbacks, d and e media3
// effect/container listeners, h and i media3 session callbacks, and invoke (case 4 and the
// others) media3/ExoPlayer listener events; the served artifacts hold them. w_2 keeps the app's
// members.
class w_2Library(o: Any?, i: Int) : f.b_2<Any?>, ag.l_2.a_2<Any?>, t4_2, q2_2,
    androidx.media3.session.k_2.c_2, androidx.media3.session.x_2.e_2<Any?, androidx.media3.session.s>,
    m5.n_2.a_2<Any?>, androidx.media3.container.j.b_2 {
    @JvmField
    val c: Int = i

    @JvmField
    val d: Any? = o

    override fun b(span: r4_2) {
        val tracer = this.d as p4_2
        val callback = tracer.q
        if (callback != null) {
            callback.a(span)
        }
        val finishStatus = tracer.f
        val options = tracer.r
        // When options.i is set, finishing goes only through t(), and the finishStatus branch
        // below is never reached.
        if (options.i != null) {
            if (options.h) {
                // Wait until every child span has finished.
                val iterator = tracer.c.listIterator()
                while (iterator.hasNext()) {
                    val child = iterator.next() as r4_2
                    // A child counts as unfinished when g is false and b is null; one such child
                    // defers t() to a later call.
                    if (!child.g && child.b == null) {
                        return
                    }
                }
            }
            tracer.t()
            return
        }
        // y is called, with the stored b, only when finishStatus.a is set.
        if (finishStatus.a) {
            tracer.y(finishStatus.b, null)
        }
    }

    override fun d(e: VideoFrameProcessingException) {
        (d as androidx.media3.common.p0_2.c_2).d(e)
    }

    override fun e(time: Long, data: m5.s) {
        b6.f_2.a(time, data, (d as v6.d_2).I)
    }

    override fun h(session: androidx.media3.session.s, controller: androidx.media3.session.q_2.e_2, i: Int): Any? {
        val player = (d as androidx.media3.session.a_2).j as androidx.media3.common.d0_2
        session.v(controller)
        return com.google.common.util.concurrent.p_2.K(v3_2(-6))
    }

    @Throws(RemoteException::class)
    override fun i(session: androidx.media3.session.g_2, i: Int) {
        val base = this.d as androidx.media3.session.k_2
        val callback = base.c
        val info = base.n
        // When info.a.c is at least 6, q is used; below that, S0 is called with a fixed 0.0f.
        if (info.a.c >= 6) {
            session.q(callback, i)
            return
        }
        session.S0(callback, i, 0.0f)
    }

    override fun invoke(o: Any?) {
        // Only case 4 forwards a value. Every other case only casts o to p5.b_2, which throws
        // ClassCastException for any other type.
        when (this.c) {
            4 -> {
                val player = this.d as com.google.android.exoplayer2.r0_2
                (o as com.google.android.exoplayer2.t0_2.c_2).Q(player.n)
                return
            }
            else -> {
                o as p5.b_2
                return
            }
        }
    }

    @Throws(Exception::class)
    override fun l(scope: io.sentry.l0_2) {
        val target = this.d as io.sentry.w0_2
        // The k3 wrapper keeps both the target and this scope, with case 3.
        scope.G(k3(target, 3, scope))
    }
}
