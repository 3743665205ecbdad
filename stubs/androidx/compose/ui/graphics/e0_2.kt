// Stand-in: `androidx.compose.ui.graphics.e0_2` is the minified Color of the lowered code of Compose
// 1.7+. The type is Color (typealias: boxed colours flow through); `e0_2(packed)` boxes a colour
// the lowered code holds as its packed Long. The companion's colours and the minified members are
// in androidx.compose.ui.lowered.UiMembers (`e0_2.b` = Black as a packed Long, `x.a` = packed value).
package androidx.compose.ui.graphics

typealias e0_2 = Color

/** Boxes a colour given as its packed value (Color.value), as the lowered code holds colours. */
fun e0_2(packed: Long): Color = Color(packed.toULong())
