/*
 * Defines one class that implements several unrelated callback interfaces. The constructor stores
 * a target object d and a case number c. Only invoke branches on c. Every other override ignores c
 * and casts d to the one type it needs, so an instance only works through the interface that
 * matches what d holds.
 */
package androidx.media3.exoplayer

import androidx.camera.view.PreviewView
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.PlaybackException
import io.sentry.q2_2
import kotlin.jvm.internal.Ref.ObjectRef

// Shared callback class; c selects which callback case this instance serves.
class d0_2(o: Any?, i: Int) : m5.n_2.a_2<Any?>, ag.l_2.a_2<Any?>, CallbackToFutureAdapter.b_2<Any?>, q2_2,
    q.a_2<Any?, Any?> {
    @JvmField
    val c: Int = i

    @JvmField
    val d: Any? = o

    // The listener argument is ignored; the error is reported through case 8.
    constructor(listener: p5.b_2.a_2?, error: PlaybackException?) : this(error, 8)

    /**
     * Ignores its argument, sets the view held in d to STREAMING and always returns null.
     */
    override fun apply_2(o: Any?): Any? {
        val view = this.d as androidx.camera.view.a_2
        val result = o as Void?
        view.b(PreviewView.StreamState.STREAMING)
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?) {
        // Cases 0, 2 and 6 each cast d to their own type. Any other case, including 8 from the
        // secondary constructor, expects d to be a PlaybackException and passes it to the
        // listener's y.
        when (c) {
            0 -> {
                val value = this.d as androidx.media3.common.b_2
                (o as androidx.media3.common.c0_2.c_2).h0(value)
                return
            }
            2 -> {
                val items = this.d as List<Nothing>
                (o as com.google.android.exoplayer2.t0_2.c_2).w(items)
                return
            }
            6 -> {
                val session = this.d as androidx.media3.session.z_2
                (o as androidx.media3.common.c0_2.c_2).o0(session.m)
                return
            }
            else -> {
                val error = this.d as PlaybackException
                (o as p5.b_2).y(error)
                return
            }
        }
    }

    /**
     * Stores the completer on the future held in d, then returns a label built from that future's
     * hash code.
     */
    override fun j(completer: CallbackToFutureAdapter.a_2<Any?>): Any? {
        val future = this.d as i0.n_2.a_2
        future.p = completer
        return "SettableFuture hashCode: " + future.hashCode()
    }

    @Suppress("UNCHECKED_CAST")
    override fun l(scope: io.sentry.l0_2) {
        val rootSpan = this.d as ObjectRef<Any?>
        // Writes the result of scope.e() into the shared ref held in d.
        rootSpan.element = scope.e()
    }
}
