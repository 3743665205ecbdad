// Stand-in: `androidx.compose.ui.graphics.d1_2` in the lowered code of Compose 1.7+: called with a
// packed colour it is SolidColor(color); its static field `a` is RectangleShape.
package androidx.compose.ui.graphics

object d1_2 {
    /** RectangleShape */
    @JvmField val a: Shape = RectangleShape

    /** SolidColor of a colour given as its packed Long */
    operator fun invoke(color: Long): SolidColor = SolidColor(Color(color.toULong()))
}
