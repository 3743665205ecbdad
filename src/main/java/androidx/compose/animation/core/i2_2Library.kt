package androidx.compose.animation.core

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.x3
import com.materialkolor.dynamiccolor.ContrastCurve
import com.materialkolor.scheme.DynamicScheme

// Library branches of the R8-merged holder i2_2, kept out of the build (excluded.txt): cases
// 0, 2, 3, 6, 7, 24-28 and the last are copies of library lambdas (animation-core's Dp vector converter,
// foundation's insets and text field scroller saver, ui-text's Shadow saver, navigation3's scene
// key, material-kolor's dynamic
// colours) that the served artifacts hold; i2_2.kt keeps the app's cases.
class i2_2Library(@JvmField val c: Int) : (Any?) -> Any? {
    override fun invoke(o1: Any?): Any? {
        return when (c) {
            0 -> androidx.compose.ui.unit.Dp((o1 as k_2).a)
            2 -> (o1 as x3).g
            3 -> {
                val list = o1 as List<*>
                // list[0] holds the Float and list[1] the orientation flag, where true means
                // vertical. A list shorter than two elements throws.
                val orientation = if (list[1] as Boolean) Orientation.Vertical else Orientation.Horizontal
                androidx.compose.foundation.text.z2_2(orientation, list[0] as Float)
            }
            6 -> {
                val list = o1 as List<*>
                val colorValue = list[0]
                // A null color element fails the !! below. false selects e0_2.m, and any other
                // value must be an Int.
                val color = (if (colorValue != null) {
                    if (colorValue == false) {
                        androidx.compose.ui.graphics.e0_2(androidx.compose.ui.graphics.e0_2.m)
                    } else {
                        androidx.compose.ui.graphics.e0_2(androidx.activity.compose.d0_2.h(colorValue as Int))
                    }
                } else {
                    null
                })!!.a
                val offsetValue = list[1]
                val offset = (if (offsetValue != null) {
                    androidx.compose.ui.text.b0_2.z.d.invoke(offsetValue) as y1.c_2
                } else {
                    null
                })!!.a
                // A null blur radius throws here.
                val blurRadius = (list[2] as Float?)!!
                androidx.compose.ui.graphics.i1_2(color, offset, blurRadius)
            }
            7 -> {
                val scene = o1 as q7.c_2<*>
                Pair(scene::class, scene.key)
            }
            24 -> (o1 as DynamicScheme).secondaryPalette.keyColor.tone
            25 -> {
                o1 as DynamicScheme
                // Cases 25, 26 and 28 use the scheme only for the type check and return the same
                // ContrastCurve(1.0, 1.0, 3.0, 4.5).
                ContrastCurve(1.0, 1.0, 3.0, 4.5)
            }
            26 -> {
                o1 as DynamicScheme
                ContrastCurve(1.0, 1.0, 3.0, 4.5)
            }
            27 -> if ((o1 as DynamicScheme).isDark) 10.0 else 90.0
            28 -> {
                o1 as DynamicScheme
                ContrastCurve(1.0, 1.0, 3.0, 4.5)
            }
            else -> if ((o1 as DynamicScheme).isDark) 30.0 else 90.0
        }
    }
}
