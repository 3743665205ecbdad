// Stand-in: `androidx.compose.foundation.layout.g_2` is the minified Arrangement of the oldest
// lowered code (Composer `e_2`): fields a..h are Start, End, Top, Bottom, Center, SpaceEvenly,
// SpaceBetween, SpaceAround, each the library's own.
package androidx.compose.foundation.layout

object g_2 {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val b: Arrangement.Horizontal = Arrangement.End
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
    @JvmField val d: Arrangement.Vertical = Arrangement.Bottom
    @JvmField val e: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val f: Arrangement.HorizontalOrVertical = Arrangement.SpaceEvenly
    @JvmField val g: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
    @JvmField val h: Arrangement.HorizontalOrVertical = Arrangement.SpaceAround
}
