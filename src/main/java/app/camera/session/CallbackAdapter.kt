/*
 * Adapts one object to many single-method callback interfaces, holding a [target] whose type
 * depends on the call site. Each override casts [target] to the type it needs, so an instance only
 * works for the interface it was created for; any other method throws ClassCastException. [kind]
 * is read only by [invoke], where 3 selects one branch and every other value the second. The
 * longest path, [e], copies a connection state into a k_2 controller, links to binder death, and
 * then marks the controller accepted on its looper.
 */
package app.camera.session

import android.media.session.MediaController
import android.os.Looper
import android.os.RemoteException

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.PlaybackException
import androidx.media3.common.c0_2
import androidx.media3.common.d0_2
import androidx.media3.exoplayer.j1_2
import androidx.media3.session.k_2
import androidx.media3.session.l_2
import androidx.media3.session.q_2
import androidx.media3.session.t_2

import checks.Assertions

import com.fenlavel.media.image.ImageLabeler
import com.google.common.collect.ImmutableMap
import com.google.common.util.concurrent.p_2

import common.Consumer
import common.Listeners
import common.MediaLog

import io.sentry.l0_2
import io.sentry.q2_2

import java.util.concurrent.atomic.AtomicBoolean

import logging.AppLogger

import mapping.Mapper

import seek.Seeker
import seek.StreamMetadata

import sessions.CommandResult
import sessions.ControllerToken

import subtitles.CueSerializer
import subtitles.SubtitleSampleWriter
import subtitles.TimedCues

import tasks.FailureListener

import util.Utils

/**
 * Callback shared by several listeners; [kind] selects what [invoke] does.
 */
class CallbackAdapter private constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) :
    CallbackToFutureAdapter.Resolver<Any>, Mapper, androidx.compose.ui.graphics.colorspace.i_2,
    Listeners.Event, FailureListener, q2_2, l_2.a_2, t_2.g_2, Seeker.TimestampConverter, Consumer {
    /**
     * Ignores the d0_2 argument and fixes [kind] at 8, which takes the non-3 branch of [invoke].
     */
    constructor(target: t_2, @Suppress("UNUSED_PARAMETER") unused: d0_2) : this(8, target)

    /**
     * Makes the p_2 target the receiver and passes it, with x, to e_2.d.
     */
    override fun m(x: Double): Double =
        with(target as androidx.compose.ui.graphics.colorspace.p_2) {
            androidx.compose.ui.graphics.colorspace.e_2.d(this, x)
        }

    /**
     * Appends every sample to writer.samples but writes it only when no seek time is set or the
     * cues end at or after it; for example, a seek of 5_000_000 µs and an end of 4_000_000 µs keep
     * the sample unwritten.
     */
    override fun accept(
        p0: Any?,
    ) {
        val writer = target as SubtitleSampleWriter
        val timedCues = p0 as TimedCues
        val sample =
            SubtitleSampleWriter.Sample(
                timedCues.startTimeUs,
                CueSerializer.encode(timedCues.durationUs, timedCues.cues),
            )
        writer.samples.add(sample)
        val seekTimeUs = writer.seekTimeUs
        // -9223372036854775807L marks an unset seek time.
        if (seekTimeUs != -9223372036854775807L && timedCues.endTimeUs < seekTimeUs) {
            return
        }
        writer.writeSample(sample)
    }

    /**
     * Takes target first and kind second, the reverse of the primary constructor's order.
     */
    constructor(target: Any, kind: Int) : this(
        kind = kind,
        target = target,
    )

    /**
     * Throws ClassCastException if the function's result is not an e_2.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(p0: Any?): Any? =
        (target as Function1<Any?, Any?>).invoke(p0) as androidx.camera.lifecycle.e_2

    /**
     * Only ever sets the flag, never clears it, so once a session yields a non-null clone it stays
     * true.
     */
    override fun l(session: l0_2) {
        val flag = target as AtomicBoolean
        if (session.w()?.c?.clone() != null) {
            flag.set(true)
        }
    }

    /**
     * The completer is finished later by ControlTask on the control's executor; the returned
     * string only labels the future.
     */
    override fun attachCompleter(callback: CallbackToFutureAdapter.Completer<Any>): Any {
        val control = target as CaptureOptionsControl
        control.executor.execute(ControlTask(control, 0, callback))
        return "addCaptureRequestOptions"
    }

    override fun onFailure(e: Exception) {
        val imageLabeler = target as ImageLabeler
        AppLogger.tag("ImageLabeler")
        AppLogger.e(e, "Failed to install image labeler")
        // e.message may be null, so Failed can carry no text.
        imageLabeler.state.value = ImageLabeler.State.Failed(e.message)
    }

    /**
     * Converts microseconds to a sample index, then clamps it to [0, totalSamples - 1]; at 48000
     * Hz, 1_500_000 µs gives 72000.
     */
    override fun timeUsToTargetTime(
        presentationTimeUs: Long,
    ): Long {
        val metadata = target as StreamMetadata
        return Utils.constrainValue(
            presentationTimeUs * metadata.sampleRate / 1_000_000L,
            0L,
            metadata.totalSamples - 1L,
        )
    }

    /**
     * Kind 3 passes m and l of the j1_2 target to C; any other kind treats the target as a
     * PlaybackException.
     */
    override fun invoke(p0: Any?) {
        when (kind) {
            3 -> (p0 as c0_2.c_2).C(
                (target as j1_2).m,
                (target as j1_2).l,
            )

            else -> (p0 as c0_2.c_2).u0(target as PlaybackException)
        }
    }

    override fun g(
        request: q_2.e_2,
    ) {
        val session = (target as t_2).g
        // Nothing is forwarded when R0() is null.
        if (session.t.R0() == null) return
        session.v(request)
        p_2.K(CommandResult(-6))
    }

    /**
     * A non-null C means a connection result was already applied, so a second one is logged and
     * l().c() is called instead.
     */
    override fun e(
        controller: k_2,
    ) {
        val connectionState = target as androidx.media3.session.c_2
        val sessionToken = controller.e
        if (controller.C != null) {
            MediaLog.log(
                "MCImplBase",
                "Cannot be notified about the connection result many times." +
                        " Probably a bug or malicious app.",
            )
            controller.l().c()
        } else {
            val key = connectionState.c
            val commands = connectionState.n
            val connectionHints = connectionState.i
            controller.C = key
            controller.q = connectionState.d
            controller.v = connectionState.e
            controller.w = connectionState.f
            controller.x = connectionState.g
            // y is derived from f and g, t uses y and u uses t, so these assignments must keep
            // this order.
            controller.y = k_2.c(connectionState.f, connectionState.g)
            controller.r = connectionState.k
            controller.s = connectionState.l
            controller.t = k_2.E(
                controller.s,
                controller.r,
                controller.v,
                controller.y,
                connectionHints
            )
            controller.u = k_2.D(
                controller.t,
                controller.r,
                connectionHints,
                controller.v,
                controller.y
            )
            // Only commands whose session command has code 0 are keyed by action; Guava's
            // buildOrThrow throws if two share an action.
            val customCommandMap = ImmutableMap.Builder<String, androidx.media3.session.a_2>()
            commands.indices.forEach { i ->
                val buttonForCommand = commands[i]
                val sessionCommand = buttonForCommand.a
                if (sessionCommand != null && sessionCommand.code == 0) {
                    customCommandMap.put(
                        sessionCommand.action,
                        buttonForCommand
                    )
                }
            }
            customCommandMap.buildOrThrow()

            controller.p = connectionState.j

            // Prefers the state's own token and falls back to the session token's platform token;
            // no MediaController is made when both are null.
            val browserConformingToSession =
                connectionState.m
                    ?: sessionToken.impl.platformToken
            if (browserConformingToSession != null) {
                controller.D =
                    MediaController(
                        controller.d,
                        browserConformingToSession,
                    )
            }

            // If the remote binder is already dead, l().c() runs and the controller never gets a
            // token or acceptance.
            try {
                key.asBinder().linkToDeath(controller.g, 0)
            } catch (e: RemoteException) {
                controller.l().c()
                return
            }

            val tokenInfo = sessionToken.impl
            // Combines uid and package name from the session token with the remaining fields from
            // the connection state.
            controller.n = ControllerToken(
                tokenInfo.uid,
                connectionState.a,
                connectionState.b,
                tokenInfo.packageName,
                connectionState.c,
                connectionState.h,
                browserConformingToSession,
            )
            controller.H = connectionHints

            // Mark the controller as accepted and hand it to its holder.
            val instance = controller.l()
            // Acceptance must happen on the looper of f and only once; h records that it did.
            Assertions.checkState(Looper.myLooper() == instance.f.looper)
            Assertions.checkState(!instance.h)
            instance.h = true
            val holder = instance.i
            holder.accepted = true
            // Any controller already waiting on the holder is applied now.
            val pendingController = holder.controller
            if (pendingController != null) {
                holder.setController(pendingController)
            }
        }
    }
}
