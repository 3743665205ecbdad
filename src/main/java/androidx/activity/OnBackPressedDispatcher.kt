/*
 * Ties back callbacks to a lifecycle owner and registers them with the registry in b, which the
 * constructor creates and hands the fallback instance c. a() wraps each caller's callback, adds it
 * to the registry, and attaches an observer that keeps its enabled state in step with the owner.
 */
package androidx.activity

import android.window.OnBackInvokedDispatcher
import androidx.lifecycle.Lifecycle

public class OnBackPressedDispatcher(@JvmField public val a: Runnable?) {
    @JvmField
    public val b: r7.c_2 = r7.c_2(g0_2(this@OnBackPressedDispatcher, 0))

    @JvmField
    public val c: a_2 = a_2()

    init {
        b.b(c)
    }

    public constructor() : this(null)

    public fun a(onBackPressedCallback: e0_2, lifecycleOwner: androidx.lifecycle.z_2) {
        val lifecycle = lifecycleOwner.lifecycle
        // An owner that is already destroyed gets no registration at all.
        if (lifecycle.b() == Lifecycle.State.DESTROYED) {
            return
        }
        val callback = e0_2.a_2(onBackPressedCallback, f0_2(onBackPressedCallback, lifecycleOwner))
        onBackPressedCallback.a.add(callback)
        // Starts disabled until the observer sees an event targeting STARTED or later.
        callback.i(false)
        r7.c_2.a(b, callback)
        // Follows the owner's lifecycle: enabled while started, removed once destroyed.
        val observer = object : androidx.lifecycle.v_2, AutoCloseable {
            override fun close() {
                lifecycle.d(this)
            }

            override fun s(
                source: androidx.lifecycle.z_2,
                event: Lifecycle.Event,
            ) {
                // For example, ON_START targets STARTED, so the callback is enabled exactly when b
                // is set; ON_STOP targets CREATED, which gives false.
                callback.i(
                    event.targetState.isAtLeast(Lifecycle.State.STARTED)
                            && onBackPressedCallback.b,
                )
                if (event == Lifecycle.Event.ON_DESTROY) {
                    callback.h()
                    lifecycle.d(this)
                }
            }
        }
        lifecycle.a(observer)
        onBackPressedCallback.c.add(observer)
    }

    public fun b(dispatcher: OnBackInvokedDispatcher) {
        val registry = b
        registry.c(r7.l_2(dispatcher, 0), 1)
        registry.c(r7.p_2(dispatcher, 1000000), 0)
    }

    public inner class a_2 : r7.h_2() {
        // Enabled-state changes of the fallback callback are ignored.
        public override fun b(enabled: Boolean) {
        }
    }
}
