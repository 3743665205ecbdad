// Stand-in: `androidx.compose.foundation.layout.g` is the minified Arrangement of the older lowered
// code (Composer `f_2`): fields a..h are Start, End, Top, Bottom, Center, SpaceEvenly,
// SpaceBetween, SpaceAround, and `i(space)` is spacedBy(space.dp); each is the library's own.
package androidx.compose.foundation.layout

import androidx.compose.ui.unit.Dp

object g {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val b: Arrangement.Horizontal = Arrangement.End
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
    @JvmField val d: Arrangement.Vertical = Arrangement.Bottom
    @JvmField val e: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val f: Arrangement.HorizontalOrVertical = Arrangement.SpaceEvenly
    @JvmField val g: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
    @JvmField val h: Arrangement.HorizontalOrVertical = Arrangement.SpaceAround

    /** spacedBy(space) */
    @JvmStatic fun i(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(Dp(space))
}
