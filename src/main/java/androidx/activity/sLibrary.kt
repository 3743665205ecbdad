package androidx.activity

import androidx.compose.material.AnchoredDraggableState
import androidx.compose.material3.b7_2
import androidx.compose.material3.d3_2
import androidx.compose.material3.ne_2
import androidx.compose.material3.oe_2
import androidx.compose.material3.sj_2
import androidx.compose.material3.t
import androidx.work.impl.WorkDatabase_Impl
import coil3.ComponentRegistry
import coil3.decode.Decoder
import com.github.skydoves.colorpicker.compose.k_2
import f1.j
import java.lang.reflect.Modifier
import kotlin.math.abs

// Library branches of the R8-merged holder s, kept out of the build (excluded.txt): cases 0, 1, 2,
// 3, 4, 5, 6, 7, 8, 17, else are copies of library lambdas (activity's ComponentActivity back
// dispatcher, material's AnchoredDraggableState, material3's time picker and sheet state, compose
// runtime, ui-text's MultiParagraph, window's extension check, WorkManager's DAO, coil's
// ComponentRegistry, colorpicker), which the served artifacts hold; s.kt keeps the app's cases.
/**
 * Runs one of several small actions on [d]; [c] selects which one.
 */
public class sLibrary(@JvmField public val d: Any?, @JvmField public val c: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (c) {
            0 -> {
                val target = d as u_2
                // The new dispatcher's fallback runnable is t_2(target, 0).
                OnBackPressedDispatcher(t_2(target, 0))
            }
            1 -> {
                val state = d as AnchoredDraggableState
                // Progress runs from the last known anchor toward the target anchor. With anchors
                // at 100 and 300 and an offset of 150, it is (150 - 100) / 200 = 0.25.
                val lastKnownAnchor = state.d().c(state.f.value)
                val distance = state.d().c(state.h.value) - lastKnownAnchor
                val fraction = abs(distance)
                // When the anchors coincide (distance ≤ 1e-6) or the distance is NaN, progress is
                // reported as complete (1.0).
                if (!java.lang.Float.isNaN(fraction) && fraction > 1.0E-6f) {
                    val progress = (state.f() - lastKnownAnchor) / distance
                    // Values within 1e-6 of either end snap to exactly 0 or 1, so the result
                    // always stays in [0, 1].
                    if (progress < 1.0E-6f) {
                        0.0f
                    } else if (progress > 0.999999f) 1.0f else progress
                } else {
                    1.0f
                }
            }
            2 -> {
                val value = androidx.compose.ui.node.d_2.a(d as b7_2, oe_2.a) as ne_2?
                d3_2.e
            }
            3 -> {
                val state = d as sj_2
                if (state.t()) {
                    // Subtracts 12 only when t() holds, for example c() = 15 becomes h(3).
                    state.h(state.c() - 12)
                }
                Unit
            }
            4 -> (d as androidx.compose.runtime.Composer).V()
            5 -> (d as androidx.compose.ui.text.n_2).let { path ->
                path.e.maxByOrNull { it.a.c() }?.a?.c() ?: 0.0f
            }
            6 -> (d as androidx.window.layout.e_2).let {
                // A missing class or method throws here instead of returning false.
                val extensionsClass = it.c.a.loadClass("androidx.window.extensions.WindowExtensions")
                val method = extensionsClass.getMethod("getWindowLayoutComponent")
                val componentClass = it.b()
                // True only when the method is public and returns exactly the class from it.b().
                Modifier.isPublic(method.modifiers) && method.returnType == componentClass
            }
            7 -> {
                val db = d as WorkDatabase_Impl
                androidx.work.impl.model.n0_2(db)
            }
            8 -> ComponentRegistry.Builder.b(d as Decoder.Factory)
            17 -> {
                (d as k_2).p = true
                Unit
            }
            else -> (d as j).g.b
        }
    }
}
