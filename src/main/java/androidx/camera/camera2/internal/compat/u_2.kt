/*
 * Packs many unrelated background actions into one Runnable: the integer c picks a branch, and d
 * and f are cast inside that branch to the receiver and argument it needs. The three fields are
 * set once at construction and only read by run, so a caller chooses the behaviour by pairing a
 * code with matching objects. A mismatched pair fails with ClassCastException only when run
 * executes. Codes 0 to 10 each have their own branch, and any other value falls through to the
 * final one.
 */
package androidx.camera.camera2.internal.compat

import android.database.sqlite.SQLiteDatabase
import android.hardware.camera2.CameraDevice
import androidx.camera.camera2.internal.u0_2
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.utils.l_2
import androidx.camera.core.p0_2
import androidx.compose.foundation.gestures.t0_2
import androidx.compose.foundation.layout.e1_2
import androidx.work.impl.k0_2
import com.google.firebase.concurrent.k_2
import com.rudderstack.android.repository.Dao
import common.CallbackRunnable
import io.sentry.SentryLevel
import io.sentry.SpotlightIntegration
import media.DeviceInfo
import playback.PlayerHolder
import wrap.CaptureHolder
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPOutputStream

class u_2(@JvmField val d: Any?, @JvmField val c: Int, @JvmField val f: Any?) : Runnable {
    override fun run() {
        when (c) {
            // Forwards f to the wrapped callback's onDisconnected, so a null f reaches it as a
            // null device.
            0 -> (d as r_2.b_2).a.onDisconnected(
                f as CameraDevice?
            )

            1 -> (d as SurfaceRequest.d_2).b(f as SurfaceRequest.c_2?)
            2 -> {
                val processor = d as androidx.work.impl.p_2
                val id = f as androidx.work.impl.model.p_2?
                synchronized(processor.k) {
                    for (listener in processor.j) {
                        listener.c(id, false)
                    }
                }
            }

            3 -> androidx.work.impl.utils.b_2.a(
                d as k0_2,
                (f as UUID).toString()
            )

            4 -> {
                val holder = d as CaptureHolder
                val image = f as p0_2?
                val request = holder.request
                l_2.a()
                // An aborted request only closes the image and delivers no result; image!! throws
                // NullPointerException if f was null.
                if (request.aborted) {
                    image!!.close()
                } else {
                    // Enforces that the capture completer has already finished before this final
                    // result is handled, as the message states.
                    e1_2.p(
                        "onImageCaptured() must be called before onFinalResult()",
                        request.captureCompleter.future.isDone
                    )
                    request.markComplete()
                    val pictureRequest = request.pictureRequest
                    // The image is handed on through the picture request's own executor rather
                    // than on the thread running this branch.
                    pictureRequest.executor().execute(CallbackRunnable(pictureRequest, 8, image))
                }
            }

            5 -> {
                val task = d as Runnable
                val wrapper = f as k_2.a?
                try {
                    task.run()
                } catch (e: Exception) {
                    // Reports the failure through the wrapper's outer instance, then rethrows so
                    // the thread running this task still sees the exception.
                    wrapper!!.`this$0`.w(e)
                    throw e
                }
            }

            6 -> {
                val dao = d as Dao
                val database = f as SQLiteDatabase
                synchronized(Dao.n) {
                    // Both statements are built from dao.i and dao.h and run only while the
                    // database is still open; the second is optional and skipped when Dao.b
                    // returns null.
                    val statement = Dao.c(dao.i, dao.h)
                    (if (database.isOpen) database else null)?.execSQL(statement)
                    val extraStatement = Dao.b(dao.i, dao.h)
                    if (extraStatement != null) {
                        (if (database.isOpen) database else null)?.execSQL(extraStatement)
                    }
                    // The database is stored and the lock taken inside the Dao.n monitor, and the
                    // try starts right after, so the finally below always has a held lock to
                    // release.
                    dao.j = database
                    dao.f.lock()
                }
                try {
                // Hands every queued task to the executor while the lock is held
                while (!dao.k.isEmpty()) {
                    try {
                        val executor = dao.e
                        if (!executor.isShutdown) {
                            // Waits at most 50 ms for each task; once the executor is shut down
                            // the loop stops and any remaining tasks stay queued.
                            executor.submit(dao.k.poll(50L, TimeUnit.MILLISECONDS))
                        } else {
                            break
                        }
                    } catch (e: InterruptedException) {
                        // An interrupt is only printed, and the loop keeps draining.
                        e.printStackTrace()
                    }
                }
                } finally {
                    dao.f.unlock()
                }
            }

            7 -> {
                val integration = d as SpotlightIntegration
                val envelope = f as t0_2?
                try {
                    val options = integration.c
                        ?: throw IllegalArgumentException("SentryOptions are required to send envelopes.")
                    // Uses the configured spotlight URL when one is set, otherwise one of two
                    // fixed local addresses chosen by io.sentry.util.h_2.a.
                    val connection = SpotlightIntegration.f(
                        if (options.spotlightConnectionUrl != null) integration.c.spotlightConnectionUrl
                        else if (io.sentry.util.h_2.a) "http://10.0.2.2:8969/stream"
                        else "http://localhost:8969/stream"
                    )
                    try {
                        // The envelope is serialized through a GZIP stream, and use closes both
                        // streams even when serialization fails.
                        connection.outputStream.use { outputStream ->
                            GZIPOutputStream(outputStream).use { stream ->
                                integration.c.serializer.a(envelope, stream)
                            }
                        }
                    } catch (e: Throwable) {
                        integration.d.b(
                            SentryLevel.ERROR,
                            "An exception occurred while submitting the envelope to the Sentry server.",
                            e
                        )
                    } finally {
                        // Runs whether or not the write failed: the response code is logged at
                        // debug level before the connection is passed to SpotlightIntegration.a.
                        val responseCode = connection.responseCode
                        integration.d.c(SentryLevel.DEBUG, "Envelope sent to spotlight: %d", responseCode)
                        SpotlightIntegration.a(connection)
                    }
                } catch (e: Exception) {
                    // Catches failures that happen before the write, including missing options and
                    // errors while opening the connection.
                    integration.d.b(
                        SentryLevel.ERROR,
                        "An exception occurred while creating the connection to spotlight.",
                        e
                    )
                }
            }

            8 -> (d as kotlinx.coroutines.selects.f_2<*>).e(
                f as kotlinx.coroutines.selects.a_2,
                Unit
            )

            9 -> {
                val session = d as androidx.media3.session.s
                val controller = f as androidx.media3.session.q_2.e_2?
                session.g.n3(
                    controller,
                    Int.MIN_VALUE,
                    7,
                    androidx.media3.session.x_2.p3(u0_2(25))
                )
            }

            10 -> {
                val holder = d as PlayerHolder
                val counters = f as androidx.media3.exoplayer.e_2
                // The empty synchronized block acquires and releases the counters' monitor, which
                // makes writes that other threads made while holding it visible here before the
                // counters are passed on.
                synchronized(counters) {}
                val listener = holder.playerListener
                // Reads the field so that DeviceInfo is initialized before dispatching
                DeviceInfo.description
                listener.`this$0`.t.b0(counters)
            }

            else -> {
                val listener = d as androidx.media3.exoplayer.video.g_2.a_2
                val counters = f as androidx.media3.exoplayer.c_2?
                val owner = listener.b
                // Reads the field so that DeviceInfo is initialized before dispatching
                DeviceInfo.description
                owner.E(counters)
            }
        }
    }
}
