/*
 * Picks an animation spec for moving an animatable Dp toward a target, based on which interaction
 * is starting or ending. The three specs are built once: a lasts 120, b lasts 150 and c lasts 120,
 * and b and c share one easing.
 */
package androidx.compose.material3.internal

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.k_2

object d1_2 {
    val a: androidx.compose.animation.core.d2_2<androidx.compose.ui.unit.Dp>
    val b: androidx.compose.animation.core.d2_2<androidx.compose.ui.unit.Dp>
    val c: androidx.compose.animation.core.d2_2<androidx.compose.ui.unit.Dp>

    init {
        val easing = androidx.compose.animation.core.s(0.4f, 0.0f, 0.6f, 1.0f)
        a = androidx.compose.animation.core.d2_2(120, androidx.compose.animation.core.c0_2.a, 2)
        b = androidx.compose.animation.core.d2_2(150, easing, 2)
        c = androidx.compose.animation.core.d2_2(120, easing, 2)
    }

    suspend fun a(
        animatable: Animatable<androidx.compose.ui.unit.Dp, *>,
        targetValue: Float,
        from: androidx.compose.foundation.interaction.g_2?,
        to: androidx.compose.foundation.interaction.g_2?
    ) {
        // A non-null to decides alone, and an unmatched to gives null without consulting from.
        // Only when to is null does from choose: e_2 maps to c and the other three types map to b.
        val spec: androidx.compose.animation.core.d2_2<androidx.compose.ui.unit.Dp>? =
                if (to != null) {
                    when (to) {
                        is k_2.b_2,
                        is androidx.compose.foundation.interaction.a_2.b_2,
                        is androidx.compose.foundation.interaction.e_2,
                        is androidx.compose.foundation.interaction.b_2 -> a
                        else -> null
                    }
                } else if (from != null) {
                    when (from) {
                        is k_2.b_2,
                        is androidx.compose.foundation.interaction.a_2.b_2 -> b
                        is androidx.compose.foundation.interaction.e_2 -> c
                        is androidx.compose.foundation.interaction.b_2 -> b
                        else -> null
                    }
                } else {
                    null
                }
        // Without a spec, the target is passed to h instead of being animated.
        if (spec != null) {
            animatable.animateTo(androidx.compose.ui.unit.Dp(targetValue), spec)
        } else {
            animatable.h(androidx.compose.ui.unit.Dp(targetValue))
        }
    }

}
