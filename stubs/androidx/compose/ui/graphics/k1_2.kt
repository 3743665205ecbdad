// Stand-in: `androidx.compose.ui.graphics.k1_2` is the minified SolidColor of the lowered code of
// Compose 1.7+ (typealias: the library's brushes flow through); `k1_2(packed)` makes the
// SolidColor of a colour the lowered code holds as its packed Long.
package androidx.compose.ui.graphics

typealias k1_2 = SolidColor

/** SolidColor of a colour given as its packed value (Color.value). */
fun k1_2(packed: Long): SolidColor = SolidColor(Color(packed.toULong()))
