/*
 * Builds a placement-animation modifier by passing three spring specs, each with stiffness 400, to
 * the b method of the receiver. The middle spec has a size threshold of one in both dimensions.
 */
package androidx.compose.foundation.lazy.grid

import androidx.compose.animation.core.c1_2
import androidx.compose.ui.Modifier
import units.PackedSize

interface u_2 {
    companion object {
        // Uses springs with stiffness 400; the second one has a (1, 1) visibility threshold
        @JvmStatic
        fun a(scope: u_2): Modifier {
            val placementAnimationSpp = androidx.compose.animation.core.i_2.c(0.0f, 400.0f, null, 5)
            val l: Long = 1
            return scope.b(placementAnimationSpp,
                    androidx.compose.animation.core.i_2.c(0.0f, 400.0f, PackedSize((l and 0xffffffffL) or (l shl 32)), 1),
                    androidx.compose.animation.core.i_2.c(0.0f, 400.0f, null, 5))
        }
    }

    /**
     * The three specs arrive in the order a passes them: first, second and third.
     */
    fun b(enterSpec: c1_2<*>, thresholdSpec: c1_2<*>, exitSpec: c1_2<*>): Modifier
}
