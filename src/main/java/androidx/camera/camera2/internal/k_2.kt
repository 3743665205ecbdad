/*
 * Packages a deferred action as a Runnable: target, firstArg and secondArg are captured at
 * construction, and run casts them according to kind. The kinds register a camera callback with
 * its executor, end a view transition and report the animation, hand a bitmap and format to a
 * transformer, report a format reuse evaluation, and settle a session result.
 */
package androidx.camera.camera2.internal

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import decoder.ReuseEvaluation
import pending.Futures
import renderer.EventDispatcher
import java.util.concurrent.Executor

class k_2 : Runnable {

    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    @JvmField
    val firstArg: Any?

    @JvmField
    val secondArg: Any?

    constructor(
        session: androidx.media3.session.m_2,
        controller: androidx.media3.session.q_2.e_2,
        result: Futures.Settable,
        label: String
    ) {
        // Sets kind 4, which run handles in its else branch.
        kind = 4
        target = session
        firstArg = controller
        secondArg = result
    }

    override fun run() {
        // A mismatch between kind and the argument types throws ClassCastException here in run,
        // not at construction.
        val kind = this.kind
        val secondArg = this.secondArg
        val firstArg = this.firstArg
        val target = this.target
        when (kind) {
            0 -> {
                val control = target as r_2
                val executor = firstArg as Executor
                val callback = secondArg as androidx.camera.core.impl.l_2
                val callbackSet = control.z
                // The callback goes into a and is mapped to its executor in b.
                callbackSet.a.add(callback)
                callbackSet.b.put(callback, executor)
            }
            1 -> {
                val container = target as ViewGroup
                val view = firstArg as View
                val animationInfo = secondArg as androidx.fragment.app.d_2.a_2
                // The transition is ended before animationInfo is reported through its c.a.c.
                container.endViewTransition(view)
                animationInfo.c.a.c(animationInfo)
            }
            2 -> (target as androidx.media3.transformer.o0_2).b(firstArg as Bitmap, secondArg as androidx.media3.common.n_2)
            3 -> {
                val dispatcher = target as EventDispatcher
                val format = firstArg as com.google.android.exoplayer2.f0_2
                val evaluation = secondArg as ReuseEvaluation
                val listener = dispatcher.listener
                val sdkInt = exoutil.Util.sdkInt
                listener.`this$0`.r.O(format, evaluation)
            }
            else -> {
                val session: androidx.media3.session.w_2 = target as androidx.media3.session.m_2
                val controller = firstArg as androidx.media3.session.q_2.e_2
                val result = secondArg as Futures.Settable
                // result is set to null only when m returns false for the controller and 50004.
                if (session.x.m(controller, 50004)) {
                    throw NullPointerException()
                }
                result.set(null)
            }
        }
    }

    /**
     * run handles kinds 0 to 3 by name; any other value takes the session branch, which expects
     * m_2, q_2.e_2 and Futures.Settable.
     */
    constructor(target: Any?, kind: Int, firstArg: Any?, secondArg: Any?) {
        this.kind = kind
        this.target = target
        this.firstArg = firstArg
        this.secondArg = secondArg
    }
}
