/*
 * Adapts one stored target to many single-method callback interfaces: every override casts target
 * to the type it needs and forwards the call, so a target of the wrong type throws
 * ClassCastException. Only invoke and j look at kind, because each of those methods serves more
 * than one job. In j, the chosen branch posts work to an executor and returns a string that names
 * the operation.
 */
package androidx.camera.camera2.internal

import android.os.RemoteException
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.Fragment
import captions.CaptionDecoder
import extractor.SampleBuffer
import extractor.SampleReader
import futures.AsyncFunction
import logging.AppLog
import mediaanalytics.MediaAnalyticsListener
import resolvers.IndexedResolver
import seireader.UserDataReader
import tasks.FailureListener
import tasks.SuccessListener
import java.util.concurrent.RejectedExecutionException

class CallbackAdapter : CallbackToFutureAdapter.b_2, AsyncFunction, FailureListener,
    androidx.media3.container.j.b_2, io.sentry.q2_2, SuccessListener, androidx.media3.session.k_2.c_2,
    SampleReader.Consumer, androidx.media3.session.t_2.g_2 {
    /**
     * Read only by invoke and j; every other override acts on target alone, whatever kind holds.
     */
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(owner: Any?, kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * canonicalName is null for anonymous and local classes, so the simple class name is passed to
     * scope.A in that case.
     */
    override fun l(scope: io.sentry.l0_2) {
        val fragment = target as Fragment
        scope.A(fragment::class.java.canonicalName ?: fragment::class.java.simpleName)
    }

    @Throws(RemoteException::class)
    override fun i(callback: androidx.media3.session.g_2, i: Int) {
        callback.p((target as androidx.media3.session.k_2).c, i)
    }

    /**
     * Hands the range and buffer on to CaptionDecoder.consume, together with the outputs of the
     * UserDataReader held as target.
     */
    override fun consume(range: Long, action: SampleBuffer) {
        CaptionDecoder.consume(range, action, (target as UserDataReader).outputs)
    }

    override fun g(info: androidx.media3.session.q_2.e_2) {
        (target as androidx.media3.session.t_2).g.t.stop()
    }

    override fun onSuccess(onChange: Any?) {
        (target as androidx.compose.foundation.layout.o2_2).invoke(onChange)
    }

    /**
     * Whatever the input, returns a future from CallbackToFutureAdapter.a wrapping an
     * IndexedResolver built from target with index 2.
     */
    override fun apply(file: Any?): com.google.common.util.concurrent.ListenableFuture {
        return CallbackToFutureAdapter.a(IndexedResolver(target as s0_2.g_2, 2))
    }

    /**
     * The cause is neither logged nor rethrown: a fixed message is logged and the state is set to
     * false.
     */
    override fun onFailure(cause: Exception) {
        @Suppress("UNCHECKED_CAST")
        val s = target as androidx.compose.runtime.MutableState<Any?>
        AppLog.ROOT.logFailure("Smart copy annotation failed")
        s.value = false
    }

    /**
     * With kind 9, passes field q of the z_2 target to h0 on the listener; with any other kind,
     * reports the r0_2 target to onSizeChanged.
     */
    override fun invoke(forwardingPlayer: Any?) {
        when (kind) {
            9 -> {
                val q = this.target as androidx.media3.session.z_2

                (forwardingPlayer as androidx.media3.common.c0_2.c_2).h0(q.q)
            }

            else -> {
                val p = target as androidx.media3.common.r0_2

                (forwardingPlayer as MediaAnalyticsListener).onSizeChanged(p)

                val width = p.a
            }
        }
    }

    override fun j(completer: CallbackToFutureAdapter.a_2): Any {
        when (kind) {
            0 -> {
                val camera = target as Camera2CameraImpl
                // If the camera executor refuses the task, the completer is failed at once with a
                // RuntimeException, so the future still completes instead of waiting on work that
                // never runs.
                try {
                    camera.f.execute(b0_2(camera, 0, completer))
                } catch (e: RejectedExecutionException) {
                    completer.c(
                        RuntimeException(
                            "Unable to check if MeteringRepeating is attached. Camera executor shut down.",
                        ),
                    )
                }
                return "isMeteringRepeatingAttached"
            }
            else -> {
                val s = target as v2_2

                // A RejectedExecutionException from s.b.execute is not caught here and passes out
                // of j to its caller.
                s.b.execute(s2_2(s, 0, completer))
                return "triggerAePrecapture"
            }
        }
    }
}
