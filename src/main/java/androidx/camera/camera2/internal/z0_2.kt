/*
 * Implements twelve callback interfaces in one class. Where one interface method covers several
 * cases, the int given at construction selects the behaviour, and the stored value is cast to the
 * type each case expects. The cases include chaining an asynchronous step under a timeout,
 * delivering postview images to a capture node, answering media library and controller requests,
 * dispatching player events, recording a completer for a surface's close and converting color
 * values. Both fields are immutable, so each call depends only on the stored value and its
 * arguments.
 */
package androidx.camera.camera2.internal

import android.os.RemoteException
import android.os.SystemClock

import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.utils.executor.SequentialExecutor
import androidx.concurrent.futures.CallbackToFutureAdapter

import capture.ImageCaptureNode
import capture.PostviewInput

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.p_2

import futures.AsyncTransform
import futures.ImmediateFutures
import futures.TimeoutResolver

import java.util.Objects
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import mediasession.BrowseParams
import mediasession.BrowseResult

import tasks.SuccessListener

/**
 * Shared implementation of several single-method callbacks: [c] selects the behaviour
 * and [d] holds the value the callback works on.
 */
class z0_2(@JvmField val d: Any?, @JvmField val c: Int) :
    AsyncTransform<Any?, Any?>,
    CallbackToFutureAdapter.Resolver<Void>,
    androidx.compose.ui.graphics.colorspace.i_2,
    mediautil.ListenerRegistry.Event<Any?>,
    androidx.camera.core.impl.q0_2.a_2,
    SuccessListener<Any?>,
    exoutil.ListenerRegistry.Event<Any?>,
    io.sentry.q2_2,
    com.google.android.exoplayer2.source.k_2.a_2,
    androidx.media3.session.k_2.c_2,
    androidx.media3.session.s.e_2,
    androidx.media3.session.x_2.e_2<Any?, androidx.media3.session.s> {

    /**
     * Forwards every result to the function object in d, whatever the selector.
     */
    override fun onSuccess(result: Any?) {
        (d as androidx.compose.animation.core.z0_2).invoke(result)
    }

    /**
     * Selector 0 maps a Boolean to a future. True waits on a listener registered with control,
     * bounded by a TimeoutResolver. False or null gives an already completed null future. Other
     * selectors apply the function in d, which must itself return a ListenableFuture.
     */
    override fun apply(input: Any?): ListenableFuture<Any?> {
        when (c) {
            0 -> {
                val task = d as s0_2.d_2
                val enabled = input as Boolean?
                val future: ListenableFuture<Any?>
                // true == enabled is false for null as well as for false, so a missing value skips
                // the wait.
                if (true == enabled) {
                    val timeoutNanos = task.g
                    val scheduler: ScheduledExecutorService = task.c
                    val control = task.d
                    val checker = a_2(1)
                    // task.g is in nanoseconds, but the resolver is given milliseconds; for
                    // example, 3,000,000,000 ns becomes 3,000 ms.
                    val toMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos)
                    val listener = s0_2.f_2(checker)
                    control.j(listener)
                    // v_2, built from control and the listener, runs on control's executor once
                    // the listener's future completes.
                    val removal = v_2(control, 1, listener)
                    val executor: SequentialExecutor = control.c
                    val safeFuture = listener.b
                    safeFuture.d.v(removal, executor)
                    future = CallbackToFutureAdapter.getFuture(TimeoutResolver(safeFuture, scheduler, toMillis))
                } else {
                    future = ImmediateFutures.NullFuture.INSTANCE
                }
                return future
            }
            else -> {
                val function = d as (Any?) -> Any?
                return function.invoke(input) as ListenableFuture<Any?>
            }
        }
    }

    @Throws(RemoteException::class)
    override fun b(callback: androidx.media3.session.q_2.d_2, sequence: Int) {
        callback.e(sequence, d as androidx.media3.common.c0_2.a_2)
    }

    /**
     * A null image from the reader means there is nothing to do. If the node has no current
     * request, the image is closed here because no consumer will take it. Otherwise the image goes
     * to the postview consumer together with the request.
     */
    override fun c(reader: androidx.camera.core.impl.q0_2) {
        val node = d as ImageCaptureNode
        try {
            val image = reader.a()
            if (image != null) {
                if (node.currentRequest == null) {
                    androidx.camera.core.t0_2.e(
                        "CaptureNode",
                        "Postview image is closed due to request completed or aborted"
                    )
                    image.close()
                    return
                }
                val outputs = node.outputs
                Objects.requireNonNull(outputs)
                val consumer = outputs.postviewConsumer
                val request = node.currentRequest
                consumer.accept(PostviewInput(request, image))
            }
            return
        } catch (e: IllegalStateException) {
            androidx.camera.core.t0_2.c("CaptureNode", "Failed to acquire latest image of postview", e)
            return
        }
    }

    /**
     * A recent-items request from a controller accepted by s.l gets a synthetic root item when
     * librarySession.h.m is set, or error -6 when it is not. Every other request, including null
     * params, goes to librarySession.v.
     */
    override fun h(session: androidx.media3.session.s, controller: androidx.media3.session.q_2.e_2, sequence: Int): Any? {
        val params = d as BrowseParams?
        val librarySession = session as androidx.media3.session.n_2
        if (params != null) {
            if (params.isRecent && androidx.media3.session.s.l(controller)) {
                val result: Any?
                if (librarySession.h.m != null) {
                    val itemBuilder = androidx.media3.common.u_2.b_2()
                    itemBuilder.a = "androidx.media3.session.recent.root"
                    val metadataBuilder = androidx.media3.common.w_2.a_2()
                    metadataBuilder.q = true
                    metadataBuilder.r = false
                    itemBuilder.k = androidx.media3.common.w_2(metadataBuilder)
                    val item = itemBuilder.a()
                    BrowseResult.checkItem(item)
                    // The result carries the current elapsedRealtime and the original params, and
                    // is wrapped by p_2.K.
                    result = p_2.K(BrowseResult(0, SystemClock.elapsedRealtime(), params, null, item, 2))
                } else {
                    result = p_2.K(BrowseResult.ofError(-6))
                }
                return result
            }
        }
        return librarySession.v(controller)
    }

    @Throws(RemoteException::class)
    override fun i(controller: androidx.media3.session.g_2, sequence: Int) {
        controller.b0((d as androidx.media3.session.k_2).c, sequence)
    }

    /**
     * Selector 4 passes the parameters to r0. Every other selector reads info.e and passes it to
     * l.
     */
    override fun invoke(listener: Any?) {
        when (c) {
            4 -> {
                val parameters = d as androidx.media3.common.x_2
                (listener as androidx.media3.common.c0_2.c_2).r0(parameters)
                return
            }
            else -> {
                val info = d as com.google.android.exoplayer2.r0_2
                (listener as com.google.android.exoplayer2.t0_2.c_2).l(info.e)
                return
            }
        }
    }

    /**
     * Stores the completer under the lock at surface.a, so code reading surface.f under the same
     * lock sees it. The returned string only labels the future with the surface.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any? {
        val surface = d as DeferrableSurface
        synchronized(surface.a) {
            surface.f = completer
        }
        return "DeferrableSurface-close(" + surface + ")"
    }

    override fun l(scope: io.sentry.l0_2) {
        scope.A(d as String)
    }

    /**
     * The parameter d shadows the field, hence this.d. The value is converted by e_2.b using the
     * space held in d.
     */
    override fun m(d: Double): Double {
        val space = this.d as androidx.compose.ui.graphics.colorspace.p_2
        androidx.compose.ui.graphics.colorspace.e_2.a
        return androidx.compose.ui.graphics.colorspace.e_2.b(space, d)
    }
}
