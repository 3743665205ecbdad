package app.lambdas

import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.TransitionKt
import androidx.compose.animation.core.l_2
import androidx.compose.foundation.text.selection.k_2
import androidx.compose.foundation.text.selection.x1_2
import androidx.compose.runtime.snapshots.x_2
import androidx.compose.ui.input.pointer.a0_2
import androidx.compose.ui.layout.n1_2
import androidx.compose.ui.semantics.c0_2
import androidx.compose.ui.text.font.n_2
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.h_2
import androidx.compose.ui.text.p0_2

import com.materialkolor.dynamiccolor.d1_2
import com.materialkolor.scheme.DynamicScheme
import com.materialkolor.scheme.Variant


import math.Rounding
import unit.PackedSize


// Library branches of the R8-merged holder UiFunctionDispatcher, kept out of the build
// (excluded.txt): cases 2-4, 6-9, 11, 22-28 and the last are copies of library lambdas
// (animation-core's seekable transition and IntSize converter, pointer input, layout placement,
// text input, text selection, semantics, ui-text's font weight, material-kolor's dynamic scheme),
// which the served artifacts hold; UiFunctionDispatcher.kt keeps the app's cases.
class UiFunctionDispatcherLibrary(@JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        // This is the fallback for kinds 22 and 25, which use opposite conditions on scheme.c.
        val darkTone = 80.0
        return when (kind) {
            2 -> {
                val state = arg as SeekableTransitionState<*>
                // f is read before and after the update, so the seek animation is touched only
                // when the fraction actually changed.
                val previousFraction = state.f
                ((TransitionKt.b as Lazy<*>).value as x_2).d(state, TransitionKt.a, state.g)
                val currentFraction = state.f
                if (previousFraction != currentFraction) {
                    val seekAnimation = state.n
                    if (seekAnimation != null) {
                        // If the animation's a is already past the new fraction, l() runs instead
                        // of retargeting g.
                        if (seekAnimation.a > currentFraction) {
                            state.l()
                        } else {
                            seekAnimation.g = currentFraction
                            if (seekAnimation.b == null) {
                                // h is recomputed only while b is null. For example, e.a(0) = 0.25
                                // and f = 400 give round(0.75 * 400) = 300.
                                seekAnimation.h = Rounding.roundToLong((1.0 - seekAnimation.e.a(0)) * state.f)
                            }
                        }
                    } else if (currentFraction != 0L) {
                        // With no seek animation, o() runs only for a nonzero fraction. A change
                        // to 0 does nothing here.
                        state.o()
                    }
                }
                Unit
            }
            3 -> {
                val vector = arg as l_2
                // Negative rounded sizes clamp to 0. For example, 2.6 by -1.2 packs as width 3 and
                // height 0.
                val roundedWidth = Math.round(vector.a)
                val width = if (roundedWidth < 0) 0 else roundedWidth
                val roundedHeight = Math.round(vector.b)
                val height = if (roundedHeight >= 0) roundedHeight else 0
                // Width goes into the high 32 bits, height into the low 32 bits.
                PackedSize((width.toLong() shl 32) or (height.toLong() and 0xffffffffL))
            }
            4 -> {
                arg as a0_2
                true
            }
            6 -> {
                arg as n1_2.a_2
                Unit
            }
            7 -> {
                arg as TextFieldValue
                Unit
            }
            8 -> {
                val layout: k_2 = arg as x1_2
                val offset = layout.c()
                if (offset != null) {
                    val selection = layout.f
                    p0_2.c
                    // This mirrors DispatchFunction kind 3: here the offset minus the low 32 bits
                    // of f goes into the second slot. For example, offset 12 and low bits 5 give
                    // (0, 7).
                    h_2(0, offset.toInt() - (selection and 0xffffffffL).toInt())
                } else {
                    null
                }
            }
            9 -> {
                arg as c0_2
                Unit
            }
            11 -> n_2(arg as Int)
            22 -> {
                val scheme = arg as DynamicScheme
                if (scheme.c) 40.0 else darkTone
            }
            23 -> {
                val scheme = arg as DynamicScheme
                scheme.h
            }
            24 -> {
                val scheme = arg as DynamicScheme
                if (scheme.c) 6.0 else 98.0
            }
            25 -> {
                val scheme = arg as DynamicScheme
                // The condition is inverted compared with kind 22: here scheme.c true selects
                // 80.0.
                if (!scheme.c) 30.0 else darkTone
            }
            26 -> {
                val scheme = arg as DynamicScheme
                scheme.h
            }
            27 -> {
                val scheme = arg as DynamicScheme
                scheme.f
            }
            28 -> {
                val scheme = arg as DynamicScheme
                d1_2.a_2.h(scheme.k, 0.0, 100.0)
            }
            else -> {
                val scheme = arg as DynamicScheme
                // Only phone schemes scale by variant; everything else uses 1.0.
                if (scheme.j == DynamicScheme.Platform.PHONE) {
                    // Phone variants not tested below fall through to 1.0, as do all other
                    // platforms.
                    val variant = scheme.b
                    if (variant == Variant.NEUTRAL) {
                        // This return exits invoke directly with a Double, bypassing the when
                        // expression.
                        return 1.3
                    }
                    if (variant == Variant.TONAL_SPOT) {
                        return 1.25
                    }
                    if (variant == Variant.EXPRESSIVE) {
                        // Only EXPRESSIVE depends on a further check, choosing between 1.3 and
                        // 1.15.
                        if (scheme.h.c.b()) {
                            return 1.3
                        }
                        return 1.15
                    }
                    if (variant == Variant.VIBRANT) {
                        return 1.08
                    }
                }
                1.0
            }
        }
    }
}
