package androidx.activity.compose

import androidx.compose.animation.core.y0_2
import androidx.compose.runtime.f0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.q0_2
import androidx.compose.ui.text.font.h0_2
import androidx.compose.ui.text.font.i0_2
import androidx.compose.ui.text.TextLayoutResult
import back.BackDispatchBinder
import geometry.PackedOffset
import app.chat.store.ReadReceiptDaoImpl

// Library branches of the R8-merged holder i_2, kept out of the build (excluded.txt): cases 0, 1,
// 2, 3, 4, 5, 6, 17 are copies of library lambdas (activity-compose's BackHandler, text input, text
// layout, graphics layer, snapshot observers, font resolver, animation-core), which the served
// artifacts hold; i_2.kt keeps the app's cases.
/**
 * Bodies of several single-argument lambdas in one class: [c] selects the body that runs,
 * [d] and [f] hold the values it captured.
 */
class i_2Library : Function1<Any?, Any?> {
    /**
     * Selects which lambda body invoke runs; 0 to 18 have their own branch, and every other value
     * takes the else branch.
     */
    @JvmField
    val c: Int

    @JvmField
    val d: Any?

    @JvmField
    val f: Any?

    constructor(d: Any?, c: Int, f: Any?) {
        this.c = c; this.d = d; this.f = f
    }

    /**
     * Always selects body 7, with chatId and userId as the two values bound into the read receipt
     * query.
     */
    constructor(chatId: String, userId: String, dao: ReadReceiptDaoImpl) {
        c = 7; d = chatId; f = userId
    }

    override fun invoke(arg: Any?): Any? {
        when (c) {
            0 -> {
                val dispatcher = d as BackDispatchBinder
                val callback = f as o_2
                // Adds the callback before returning the handle, so disposing the returned l_2
                // removes exactly this callback.
                dispatcher.addCallback(callback)
                return l_2(dispatcher, callback)
            }

            1 -> {
                val previous = d as androidx.compose.ui.text.input.TextFieldValue
                val onChange = f as Function1<Any?, *>
                val current = arg as androidx.compose.ui.text.input.TextFieldValue
                // Forwards only values that differ from the captured previous one by equals, so
                // repeating the same value never calls onChange.
                if (previous != current) {
                    onChange.invoke(current)
                }
                return Unit
            }

            2 -> {
                val layoutState = d as MutableState
                val onPosition = f as Function1<Any?, *>
                val offset = arg as PackedOffset
                // The layout is read at each call; while it is null the offset is dropped and
                // onPosition is not called.
                val layout = layoutState.value as TextLayoutResult?
                if (layout != null) {
                    onPosition.invoke(layout.b.g(offset.packedValue))
                }
                return Unit
            }

            3 -> {
                val scale = d as State
                val alpha = f as State
                val graphicsLayer = arg as q0_2
                // Scale and alpha are read from their states at each call, so changes apply
                // without building a new lambda.
                graphicsLayer.h((scale.value as Number).toFloat())
                graphicsLayer.r((scale.value as Number).toFloat())
                graphicsLayer.setAlpha((alpha.value as Number).toFloat())
                return Unit
            }

            4 -> {
                val target = d as f0_2
                val set = f as androidx.collection.m0_2<Any?>?
                target.r(arg)
                // The set may be null; then only target records the value.
                set?.d(arg)
                return Unit
            }

            5 -> {
                val first = d as Function1<Any?, *>
                val second = f as Function1<Any?, *>
                // First always runs before second; if first throws, second does not run.
                first.invoke(arg)
                second.invoke(arg)
                return Unit
            }

            6 -> {
                val resolver = d as androidx.compose.ui.text.font.i_2
                val request = f as h0_2
                val onAsyncCompletion = arg as Function1<Any?, *>
                // The resolver's own lookup is tried first; the platform loader is used only when
                // it returns null.
                var result: i0_2? = resolver.d.a(request, resolver.a, onAsyncCompletion, resolver.f)
                if (result == null) {
                    val platformLoader = resolver.e.a
                    val family = request.a
                    val style = request.c
                    val weight = request.b
                    // A null family or an f_2 family gets the platform default for the weight and
                    // style; a u_2 family is loaded by name; any other family type yields null.
                    result = if (family != null && family !is androidx.compose.ui.text.font.f_2) {
                        if (family is androidx.compose.ui.text.font.u_2) {
                            i0_2.b_2(platformLoader.b(family, weight, style), true)
                        } else if (family is androidx.compose.ui.text.font.v_2) {
                            throw NullPointerException()
                        } else {
                            null
                        }
                    } else {
                        i0_2.b_2(platformLoader.g(weight, style), true)
                    }
                    // A null result here fails with an exception instead of returning null.
                    if (result == null) {
                        throw IllegalStateException("Could not load font")
                    }
                }
                return result
            }

            17 -> {
                val callback = d as y0_2
                val state = f as MutableState
                // Passes the state's value at call time, not the value it held when this lambda
                // was built.
                callback.invoke(state.value)
                return Unit
            }

        }
        return Unit
    }
}
