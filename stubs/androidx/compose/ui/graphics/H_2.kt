// Stand-in: `androidx.compose.ui.graphics.H_2` is the minified Color of the older lowered code
// (Composer `f_2`), which holds colours as their packed Long: the companion's colours b Black,
// e White, f Red, k Transparent, l Unspecified (as packed Longs), `d(argb)` = Color(argb) packed,
// and `H_2(packed)` boxes a packed colour as a Color. Each is the library's own value.
package androidx.compose.ui.graphics

object H_2 {
    @JvmField val b: Long = Color.Black.value.toLong()
    @JvmField val e: Long = Color.White.value.toLong()
    @JvmField val f: Long = Color.Red.value.toLong()
    @JvmField val k: Long = Color.Transparent.value.toLong()
    @JvmField val l: Long = Color.Unspecified.value.toLong()

    /** Color(argb) as its packed value */
    @JvmStatic fun d(argb: Long): Long = Color(argb).value.toLong()

    /** Boxes a colour given as its packed value */
    operator fun invoke(packed: Long): Color = Color(packed.toULong())
}
