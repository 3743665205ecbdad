/*
 * Wraps one untyped adaptee and casts it inside each interface method, in the same way
 * MultiCallbackAdapter does. type matters only in onComplete: 0 completes a handle's completer
 * with null, and any other value logs and clears a location flag. The insets handler b is the only
 * method that keeps state between calls, through the last pair stored on the dispatcher.
 */
package app.tasks

import android.os.RemoteException
import android.view.View
import androidx.compose.runtime.MutableState
import app.util3.DataBuffer
import com.fenlavel.conversation.ui.components.messagecomposer.locationpicker.setFlag
import extract.OutputHolder
import futures.AsyncTransform
import graphics.Insets
import insets.InsetsDispatcher
import logging.Logger2
import parsing.PayloadConsumer
import taskapi.CompletionListener
import taskapi.PendingTask

class WrappedCallback(
    val adaptee: Any,
    val type: Int,
) :
    CompletionListener,
    androidx.core.view.s,
    androidx.media3.container.j.b_2,
    androidx.media3.session.k_2.c_2,
    androidx.media3.session.t_2.g_2,
    AsyncTransform {

    override fun apply(t: Any?): com.google.common.util.concurrent.ListenableFuture<Void> {
        return (adaptee as androidx.camera.view.a_2)
            .d.g()
    }

    override fun b(v: View, insets: androidx.core.view.v0_2): androidx.core.view.v0_2 {
        val listener = adaptee as InsetsDispatcher
        val listeners = listener.listeners
        val values = insets.a
        val insetsL = Insets.combine(values.g(519), values.g(64))
        val insetsR = Insets.combine(values.h(519), values.h(64))
        // Each side is combined from the two masks and compared with the last stored pair. The new
        // pair is stored first, then listeners are called from last to first, but only when either
        // side changed.
        if (!insetsL.equals(listener.lastInsetsL) || !insetsR.equals(listener.lastInsetsR)) {
            listener.lastInsetsL = insetsL
            listener.lastInsetsR = insetsR
            var i = listeners.size - 1
            while (i >= 0) {
                listeners[i].onInsetsChanged(insetsL, insetsR)
                i--
            }
        }
        // The received insets are returned unchanged whether or not any listeners ran.
        return insets
    }

    override fun e(time: Long, callback: DataBuffer) {
        PayloadConsumer.consume(time, callback, (adaptee as OutputHolder).outputs)
    }

    override fun onComplete(result: PendingTask?) {
        when(type) {
            0 -> {
                (adaptee as PendingOperation.Handle)
                    .completer.d(null)
            }
            else -> {
                (adaptee as MutableState).apply {
                    val logger = Logger2.main
                    logger.tag("ComposerLocation")
                    logger.info("Completed updated location task")
                    setFlag(false)
                }
            }
        }
    }

    override fun g(q: androidx.media3.session.q_2.e_2?) {
        (adaptee as androidx.media3.session.t_2).g.h(q, true)
    }

    @Throws(RemoteException::class)
    override fun i(g: androidx.media3.session.g_2?, seq: Int) {
        // g!! throws NullPointerException on a null g before adaptee is cast.
        g!!.z((adaptee as androidx.media3.session.k_2).c, seq)
    }
}
