/*
 * Bundles many single-method callbacks into one class: the target field holds the object each
 * callback works on, and the kind field picks a branch where one method serves several uses, as
 * apply and invoke do. Every method casts target to the type it expects, so an instance only works
 * through the interface that matches what it was built with. The callbacks supply a result, map
 * camera-move reasons into map state, chain capture futures, score decoder support, log SQL with a
 * shared transaction flag, and run media session playback commands.
 */
package androidx.camera.camera2.internal

import android.os.RemoteException
import androidx.camera.core.impl.utils.executor.SequentialExecutor
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.credentials.playservices.HiddenActivity
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.room.RoomDatabase
import capture.PendingCapture
import com.google.common.util.concurrent.ListenableFuture
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.o_2
import exoanalytics.AnalyticsListener
import app.media.MessageFormatter
import futures.AsyncFunction
import futures.TimeoutResolver
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger2
import mapmodel.Circle
import app.maps.internal.MapDelegateWrapper
import mediautil.PlaybackUtil
import providers.ResultSupplier
import qualifiers.ComparatorUtils
import scope.Scope2
import sources.ResultSource
import tasks.ErrorListener
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * A mismatch between target and the interface being called shows up only at call time, as a
 * ClassCastException from the cast inside that method.
 */
class h1_2 : AsyncFunction<Any?, Any?>, ErrorListener, mediautil.ListenerSet.Event<Any?>, RoomDatabase.d_2,
    exoutil.ListenerSet.Event<Any?>, MapDelegateWrapper.OnCameraMoveStartedListener,
    MapDelegateWrapper.OnCircleClickListener, ResultSupplier.Provider<Any?>, io.sentry.util.e_2.a_2<Any?>,
    androidx.media3.session.k_2.c_2, androidx.media3.session.t_2.g_2, MediaCodecUtil.d_2<Any?> {

    /**
     * Only apply and invoke read this; values not named in their when blocks fall to the else
     * branches.
     */
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Each call asks the target source anew; nothing is stored on this object.
     */
    override fun getResult(): Any? {
        return (target as ResultSource).obtain()
    }

    /**
     * Finds the enum entry whose value equals i by a linear scan over values(); an i that matches
     * no entry becomes UNKNOWN rather than null.
     */
    override fun onCameraMoveStarted(i: Int) {
        val positionHolder = target as com.google.maps.android.compose.e0_2
        val positionState = positionHolder.d
        val reasons = CameraMoveStartedReason.values()
        val length = reasons.size
        var index = 0
        var reason: CameraMoveStartedReason?
        while (true) {
            if (index >= length) {
                reason = null
                break
            }
            reason = reasons[index]
            if (reason.value == i) {
                break
            }
            index++
        }
        if (reason == null) {
            reason = CameraMoveStartedReason.UNKNOWN
        }
        // The reason is written before the moving flag is set to true; both live on the same state
        // object, since positionHolder.d is positionState.
        positionState.b.value = reason
        positionHolder.d.a.value = true
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(InterruptedException::class, ExecutionException::class)
    override fun apply(o: Any?): ListenableFuture<Any?> {
        // kind 0 starts a timed wait on the camera control; every other kind, including 9, waits
        // on target and returns the start future of the PendingCapture it yields.
        when (kind) {
            0 -> {
                val task = target as s0_2.g_2
                o as Void?
                val timeoutNanos = s0_2.g_2.f
                val scheduler: ScheduledExecutorService = task.c
                val control = task.a
                val checker = d1_2(0)
                // TimeoutResolver takes milliseconds, so the static nanosecond value is converted,
                // e.g. 1_000_000_000 ns becomes 1000 ms; toMillis drops any remainder below one
                // millisecond.
                val timeoutMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos)
                val listener = s0_2.f_2(checker)
                // The listener is registered with control first, then a v_2 built from the same
                // control and listener is handed, with control's SequentialExecutor, to the
                // listener's future.
                control.j(listener)
                val removal = v_2(control, 1, listener)
                val executor: SequentialExecutor = control.c
                val future = listener.b
                future.d.v(removal, executor)
                return CallbackToFutureAdapter.a(TimeoutResolver(future, scheduler, timeoutMillis)) as ListenableFuture<Any?>
            }
            else -> {
                // Future.get blocks the calling thread until target finishes; a failed target
                // surfaces as the ExecutionException this method declares.
                val pending: Future<*> = target as ListenableFuture<*>
                o as PendingCapture?
                return (pending.get() as PendingCapture).getStartFuture() as ListenableFuture<Any?>
            }
        }
    }

    /**
     * Returns 1 when the codec reports it can handle the format, 0 when it cannot, and -1 when the
     * query throws DecoderQueryException, so a failed query scores lowest of the three.
     */
    override fun b(o: Any?): Int {
        val format = target as androidx.media3.common.n_2
        val codecInfo = o as androidx.media3.exoplayer.mediacodec.d_2
        try {
            return if (codecInfo.e(format)) 1 else 0
        } catch (e: MediaCodecUtil.DecoderQueryException) {
            return -1
        }
    }

    /**
     * Passes the target activity and the exception to a static HiddenActivity helper; nothing else
     * happens here.
     */
    override fun onError(exception: Exception) {
        HiddenActivity.`$r8$lambda$piSmIePRzcbBAl0LmfpYTsqgRKc`(target as HiddenActivity, exception)
    }

    override fun onCircleClick(circle: Circle) {
        for (node in (target as com.google.maps.android.compose.q_2).g as ArrayList<*>) {
            if (node is o_2) {
                throw NullPointerException()
            }
        }
    }

    /**
     * Logs every statement after turning newlines into spaces and trimming. A statement that then
     * starts with BEGIN sets the scoped transacting flow to true, and one starting with END sets
     * it to false. For example, BEGIN TRANSACTION followed by a newline becomes "BEGIN
     * TRANSACTION" and sets the flag.
     */
    override fun e(query: String, bindArgs: List<Any?>) {
        val scope = target as Scope2
        // The tag rests on the identity hash of the bindArgs list, so it tells list instances
        // apart, not their contents.
        val tag = MessageFormatter.appendInt(System.identityHashCode(bindArgs), "SQLDebug/")
        val statement = query.replace("\n", " ").trim()
        // startsWith with ignoreCase false is case-sensitive, so a lowercase begin or end is only
        // logged and leaves the flag as it is.
        if (statement.startsWith("BEGIN", false)) {
            val logger = Logger2.instance
            logger.tag(tag)
            logger.postMessage("Posting transacting=true to flow")
            val qualifier = ComparatorUtils.named("transacting")
            // The flow is looked up in scope under the transacting qualifier on each BEGIN, not
            // kept on this object.
            val transacting = scope.get(MutableStateFlow::class, qualifier, null) as MutableStateFlow<Any?>
            // Compare-and-set until the flag is stored
            var current: Any?
            do {
                // value must be a Boolean or the cast throws; the loop rereads it whenever e
                // returns false.
                current = transacting.value
                current as Boolean
            } while (!transacting.e(current, true))
        } else if (statement.startsWith("END", false)) {
            val logger = Logger2.instance
            logger.tag(tag)
            logger.postMessage("Posting transacting=false to flow")
            val qualifier = ComparatorUtils.named("transacting")
            val transacting = scope.get(MutableStateFlow::class, qualifier, null) as MutableStateFlow<Any?>
            // Same loop as the BEGIN branch but with false; statements starting with neither
            // prefix leave the flag alone.
            var current: Any?
            do {
                current = transacting.value
                current as Boolean
            } while (!transacting.e(current, false))
        }
        // Reached for every statement, so BEGIN and END are logged too, after their flag update.
        val logger = Logger2.instance
        logger.tag(tag)
        logger.postMessage(statement)
    }

    /**
     * Toggles playback. If PlaybackUtil says the play button should show, its play action runs and
     * the method returns; otherwise the player pauses, but only when it is non-null and reports
     * command 1 as available.
     */
    override fun g(controller: androidx.media3.session.q_2.e_2) {
        val session: androidx.media3.session.s = (target as androidx.media3.session.t_2).g
        val player = session.t
        if (PlaybackUtil.shouldShowPlayButton(player, session.p)) {
            PlaybackUtil.handlePlayButtonAction(player)
            return
        }
        if (player != null && player.isCommandAvailable(1)) {
            player.pause()
        }
    }

    @Throws(RemoteException::class)
    override fun i(controller: androidx.media3.session.g_2, seq: Int) {
        // Hands target's c and seq to controller.L2; a RemoteException from that call reaches the
        // caller.
        controller.L2((target as androidx.media3.session.k_2).c, seq)
    }

    /**
     * kind 2 gives the listener the player's o through M, and kind 4 gives it info.g through B.
     * Any other kind only casts the argument to AnalyticsListener, which throws for another type
     * and does nothing more.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            2 -> {
                val player = target as androidx.media3.exoplayer.j1_2
                (o as androidx.media3.common.c0_2.c_2).M(player.o)
            }
            4 -> {
                val info = target as com.google.android.exoplayer2.r0_2
                val listener = o as com.google.android.exoplayer2.t0_2.c_2
                val value = info.g
                listener.B(info.g)
            }
            else -> {
                o as AnalyticsListener
            }
        }
    }

    /**
     * Fetches the serializer from target's c on every call rather than holding it.
     */
    override fun k(): Any? {
        return (target as io.sentry.cache.b_2).c.getSerializer()
    }

    /**
     * Sets kind to 9, which sends apply and invoke into their else branches.
     */
    constructor(eventTime: AnalyticsListener.EventTime, target: Any?, time: Long) {
        kind = 9
        this.target = target
    }
}
