/*
 * One class implements many single-method callback interfaces, and each instance serves one role
 * by casting its captured value to the type that role needs. The two-argument constructor takes
 * the value and selector directly, while the StateListener constructor fixes the selector at 10.
 * Only invoke and l branch on the selector. The other overrides ignore it and assume d already has
 * the right type, so calling an override that does not match d throws ClassCastException.
 */
package androidx.constraintlayout.compose

import android.os.RemoteException
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.j1_2
import androidx.media3.transformer.d1_2
import callbacks.EventCallback
import com.google.android.exoplayer2.r0_2
import com.google.android.exoplayer2.t0_2
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.common.collect.ImmutableList
import dialogs.CancelableAction
import extractor.SampleSeeker
import extractor.StreamInfo
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.q2_2
import kotlin.jvm.internal.Ref
import listeners.StateListener
import logging.AppLogger
import app.maps.internal.MapDelegateWrapper
import mediautil.ListenerRegistry
import mediautil.MathUtil
import playstate.StateUpdate

// Shared callback: [c] selects the behaviour, [d] holds the captured value it works on.
class z_2 : ListenerRegistry.Event, CancelableAction.Listener, MapDelegateWrapper.OnCameraIdleListener,
    SampleSeeker.TimeConverter, io.sentry.util.e_2.a_2, q2_2, EventCallback,
    androidx.media3.session.k_2.c_2, androidx.media3.session.x_2.e_2 {
    /**
     * Fixed at construction. invoke handles 1, 2, 3 and 10 with a fallback for any other value,
     * and l handles 7 with a fallback.
     */
    @JvmField
    val c: Int

    @JvmField
    val d: Any?

    constructor(d: Any?, c: Int) {
        this.c = c
        this.d = d
    }

    /**
     * options is not stored; only the update is kept, with selector 10 so invoke takes the
     * StateUpdate branch.
     */
    constructor(options: StateListener.Options, d: StateUpdate) {
        c = 10
        this.d = d
    }

    // Converts a time in microseconds to a sample index within the stream.
    override fun timeToSample(timeUs: Long): Long {
        val info = d as StreamInfo
        // Scales microseconds to a sample count, then clamps. For example, timeUs 500000 with
        // sampleRate 44100 gives 22050, and any result past the end becomes totalSamples - 1.
        return MathUtil.clamp(timeUs * info.sampleRate / 1000000L, 0L, info.totalSamples - 1L)
    }

    override fun onCancel() {
        val visible = d as MutableState
        AppLogger.instance.log("Smart copy annotation canceled")
        visible.value = false
    }

    override fun onCameraIdle() {
        val mapState = d as com.google.maps.android.compose.e0_2
        // The flag is cleared before the position is queried, so it stays false even if the query
        // throws.
        mapState.d.a.value = false
        val cameraState = mapState.d
        val map = mapState.a
        val position: CameraPosition
        try {
            position = map.delegate.queryCameraPosition()
        } catch (e: RemoteException) {
            // The checked RemoteException is wrapped in an unchecked one, because onCameraIdle
            // declares no checked exceptions.
            throw RuntimeRemoteException(e)
        }
        cameraState.c.value = position
    }

    override fun h(session: androidx.media3.session.s, controller: androidx.media3.session.q_2.e_2, seq: Int): Any? {
        // d is wrapped as a one-element immutable list; seq is not used.
        return session.m(controller, ImmutableList.of(d as androidx.media3.common.u_2))
    }

    @Throws(RemoteException::class)
    override fun i(callback: androidx.media3.session.g_2, seq: Int) {
        // Forwards the c field of d together with the same sequence number.
        callback.P0((d as androidx.media3.session.k_2).c, seq)
    }

    override fun invoke(o: Any?) {
        // Each branch casts both d and o to the types that selector expects, and a mismatch throws
        // ClassCastException.
        when (c) {
            1 -> {
                val player = d as j1_2
                (o as androidx.media3.common.c0_2.c_2).k(player.n)
            }
            2 -> {
                val player = d as r0_2
                (o as t0_2.c_2).b(player.i.d)
            }
            3 -> {
                val value = d as com.google.android.exoplayer2.n_2?
                (o as t0_2.c_2).y(value)
            }
            10 -> {
                val update = d as StateUpdate
                o as StateListener
                // The listener ignores the update; only its code is read.
                val code = update.code
            }
            else -> {
                // Any selector other than 1, 2, 3 or 10 lands here.
                val session = d as androidx.media3.session.z_2
                (o as androidx.media3.common.c0_2.c_2).K(session.p)
            }
        }
    }

    override fun k(): Any? {
        // A null d is returned as null, and any non-String d throws.
        return d as String?
    }

    @Throws(Exception::class)
    override fun l(scope: io.sentry.l0_2) {
        // Selector 7 treats d as a gesture listener; every other selector treats d as a shared
        // object reference.
        when (c) {
            7 -> {
                val listener = d as SentryGestureListener
                scope.G(d1_2(listener, scope))
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val transaction = d as Ref.ObjectRef<Any?>
                // Writes scope.e() into the shared reference, so any code holding the same
                // reference sees the value after l returns.
                transaction.element = scope.e()
            }
        }
    }
}
