// Stand-in: minified members of Compose ui's Modifier and Alignment companions as the lowered code
// reads them (`Modifier.a_2.c` is the Modifier companion, the empty Modifier; `d_2.a_2.n` is
// Alignment.CenterHorizontally). Kotlin callers add `import androidx.compose.ui.lowered.*`.
@file:JvmName("UiMembers")
@file:Suppress("unused")

package androidx.compose.ui.lowered

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Modifier.Companion (R8 named the companion class `a_2`) */
val Modifier.Companion.a_2: Modifier.Companion get() = this
/** The companion's instance: the empty Modifier */
val Modifier.Companion.c: Modifier get() = this
/** Modifier.then(other) */
fun Modifier.U(other: Modifier): Modifier = then(other)

/** Alignment.Companion */
val Alignment.Companion.a_2: Alignment.Companion get() = this
/** TopStart */
val Alignment.Companion.a: Alignment get() = TopStart
/** TopCenter */
val Alignment.Companion.b: Alignment get() = TopCenter
/** TopEnd */
val Alignment.Companion.c: Alignment get() = TopEnd
/** CenterStart */
val Alignment.Companion.d: Alignment get() = CenterStart
/** Center */
val Alignment.Companion.e: Alignment get() = Center
/** CenterEnd */
val Alignment.Companion.f: Alignment get() = CenterEnd
/** BottomStart */
val Alignment.Companion.g: Alignment get() = BottomStart
/** BottomCenter */
val Alignment.Companion.h: Alignment get() = BottomCenter
/** BottomEnd */
val Alignment.Companion.i: Alignment get() = BottomEnd
/** Top */
val Alignment.Companion.j: Alignment.Vertical get() = Top
/** CenterVertically */
val Alignment.Companion.k: Alignment.Vertical get() = CenterVertically
/** Bottom */
val Alignment.Companion.l: Alignment.Vertical get() = Bottom
/** Start */
val Alignment.Companion.m: Alignment.Horizontal get() = Start
/** CenterHorizontally */
val Alignment.Companion.n: Alignment.Horizontal get() = CenterHorizontally
/** End */
val Alignment.Companion.o: Alignment.Horizontal get() = End

// Color (`androidx.compose.ui.graphics.e0_2`); the lowered code holds a colour as its packed Long.
/** Color.value as the packed Long */
val androidx.compose.ui.graphics.Color.a: Long get() = value.toLong()
/** Color.Black */
val androidx.compose.ui.graphics.Color.Companion.b: Long get() = Black.value.toLong()
/** Color.White */
val androidx.compose.ui.graphics.Color.Companion.e: Long get() = White.value.toLong()
/** Color.Transparent */
val androidx.compose.ui.graphics.Color.Companion.l: Long get() = Transparent.value.toLong()
/** Color.Unspecified */
val androidx.compose.ui.graphics.Color.Companion.m: Long get() = Unspecified.value.toLong()
/** Color.copy(alpha, red, green, blue) of a packed colour, with defaults (mask bit 0 = alpha) */
fun androidx.compose.ui.graphics.Color.Companion.c(color: Long, alpha: Float, red: Float, green: Float, blue: Float, mask: Int): Long {
    val c = androidx.compose.ui.graphics.Color(color.toULong())
    return c.copy(
        alpha = if (mask and 1 != 0) c.alpha else alpha,
        red = if (mask and 2 != 0) c.red else red,
        green = if (mask and 4 != 0) c.green else green,
        blue = if (mask and 8 != 0) c.blue else blue,
    ).value.toLong()
}
/** Color.toString of a packed colour */
fun androidx.compose.ui.graphics.Color.Companion.j(color: Long): String = androidx.compose.ui.graphics.Color(color.toULong()).toString()
