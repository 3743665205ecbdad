// Stand-in: `androidx.compose.ui.graphics.s0_2` in the oldest lowered code (Composer `e_2`): its
// static field `a` is RectangleShape (the shape of a plain background).
package androidx.compose.ui.graphics

object s0_2 {
    @JvmField val a: Shape = RectangleShape
}
