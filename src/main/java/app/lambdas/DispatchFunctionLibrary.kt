package app.lambdas

import androidx.compose.foundation.lazy.grid.x0_2
import androidx.compose.foundation.text.selection.k_2
import androidx.compose.foundation.text.selection.x1_2
import androidx.compose.ui.text.input.h_2
import androidx.compose.ui.text.p0_2
import com.materialkolor.scheme.DynamicScheme
import unit.PackedSize

// DispatchFunction's library branches, moved unchanged out of the R8-merged holder and kept out of
// the build (excluded.txt): kinds 1-3 are copies of animation-core's IntSize-to-AnimationVector
// converter and foundation text's selection/lazy-grid internals, kinds 25-28 and else are
// material-kolor's DynamicScheme palette getters; all are served by those libraries, and no app code
// constructs these kinds. DispatchFunction.kt keeps the app's kinds with their numbers.
class DispatchFunctionLibrary(@JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            1 -> {
                // For example, a packed value of (10 shl 32) or 20 gives 10f and 20f.
                val packed = (arg as PackedSize).packedValue
                // Width sits in the high 32 bits, height in the low 32 bits.
                androidx.compose.animation.core.l_2((packed shr 32).toInt().toFloat(), (packed and 0xffffffffL).toInt().toFloat())
            }
            2 -> {
                arg as Int
                x0_2.a
                -1
            }
            3 -> {
                val layout: k_2 = arg as x1_2
                val offset = layout.d()
                if (offset != null) {
                    val selection = layout.f
                    p0_2.c
                    // The first value is the low 32 bits of f minus the offset. For example, low
                    // bits 12 and offset 5 give 7. UiFunctionDispatcher kind 8 puts the reverse
                    // difference in the second slot.
                    h_2((selection and 0xffffffffL).toInt() - offset.toInt(), 0)
                } else {
                    null
                }
            }
            25 -> {
                val scheme = arg as DynamicScheme
                scheme.e
            }
            26 -> {
                val scheme = arg as DynamicScheme
                scheme.f
            }
            27 -> {
                val scheme = arg as DynamicScheme
                scheme.i
            }
            28 -> {
                val scheme = arg as DynamicScheme
                scheme.i
            }
            else -> {
                val scheme = arg as DynamicScheme
                scheme.i.c.d
            }
        }
    }
}
