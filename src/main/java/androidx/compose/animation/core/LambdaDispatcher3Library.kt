package androidx.compose.animation.core

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.a_2

// Library branches of the R8-merged holder u1_2 (LambdaDispatcher3.kt), kept out of the build
// (excluded.txt): cases 0-3 are copies of library lambdas (animation-core Transition's child
// transition effect, foundation's border drawing, lifecycle-runtime-compose's lifecycle state,
// WorkManager's Dependency insert) that the served artifacts hold; LambdaDispatcher3.kt keeps the
// app's cases.
class u1_2Library(
    @JvmField val d: Any?,
    @JvmField val c: Int,
    @JvmField val f: Any?
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        return when (c) {
            0 -> {
                val parent = d as Transition<*>
                val child = f as Transition<*>
                // The child is added to the parent's list before a2_2 is built from the same pair.
                parent.j_2.add(child)
                a2_2(parent, 0, child)
            }
            1 -> {
                val path = d as Path
                val brush = f as androidx.compose.ui.graphics.y_2
                val scope = o as androidx.compose.ui.graphics.drawscope.DrawScope
                scope.L1()
                DrawScope.U(scope, path, brush, 0.0f, null, 60)
                Unit
            }
            2 -> {
                val owner = d as androidx.lifecycle.z_2?
                val state = f as a_2
                val observer = androidx.lifecycle.compose.j(state)
                owner?.lifecycle?.a(observer)
                // With no owner, no observer is registered. The state is set straight to the
                // target state of ON_RESUME (RESUMED) so it still reads as resumed.
                if (owner == null) {
                    val event = Lifecycle.Event.ON_RESUME
                    state.d = event.targetState
                    state.a()
                }
                androidx.lifecycle.compose.k_2(owner, observer, state)
            }
            3 -> {
                val dao = d as androidx.work.impl.model.d_2
                val entity = f as androidx.work.impl.model.a_2
                val connection = o as DbConnection
                dao.b.C(connection, entity)
                Unit
            }
            else -> null
        }
    }
}
