/*
 * Another code-dispatched Runnable: c selects one of seven branches, and d and f are cast to that
 * branch's receiver and argument. The secondary constructor fixes the code at 5 for a database
 * action. Each branch either hands its argument straight to a callback or passes it onward to an
 * executor or a listener.
 */
package androidx.camera.core

import android.os.ResultReceiver
import android.view.Surface
import android.view.View
import androidx.camera.core.impl.utils.l_2
import androidx.compose.foundation.layout.e1_2
import androidx.fragment.app.SpecialEffectsController
import androidx.media3.common.VideoFrameProcessingException
import checks.KeyCodeConverter
import com.rudderstack.android.repository.Dao
import common.PlatformInfo
import app.player.events.ListenerHolder
import app.player.events.VideoFrameSize
import io.DatabaseAction
import kotlin.jvm.internal.Lambda
import media.Logger
import session.SessionResult
import wrap.CaptureHolder
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

class j1_2(@JvmField val d: Any?, @JvmField val c: Int, @JvmField val f: Any?) :
    Runnable {
    /**
     * Puts the Dao in d and the action in f, which matches the casts in branch 5.
     */
    constructor(callback: DatabaseAction?, dao: Dao?) : this(dao, 5, callback as Lambda<*>?)

    override fun run() {
        when (c) {
            0 -> (d as androidx.core.util.a_2<j>).accept(
                j(4, f as Surface?)
            )

            1 -> {
                val controller = d as SpecialEffectsController
                val operation: SpecialEffectsController.Operation = f as SpecialEffectsController.b_2
                // The state is applied to the operation's view only while controller.b still
                // contains the operation, so an operation that has been removed is skipped.
                if (controller.b.contains(operation)) {
                    val view: View = operation.c.h0
                    operation.a.applyState(view, controller.a)
                }
            }

            2 -> (d as androidx.media3.effect.s0_2).j_2.d(f as VideoFrameProcessingException?)

            3 -> {
                val holder = d as ListenerHolder
                val size = f as VideoFrameSize?
                val listener = holder.playerListener
                // Reads the field so that PlatformInfo is initialized before dispatching
                PlatformInfo.level
                val player = listener.`this$0`
                // The size is stored on the player first and then posted through player.l.c with
                // code 25.
                player.h0 = size
                player.l.c(25, androidx.camera.camera2.internal.y_2(size, 8))
            }

            4 -> {
                val holder = d as CaptureHolder
                val exception = f as ImageCaptureException?
                val request = holder.request
                l_2.a()
                // When the request was aborted, nothing is dispatched and the exception is
                // dropped.
                if (!request.aborted) {
                    e1_2.p(
                        "onImageCaptured() must be called before onFinalResult()",
                        request.captureCompleter.future.isDone
                    )
                    request.markComplete()
                    l_2.a()
                    val pictureRequest = request.pictureRequest
                    pictureRequest.executor()
                        .execute(androidx.camera.camera2.internal.i_2(pictureRequest, 2, exception))
                }
            }

            5 -> {
                val dao = d as Dao
                val lambda = f as Lambda<*>
                // If dao.j() returns null, the action is skipped without any error.
                val database = dao.j()
                if (database != null) {
                    (lambda as DatabaseAction).invoke(database)
                }
            }

            else -> {
                val future = d as com.google.common.util.concurrent.s<*>
                val receiver = f as ResultReceiver
                // Cancellation maps to SessionResult(1), and execution or interrupt failures map
                // to SessionResult(-1). A null result makes sessionResult!! throw
                // NullPointerException, which none of these catches handle.
                val result: SessionResult = try {
                    val sessionResult = future.c as SessionResult?
                    KeyCodeConverter.checkNotNull(
                        "SessionResult must not be null",
                        sessionResult
                    )
                    sessionResult!!
                } catch (e: CancellationException) {
                    Logger.log(
                        "MediaSessionLegacyStub",
                        "Custom command cancelled", e
                    )
                    SessionResult(1)
                } catch (e: ExecutionException) {
                    Logger.log("MediaSessionLegacyStub", "Custom command failed", e)
                    SessionResult(-1)
                } catch (e: InterruptedException) {
                    Logger.log("MediaSessionLegacyStub", "Custom command failed", e)
                    SessionResult(-1)
                }
                // The receiver gets a code and extras in every case except the null result above,
                // which throws.
                receiver.send(result.resultCode, result.extras)
            }
        }
    }
}
