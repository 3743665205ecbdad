/*
 * Runs one of eighteen unrelated actions, chosen at run() time by the integer controller. The
 * values 0 to 16 each select a branch, and any other value falls to the last branch. fragment and
 * operation are stored untyped and cast inside the chosen branch. So the caller must pair each
 * selector with objects of the matching types, or run() throws a ClassCastException when it
 * executes rather than at construction. The instance holds only these three read-only values, and
 * any state a branch changes lives in the objects it casts.
 */
package app.media.util

import android.app.Activity
import android.graphics.SurfaceTexture
import android.media.metrics.NetworkEvent
import android.view.Surface
import androidx.camera.camera2.internal.Camera2CameraImpl
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.q0_2
import androidx.camera.core.impl.u1_2
import androidx.camera.core.p0_2
import androidx.camera.core.processing.util.GLUtils
import androidx.camera.core.u0_2
import androidx.fragment.app.SpecialEffectsController
import androidx.media3.common.r0_2
import androidx.media3.effect.h1_2
import androidx.media3.exoplayer.video.VideoSink
import app.core.wrap.CaptureCallbackSource
import app.player.events.ListenerHolder
import app.tasks.ResultTask
import app.util3.ValueConsumer
import callbacks.IntCallback
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.l_2
import com.google.firebase.concurrent.k_2
import app.chat.util.CameraRenderer
import app.chat.util.SurfaceResultListener
import io.sentry.cache.h_2
import io.sentry.protocol.b0_2
import java.util.Objects
import mediactl.ControllerHost
import mediactl.ControllerTask
import metrics.MetricsReporter
import playback.PlaybackEvent
import seek.SeekInfo
import taskapi.ResultSource

class TaskRunnable(
    val fragment: Any,
    val controller: Int,
    val operation: Any?,
) : Runnable {

    /**
     * Exceptions are caught only inside the try blocks of branches 1 and 9. A failed cast, or an
     * exception from any other branch, propagates to whoever runs this Runnable.
     */
    override fun run() {
        when (controller) {
            0 -> {
                val task = fragment as GuardedValue
                val callback = operation as IntCallback
                // Read the value under the lock, then notify outside of it
                val it = synchronized(
                    task
                        .lock
                ) {
                    task
                        .value
                }

                callback.onValue(it)
            }

            1 -> {
                val task = fragment as ResultTask
                val callback = operation as ResultSource

                // Only Exception is caught, so an Error from compute() escapes run() with neither
                // callback method called. If setResult itself throws, setError is then called on
                // the same callback.
                try {
                    // Run the task and retrieve its value
                    val result = task.compute()

                    // Notify caller via callback
                    callback.setResult(result)
                } catch (e: Exception) {
                    // Notify caller via callback of exception
                    callback.setError(e)
                }
            }

            2 -> {
                val task = fragment as Camera2CameraImpl
                val key = operation as String
                // The message embeds the key; for key "a" it reads "Use case a INACTIVE".
                task.u("Use case $key INACTIVE", null)
                val useCaseAttachState =
                    task.c.b
                // An absent key skips the update, but L() below still runs in both cases.
                if (useCaseAttachState.containsKey(key)) {
                    val updatedAttachInfo = useCaseAttachState.get(key) as u1_2.a_2
                    // Flag f is cleared on the entry, but the entry is removed only when e is also
                    // false. An entry whose e is still true stays in the map.
                    updatedAttachInfo.f = false
                    if (!updatedAttachInfo.e) {
                        useCaseAttachState.remove(key)
                    }
                }
                task.L()
            }

            3 -> {
                (operation as q0_2.a_2).c(
                    fragment as androidx.camera.core.c_2,
                )
            }

            4 -> {
                (operation as q0_2.a_2).c(fragment as u0_2)
            }

            5 -> {
                (fragment as androidx.fragment.app.d_2).a(operation as SpecialEffectsController.Operation)
            }

            6 -> {
                val task = fragment as ValueConsumer
                task.accept(operation)
            }

            7 -> {
                val task = fragment as ListenerHolder
                val event = operation as PlaybackEvent
                val componentListener =
                    task
                        .listener
                MediaUtil.sdkLevel
                componentListener.`this$0`.r.L(event)
            }

            8 -> {
                val task = fragment as CaptureCallbackSource
                val surfaceTextureListener =
                    operation as p0_2
                val canvasConsumer =
                    task.callback()
                // If task.callback() returns null, this throws NullPointerException before c is
                // called.
                Objects.requireNonNull(canvasConsumer)
                Objects.requireNonNull(surfaceTextureListener)
                canvasConsumer.c(surfaceTextureListener)
            }

            9 -> {
                val task = fragment as Runnable
                val runnableToFutureAdapter =
                    operation as k_2.a
                val future =
                    runnableToFutureAdapter.`this$0`
                try {
                    task.run()
                    // u(null) runs only after task.run() returns normally. An Exception from run()
                    // goes to w instead, so exactly one of the two is called.
                    future.u(null)
                } catch (e: Exception) {
                    future.w(e)
                }
            }

            10 -> {
                val task = fragment as io.sentry.android.core.b_2
                val activity = operation as Activity
                val frameMetricsAggregator =
                    task.a.a
                val frameMetricsAggregatorListeners =
                    frameMetricsAggregator.c
                // Entries are matched by identity with this exact Activity instance. The loop
                // exits right after the first removal, so at most one entry goes and the iterator
                // is not advanced after the list changes.
                val iter = frameMetricsAggregatorListeners.iterator()
                while (iter.hasNext()) {
                    val ref = iter.next()

                    if (ref.get() === activity) {
                        frameMetricsAggregatorListeners.remove(ref)
                        break
                    }
                }
                // This runs whether or not a matching entry was found.
                activity.window
                    .removeOnFrameMetricsAvailableListener(
                        frameMetricsAggregator.d,
                    )
            }

            11 -> {
                val task = fragment as h_2
                val user = operation as b0_2?
                if (user == null) {
                    task.b("user.json")
                } else {
                    task.d("user.json", user)
                }
            }

            12 -> {
                val renderer = fragment as CameraRenderer
                val surfaceRequest = operation as SurfaceRequest
                // The count is incremented before the GL checks below, so it includes requests
                // where a later call throws.
                renderer.surfaceRequestCount++
                val gpuHelper = renderer.glHelper
                val isPreview = surfaceRequest.e
                val size = surfaceRequest.b

                // Both GLUtils calls run before any SurfaceTexture is created. If either throws,
                // no texture, Surface or listener is set up for this request.
                GLUtils.d(
                    gpuHelper.readyFlag, true,
                )
                GLUtils.c(gpuHelper.glThread)

                // The flag read into isPreview picks both the texture id and the renderer field
                // that receives the new SurfaceTexture. True gives primaryTextureId and
                // primaryTexture; false gives the secondary pair.
                val externalTexId = if (isPreview)
                    gpuHelper.primaryTextureId
                else
                    gpuHelper.secondaryTextureId

                // Create SurfaceTexture with external texture id.
                val surfaceTexture = SurfaceTexture(externalTexId)
                // Buffers take the requested size; for example, a 1280x720 request gives 1280x720
                // buffers.
                surfaceTexture.setDefaultBufferSize(size.width, size.height)
                val surface = Surface(surfaceTexture)
                surfaceRequest.a(
                    surface, renderer.executor,
                    SurfaceResultListener(
                        renderer,
                        surfaceTexture,
                        surface,
                    ),
                )
                if (isPreview) {
                    renderer.primaryTexture = surfaceTexture
                } else {
                    renderer.secondaryTexture = surfaceTexture
                    // Only the secondary texture registers renderer as its frame-available
                    // listener, delivered on renderer.handler.
                    surfaceTexture.setOnFrameAvailableListener(
                        renderer,
                        renderer.handler,
                    )
                }
            }
            13 -> {
                val task = fragment as l_2
                val timeline = operation as SeekInfo

                // windowChanged is true only when H is null. In that case Y takes the incoming
                // timeline; otherwise Y gets a placeholder built with C.TIME_UNSET.
                val windowChanged =
                    task.H == null
                task.Y =
                    if (windowChanged)
                        timeline
                    else
                        SeekInfo.Placeholder(
                            C.TIME_UNSET,
                        )
                task.Z =
                    timeline.durationUs()
                // a0 needs both conditions. With f0 = -1 and an unset duration it is true and b0
                // becomes 7. With f0 = 5000, or any known duration, it is false and b0 becomes 1.
                task.a0 =
                    task.f0 == -1L
                            && timeline.durationUs() == C.TIME_UNSET

                task.b0 = if (task.a0) 7 else 1
                // This call reads Z and a0 from task, so both must be assigned above it.
                task
                    .s.s(
                        task.Z,
                        timeline.isSeekable(),
                        task.a0,
                    )
                if (!task.V) {
                    task.x()
                }
            }

            14 -> {
                val task = fragment as ControllerHost
                val controllerForCurrentRequestSet =
                    operation as androidx.media3.session.j
                // The controller is stored before attach and dispatch run. attach is skipped when
                // listening is false, but dispatch runs either way.
                task.controller =
                    controllerForCurrentRequestSet
                if (task.listening) {
                    task.attach(controllerForCurrentRequestSet)
                }
                task.dispatch(
                    h1_2(
                        task,
                        6,
                        controllerForCurrentRequestSet,
                    ),
                    ControllerTask(task, 0),
                )
            }

            15 -> {
                (fragment as androidx.media3.session.x_2)
                    .g
                    .d(operation as androidx.media3.session.q_2.e_2)
            }

            16 -> {
                MetricsReporter.reportNetworkEvent(fragment as MetricsReporter, operation as NetworkEvent)
            }

            else -> {
                // Every controller value outside 0 to 16 ends up here, casting fragment to
                // VideoSink.a_2.
                val player = fragment as VideoSink.a_2
                val videoSize = operation as r0_2

                player.b(videoSize)
            }
        }
    }
}
