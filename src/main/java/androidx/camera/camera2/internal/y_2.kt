/*
 * Implements twelve callback interfaces in one class. Where an interface method serves more than
 * one case, the int passed at construction picks the behaviour, and the single stored value is
 * cast to the type that case needs. A value of the wrong type for the chosen case fails with a
 * ClassCastException at that cast. Both fields are immutable, so each call depends only on the
 * stored value and its own arguments, and calls may come in any order. The cases cover opening a
 * camera for a configure-and-close pass, tracking map camera moves, dispatching media events,
 * gathering node text, deriving vsync timing and clamping color values.
 */
package androidx.camera.camera2.internal

import analytics.AnalyticsCallback
import android.app.PendingIntent
import android.hardware.camera2.CameraDevice
import android.os.Looper
import android.os.RemoteException
import android.view.Display

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.utils.executor.SequentialExecutor
import androidx.compose.foundation.o_2
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.credentials.playservices.HiddenActivity

import checks.StateChecks

import com.fenlavel.conversation.ui.components.lightbox.ResultCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.common.collect.ImmutableList

import displays.DisplayChangeListener

import java.util.Objects

import mapmodel.MapCircle
import maps.MapHandle

import org.jsoup.nodes.Element

import persistence.EventStore
import sync.GuardedAction
import tasks.SuccessListener
import traversal.NodeWalker
import video.FrameReleaseTimer
import video.VideoSize

/**
 * Shared implementation of several single-method callbacks: [c] selects the behaviour
 * and [d] holds the value the callback works on.
 */
class y_2(@JvmField val d: Any?, @JvmField val c: Int) :
    CallbackToFutureAdapter.Resolver<Void>,
    androidx.compose.ui.graphics.colorspace.i_2,
    SuccessListener<Any?>,
    mediautil.ListenerRegistry.Event<Any?>,
    exoutil.ListenerRegistry.Event<Any?>,
    MapHandle.CameraMoveListener,
    MapHandle.CircleClickListener,
    GuardedAction<Any?>,
    NodeWalker.Visitor,
    androidx.media3.session.l_2.a_2,
    androidx.media3.session.x_2.e_2<Any?, androidx.media3.session.s>,
    DisplayChangeListener {

    /**
     * Keeps only the PendingIntent and fixes the selector at 15; the id argument is not stored.
     */
    constructor(id: Int, d: PendingIntent) : this(d, 15)

    /**
     * Keeps only d and fixes the selector at 18; the event time and the time argument are not
     * stored.
     */
    constructor(eventTime: AnalyticsCallback.EventTime, d: Any?, time: Long) : this(d, 18)

    /**
     * Returns whatever cleanUp returns, so d must be an EventStore whenever this instance runs as
     * a GuardedAction.
     */
    override fun execute(): Any? {
        return (d as EventStore).cleanUp()
    }

    override fun onSuccess(result: Any?) {
        // Selectors 3 and 6 treat d as a function taking the result. Every other selector,
        // including ones set up for other interfaces, treats d as a ResultCallback.
        when (c) {
            3 -> {
                HiddenActivity.`$r8$lambda$8029HvfIkyuQLdhX5BYT4HccZOc`(d as (Any?) -> Unit, result)
                return
            }
            6 -> {
                (d as o_2).invoke(result)
                return
            }
            else -> {
                (d as ResultCallback).invoke(result)
                return
            }
        }
    }

    /**
     * Copies the map's current camera position into state.c on every move, so readers of that
     * value see the latest position.
     */
    override fun onCameraMove() {
        val owner = d as com.google.maps.android.compose.e0_2
        val state = owner.d
        val map = owner.a
        val position: CameraPosition
        // A RemoteException from the map delegate is wrapped in RuntimeRemoteException, so callers
        // only see the map library's unchecked type.
        try {
            position = map.delegate.getCameraPosition()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        state.c.value = position
    }

    override fun onCircleClick(circle: MapCircle) {
        for (node in (d as com.google.maps.android.compose.q_2).g as ArrayList<com.google.maps.android.compose.a0_2>) {
            if (node is com.google.maps.android.compose.o_2) {
                throw NullPointerException()
            }
        }
    }

    /**
     * Does nothing unless session.p() holds and the stored intent differs. Objects.equals counts
     * two nulls as equal, so writing a null over a null is skipped.
     */
    override fun e(session: androidx.media3.session.k_2) {
        val pendingIntent = d as PendingIntent
        if (session.p() && !Objects.equals(session.q, pendingIntent)) {
            session.q = pendingIntent
            val impl = session.l()
            // Requires the caller to be on the looper of impl.f, so this callback must be
            // delivered on that thread.
            StateChecks.checkState(Looper.myLooper() == impl.f.looper)
            impl.e!!
        }
    }

    /**
     * The walker calls this once per node, so the builder collects text in traversal order. Nodes
     * of type e_2, d_2 or c_2 append their M() text, and any other node adds nothing.
     */
    override fun visit(node: org.jsoup.nodes.j, depth: Int) {
        val builder = d as StringBuilder
        Element.t
        if (node is org.jsoup.nodes.e_2) {
            builder.append(node.M())
            return
        }
        if (node is org.jsoup.nodes.d_2) {
            builder.append(node.M())
            return
        }
        if (node is org.jsoup.nodes.c_2) {
            builder.append(node.M())
        }
    }

    /**
     * At 60 Hz the duration is 1e9/60 = 16,666,666 ns. The offset is 80 percent of that,
     * 16,666,666 * 80 / 100 = 13,333,332 ns, because the multiplication comes before the integer
     * division.
     */
    override fun onDisplayChanged(display: Display?) {
        val timer = d as FrameReleaseTimer
        if (display != null) {
            val duration = (1E09 / display.refreshRate).toLong()
            timer.vsyncDurationNs = duration
            timer.vsyncOffsetNs = duration * 80L / 100L
            return
        }
        // Without a display the warning is logged and both fields get the same fixed negative
        // value instead of derived timing.
        io.sentry.android.core.q0_2.e("VideoFrameReleaseHelper", "Unable to query display refresh rate")
        timer.vsyncDurationNs = -9223372036854775807L
        timer.vsyncOffsetNs = -9223372036854775807L
    }

    /**
     * Wraps d in a one-element ImmutableList for session.m; the sequence number is not used.
     */
    override fun h(session: androidx.media3.session.s, controller: androidx.media3.session.q_2.e_2, sequence: Int): Any? {
        return session.m(controller, ImmutableList.of(d as androidx.media3.common.u_2))
    }

    /**
     * Delivers one event to one registered listener. Selectors 4, 7, 8 and 14 each cast d and the
     * listener to the types of their event. Other selectors only cast the listener.
     */
    override fun invoke(listener: Any?) {
        when (this.c) {
            4 -> {
                val metadata = d as androidx.media3.common.w_2
                (listener as androidx.media3.common.c0_2.c_2).P(metadata)
                return
            }
            7 -> {
                val info = d as com.google.android.exoplayer2.r0_2
                val playerListener = listener as com.google.android.exoplayer2.t0_2.c_2
                val value = info.l
                playerListener.E(info.e, value)
                return
            }
            8 -> {
                val size = d as VideoSize
                (listener as com.google.android.exoplayer2.t0_2.c_2).V(size)
                return
            }
            14 -> {
                val state = d as androidx.media3.session.z_2
                (listener as androidx.media3.common.c0_2.c_2).Y(state.r)
                return
            }
            else -> {
                listener as AnalyticsCallback
                return
            }
        }
    }

    /**
     * The returned string only labels the future for debugging. Selector 0 opens the camera solely
     * for a configure-and-close pass. Any other selector starts the AePreCapture step.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any? {
        when (this.c) {
            0 -> {
                val camera = d as Camera2CameraImpl
                try {
                    val config: SessionConfig = camera.c.a().b()
                    // Copies config.c so that appending the two extra entries leaves the session
                    // config unchanged. v1_2.a turns the whole list, ending with camera.Z.f and an
                    // h0_2 holding the completer, into the one StateCallback passed to the open
                    // call.
                    val list = ArrayList(config.c)
                    list.add(camera.Z.f)
                    list.add(h0_2(camera, completer))
                    val manager = camera.d
                    val cameraId = camera.w_3.a
                    val executor: SequentialExecutor = camera.f
                    val callback: CameraDevice.StateCallback = v1_2.a(list)
                    manager.a.c(cameraId, executor, callback)
                } catch (e: CameraAccessExceptionCompat) {
                    camera.u("Unable to open camera for configAndClose: " + e.message, e)
                    completer.setException(e)
                } catch (e: SecurityException) {
                    camera.u("Unable to open camera for configAndClose: " + e.message, e)
                    completer.setException(e)
                }
                return "configAndCloseTask"
            }
            else -> {
                // Hands the completer to task.a.h.c first and only then sets task.b.b.
                val task = d as s0_2.a_2
                task.a.h.c(completer)
                task.b.b = true
                return "AePreCapture"
            }
        }
    }

    /**
     * The parameter d shadows the field, hence this.d. Applies rgb.k and clamps the result to [e,
     * f]; for example, with a range of 0 to 1 an output of 1.2 becomes 1.0.
     */
    override fun m(d: Double): Double {
        val rgb = this.d as Rgb
        return rgb.k.m(d).coerceIn(rgb.e.toDouble(), rgb.f.toDouble())
    }
}
