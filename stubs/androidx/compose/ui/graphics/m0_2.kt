// Stand-in: `androidx.compose.ui.graphics.m0_2` in the older lowered code (Composer `f_2`): called
// with a packed colour it is SolidColor(color) (the brush of a vector path's fill).
package androidx.compose.ui.graphics

object m0_2 {
    operator fun invoke(color: Long): SolidColor = SolidColor(Color(color.toULong()))
}
