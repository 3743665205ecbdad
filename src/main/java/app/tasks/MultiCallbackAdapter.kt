/*
 * Adapts one stored object, adaptee, to twelve listener and callback interfaces. Each override
 * casts adaptee to the single type it needs and forwards the call to it. Only the overrides
 * matching adaptee's real type can run; any other throws a ClassCastException. The one method with
 * its own logic, e, recomputes a controller's derived state when new parameters arrive and raises
 * an event only when that state changes.
 */
package app.tasks

import android.content.Intent
import android.os.Looper
import android.os.RemoteException
import androidx.compose.runtime.MutableState
import app.util3.ListenerList
import app.util3.ValueConsumer
import checks.StateChecks
import com.fenlavel.conversation.ui.components.messagecomposer.locationpicker.setFlag
import com.google.common.collect.ImmutableList
import geo.LocationResult
import io.UnaryCallback
import io.sentry.e1_2
import io.sentry.f1_2
import java.util.Objects
import logging.Logger2
import mediactl.ControllerCommand
import mediactl.ControllerEvent
import panorama.Panorama
import panoramamodel.PanoramaLocation
import taskapi.CancelListener
import taskapi.CompletionListener
import taskapi.PendingTask

class MultiCallbackAdapter(val adaptee: Any) :
    CompletionListener,
    ListenerList.Notification,
    androidx.media3.exoplayer.source.a0_2.a_2,
    CancelListener,
    Panorama.ChangeListener,
    e1_2.b_2,
    androidx.media3.session.k_2.c_2,
    androidx.media3.session.l_2.a_2,
    androidx.media3.session.t_2.g_2,
    androidx.media3.session.x_2.e_2,
    ValueConsumer,
    com.google.common.base.e_2 {

    override fun h(
        session: androidx.media3.session.s,
        controller: androidx.media3.session.q_2.e_2,
        seq: Int,
    ): Any? {
        return session.m(controller, ImmutableList.of(adaptee as androidx.media3.common.u_2))
    }

    @Throws(RemoteException::class)
    override fun i(g: androidx.media3.session.g_2, seq: Int) {
        g.C0((adaptee as androidx.media3.session.k_2).c, seq)
    }

    override fun invoke(listener: Any?) {
        val player = adaptee as androidx.media3.exoplayer.j0_2
        (listener as androidx.media3.common.c0_2.c_2).o0(
            player.R,
        )
    }

    override fun accept(value: Any?) {
        (adaptee as androidx.media3.session.a_2).h(value as ControllerCommand)
    }

    /**
     * The callback is read from the state's current value on every change, so replacing that value
     * redirects later changes.
     */
    override fun onChange(bounds: PanoramaLocation) {
        ((adaptee as com.google.maps.android.compose.streetview.d_2)
                .b.a.value as UnaryCallback).invoke(bounds)
    }

    override fun onComplete(result: PendingTask?) {
        AttachmentResetAction.handle(adaptee as Intent)
    }

    override fun e(controller: androidx.media3.session.k_2) {
        val parameters = adaptee as androidx.media3.common.c0_2.a_2
        // Nothing happens unless p() is true and the parameters differ from those held in x.
        // Objects.equals treats two nulls as equal, so a repeated value, null included, is a
        // no-op.
        if (controller.p() && !Objects.equals(controller.x, parameters)) {
            controller.x = parameters
            val previous = controller.y
            controller.y = androidx.media3.session.k_2.c(controller.w, parameters)
            // y is rebuilt from w and the new parameters. The lists t and u are recomputed, and
            // event 13 is sent through i, only when y differs from its previous value.
            val unchanged = controller.y.equals(previous)
            val firstListChanged: Boolean
            val secondListChanged: Boolean
            if (!unchanged) {
                val oldFirstList = controller.t
                val oldSecondList = controller.u
                // t is assigned before u is computed because D takes the new t as its first
                // argument.
                controller.t = androidx.media3.session.k_2.E(
                    controller.s, controller.r, controller.v, controller.y, controller.H,
                )
                controller.u = androidx.media3.session.k_2.D(
                    controller.t, controller.r, controller.H, controller.v, controller.y,
                )
                firstListChanged = !controller.t.equals(oldFirstList)
                secondListChanged = !controller.u.equals(oldSecondList)
                controller.i.f(13, ControllerEvent(controller))
            } else {
                firstListChanged = false
                secondListChanged = false
            }
            // Each list change checks that the current thread's Looper is instance.f's looper.
            // Only a change in t goes on to call instance.e.m().
            if (secondListChanged) {
                val instance = controller.l()
                StateChecks.checkState(Looper.myLooper() == instance.f.looper)
            }
            if (firstListChanged) {
                val instance = controller.l()
                StateChecks.checkState(Looper.myLooper() == instance.f.looper)
                instance.e.m()
            }
        }
    }

    override fun c(): Any? {
        return (adaptee as f1_2).c.q()
    }

    /**
     * Returns the same object narrowed to LocationResult; a null or any other type fails the cast.
     */
    override fun apply_2(location: Any?): Any? {
        return location as LocationResult
    }

    /**
     * Logs a warning under the tag ComposerLocation and clears the same flag that
     * WrappedCallback's completion path clears.
     */
    override fun onCancel() {
        (adaptee as MutableState).apply {
            val logger = Logger2.main
            logger.tag("ComposerLocation")
            logger.warn("Cancelled updated location task")
            setFlag(false)
        }
    }

    override fun g(args: androidx.media3.session.q_2.e_2?) {
        (adaptee as androidx.media3.session.t_2).g.t.K()
    }
}
