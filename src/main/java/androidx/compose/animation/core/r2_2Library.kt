package androidx.compose.animation.core

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import v2.SavedIndex
import androidx.compose.ui.geometry.Rect as RectF2
import com.materialkolor.dynamiccolor.ContrastCurve
import com.materialkolor.scheme.DynamicScheme
import com.materialkolor.scheme.Variant

// Library branches of the R8-merged holder r2_2, kept out of the build (excluded.txt): cases
// 0, 1, 3, 5, 6, 25-28 and the last are copies of library lambdas (animation-core's Rect vector converter,
// foundation's overscroll and selection lambdas, ui-text's savers, material-kolor's dynamic
// colours) that the served artifacts hold;
// r2_2.kt keeps the app's cases.
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class r2_2Library(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val rect = param as RectF2
                // Component order is left, top, right, bottom into v1..v4.
                return AnimationVector4D(rect.left, rect.top, rect.right, rect.bottom)
            }
            1 -> {
                val context = (param as androidx.compose.runtime.x_2).q(LocalContext) as Context
                // Devices that report the leanback (Android TV) feature get the second value; all
                // others get the first.
                return if (!context.packageManager.hasSystemFeature("android.software.leanback")) {
                    androidx.compose.foundation.gestures.r_2.a_2.c
                } else {
                    androidx.compose.foundation.gestures.s.b
                }
            }
            3 -> {
                val selection = param as androidx.compose.foundation.text.selection.x1_2
                val offsetToBackward = selection.b()
                return offsetToBackward?.let {
                    // Only the low 32 bits of f are used, read as an Int. The offset from b() is
                    // subtracted from them, and the second argument is always 0. When b() returns
                    // null the whole branch returns null.
                    androidx.compose.ui.text.input.h_2((selection.f and 0xffffffffL).toInt() - it, 0)
                }
            }
            5 -> {
                // The list needs at least two elements; a shorter one throws
                // IndexOutOfBoundsException. Elements past the second are ignored.
                val list = param as List<Float>
                return androidx.compose.ui.text.style.TextGeometricTransform(list[0], list[1])
            }
            6 -> {
                return SavedIndex.Value(param as Int)
            }
            25 -> {
                val scheme = param as DynamicScheme
                return scheme.primaryPalette
            }
            26 -> {
                val scheme = param as DynamicScheme
                // MONOCHROME schemes get 25 and every other variant gets 30, returned as a Double.
                return (if (scheme.variant == Variant.MONOCHROME) 25 else 30).toDouble()
            }
            27 -> {
                val scheme = param as DynamicScheme
                return scheme.primaryPalette
            }
            28 -> {
                param as DynamicScheme
                return ContrastCurve(4.5, 7.0, 11.0, 21.0)
            }
            else -> {
                val scheme = param as DynamicScheme
                return scheme.primaryPalette
            }
        }
        return null
    }
}
