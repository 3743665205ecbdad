/*
 * Bundles more single-method callbacks: the target field holds the object each one works on, and
 * kind picks the branch in onError, invoke and j. They route map marker clicks to per-marker
 * handlers, forward errors, close a camera image when a task finishes, issue media session
 * commands, attach future completers, and open the breadcrumbs queue of a Sentry scope cache. In
 * the cache path, an unreadable queue file is deleted and opened once more before the code falls
 * back to an empty queue.
 */
package androidx.camera.camera2.internal

import android.os.RemoteException
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.credentials.playservices.HiddenActivity
import capture.QuicAdapter
import com.google.maps.android.compose.o_2
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import mapmodel.Marker
import app.maps.internal.MapDelegateWrapper
import mediautil.ListenerSet
import tasks.CompletionListener
import tasks.ErrorListener
import tasks.Task
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

class k1_2(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : CallbackToFutureAdapter.b_2<Any?>, ErrorListener, CompletionListener<Any?>,
    MapDelegateWrapper.OnMarkerClickListener, okhttp3.l_2.b_2, io.sentry.util.e_2.a_2<Any?>,
    androidx.media3.session.k_2.c_2, ListenerSet.Event<Any?>, androidx.media3.session.t_2.g_2,
    androidx.media3.session.x_2.e_2<Any?, androidx.media3.session.s> {

    /**
     * Walks target's nodes in order. A k1_2 node whose b equals the marker consumes the click only
     * if its handler d returns true; otherwise the scan moves on to the next node. Running out of
     * nodes returns false.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val iterator = (target as com.google.maps.android.compose.q_2).g.iterator()
        while (true) {
            val hasNext = iterator.hasNext()
            var handled = false
            if (!hasNext) {
                return false
            }
            val node = iterator.next() as com.google.maps.android.compose.a0_2
            if (node is com.google.maps.android.compose.k1_2) {
                if (node.b.equals(marker)) {
                    val onClick = node.d
                    if (onClick != null) {
                        // Comparing with true treats a null result the same as false.
                        handled = onClick.invoke(marker) == true
                    }
                    if (handled) {
                        return true
                    }
                    continue
                }
            }
            if (node is o_2) {
                break
            }
        }
        throw NullPointerException()
    }

    /**
     * kind 1 forwards to a static HiddenActivity helper; every other kind passes the exception to
     * target's b.c.
     */
    override fun onError(exception: Exception) {
        when (kind) {
            1 -> HiddenActivity.`$r8$lambda$VEpGZ_lRc13jsiB_O5ww6UDWZp4`(target as HiddenActivity, exception)
            else -> {
                (target as androidx.wear.remote.interactions.d_2).b.c(exception)
            }
        }
    }

    /**
     * Closes the image whatever the task's outcome; the task argument is not read.
     */
    override fun onClose(task: Task<Any?>) {
        val image: androidx.camera.core.a0_2 = target as androidx.camera.core.d1_2
        image.close()
    }

    override fun g(controller: androidx.media3.session.q_2.e_2) {
        (target as androidx.media3.session.t_2).g.t.stop()
    }

    override fun h(
        session: androidx.media3.session.s,
        controller: androidx.media3.session.q_2.e_2,
        seq: Int
    ): Any? {
        val task = target as androidx.media3.session.x_2.e_2<*, *>
        // Passes the session, controller and seq on to x_2.j3, with target as the task and a y0_2
        // built from the same controller and seq.
        return androidx.media3.session.x_2.j3(session as androidx.media3.session.n_2, controller, seq, task, y0_2(controller, seq))
    }

    @Throws(RemoteException::class)
    override fun i(controller: androidx.media3.session.g_2, seq: Int) {
        // Same shape as the other session command: target's c and seq go to controller.H0, and a
        // RemoteException reaches the caller.
        controller.H0((target as androidx.media3.session.k_2).c, seq)
    }

    /**
     * kind 9 sends target's metadata to the listener's Q; every other kind sends info.l to b.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            9 -> {
                val metadata = target as androidx.media3.common.l0_2
                (o as androidx.media3.common.c0_2.c_2).Q(metadata)
            }
            else -> {
                val info = target as androidx.media3.session.z_2
                (o as androidx.media3.common.c0_2.c_2).b(info.l)
            }
        }
    }

    /**
     * The returned string labels the future. kind 0 passes the completer with true to target's
     * a.j_2.a and returns TorchOn; other kinds store the completer on the QuicAdapter for later
     * completion, replacing any earlier one.
     */
    override fun j(completer: CallbackToFutureAdapter.a_2<Any?>): Any? {
        when (kind) {
            0 -> {
                (target as s0_2.h_2).a.j_2.a(completer, true)
                return "TorchOn"
            }
            else -> {
                (target as QuicAdapter).completer = completer
                return "RequestCompleteFuture"
            }
        }
    }

    override fun k(): Any? {
        val cache = target as io.sentry.cache.h_2
        val options: SentryOptions = cache.a
        // A null directory means the options give no cache location; the method logs at INFO and
        // returns an empty a_2 queue instead of throwing.
        val cacheDir: File? = io.sentry.cache.c_2.b(options, ".scope-cache")
        if (cacheDir == null) {
            options.logger.c(SentryLevel.INFO, "Cache dir is not set, cannot store in scope cache")
            return io.sentry.cache.tape.a_2<Any?>()
        }
        val breadcrumbsFile = File(cacheDir, "breadcrumbs.json")
        var queueFile: io.sentry.cache.tape.d_2
        try {
            val maxBreadcrumbs = options.maxBreadcrumbs
            val raf: RandomAccessFile = io.sentry.cache.tape.d_2.a(breadcrumbsFile)
            try {
                // If building the queue throws, the freshly opened RandomAccessFile is closed
                // before rethrowing so its handle is not left open. An IOException then reaches
                // the retry below, while other throwables propagate.
                queueFile = io.sentry.cache.tape.d_2(breadcrumbsFile, raf, maxBreadcrumbs)
            } catch (e: Throwable) {
                raf.close()
                throw e
            }
        } catch (e: IOException) {
            // The file could not be opened; delete it and try once more
            try {
                // Deleting drops whatever the old file held; a second IOException is logged at
                // ERROR and yields the empty queue.
                breadcrumbsFile.delete()
                val maxBreadcrumbs = options.maxBreadcrumbs
                val raf: RandomAccessFile = io.sentry.cache.tape.d_2.a(breadcrumbsFile)
                try {
                    queueFile = io.sentry.cache.tape.d_2(breadcrumbsFile, raf, maxBreadcrumbs)
                } catch (e1: Throwable) {
                    raf.close()
                    throw e1
                }
            } catch (e1: IOException) {
                options.logger.b(SentryLevel.ERROR, "Failed to create breadcrumbs queue", e1)
                return io.sentry.cache.tape.a_2<Any?>()
            }
        }
        // Reached only after one of the two attempts has assigned queueFile.
        val converter = androidx.compose.animation.core.g3_2(cache)
        return io.sentry.cache.tape.b_2(queueFile, converter)
    }
}
