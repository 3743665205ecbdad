// Stand-in: `androidx.compose.ui.graphics.f0_2` in the older lowered code (Composer `f_2`): its
// static field `a` is RectangleShape (the shape of a plain background).
package androidx.compose.ui.graphics

object f0_2 {
    @JvmField val a: Shape = RectangleShape
}
