package androidx.compose.animation.core

import androidx.camera.camera2.internal.compat.j
import androidx.compose.foundation.layout.i2_2
import androidx.compose.ui.layout.n1_2
import op.d_2

// Library branches of the R8-merged holder k1_2, kept out of the build (excluded.txt): cases
// 0, 1 and the last are copies of library lambdas (animation-core's animate() frame callback,
// foundation's offset node placement, camera2's compat task runnable) that the served artifacts
// hold; k1_2.kt keeps the app's cases.
class k1_2Library(val first: Any, val kind: Int, val second: Any) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> {
                val callback = first as (Any?, Any?) -> Unit
                val converter = second as f2_2
                val state = p0 as g_2<*, *>
                callback(state.e.value, converter.b.invoke(state.f))
            }
            1 -> {
                val node = first as i2_2
                val placeable = second as n1_2
                val scope = p0 as n1_2.a_2
                // node.f chooses between scope.x and scope.t. Both get the same placeable,
                // t0-converted offsets and zIndex 0.
                if (node.f) {
                    scope.x(
                        placeable,
                        scope.t0(node.c),
                        scope.t0(node.d),
                        0.0f,
                    )
                } else {
                    scope.t(
                        placeable,
                        scope.t0(node.c),
                        scope.t0(node.d),
                        0.0f,
                    )
                }
            }
            else -> {
                // Removing the callback only cancels the runnable if it has not started yet.
                val actualCompatTaskRunnable = first as d_2
                val compatTaskRunnable = second as j
                actualCompatTaskRunnable.c.removeCallbacks(
                    compatTaskRunnable
                )
            }
        }
        return Unit
    }
}
