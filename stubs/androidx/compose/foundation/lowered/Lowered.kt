// Stand-in helpers for the lowered (already compiled) Compose calls in the app's shipped code:
// they run a real composable from a Composer passed by hand, the way the runtime's own
// invokeComposable does, and turn the raw values of the lowered calls (a Color or TextUnit as its
// packed Long, a Dp as a number, an enum-like value class as its Int) back into the real types.
package androidx.compose.foundation.lowered

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** Runs [content] in the composition that [composer] is building, as invokeComposable does. */
@Suppress("UNCHECKED_CAST")
fun invokeLowered(composer: Composer, content: @Composable () -> Unit) {
    (content as Function2<Composer, Int, Unit>).invoke(composer, 1)
}

/**
 * Calls lowered composable [content] with [arg] before the Composer. A ComposableLambda is a Function2 first,
 * so Kotlin's cast to a longer function type throws on it: it is called by its own invoke of that arity.
 */
@Suppress("UNCHECKED_CAST")
fun <R> invokeContent(content: Any, arg: Any?, composer: Composer, changed: Int): R =
    (if (content is ComposableLambda) content.invoke(arg, composer, changed)
    else (content as (Any?, Composer, Int) -> Any?)(arg, composer, changed)) as R

/** The same with two arguments before the Composer. */
@Suppress("UNCHECKED_CAST")
fun <R> invokeContent(content: Any, first: Any?, second: Any?, composer: Composer, changed: Int): R =
    (if (content is ComposableLambda) content.invoke(first, second, composer, changed)
    else (content as (Any?, Any?, Composer, Int) -> Any?)(first, second, composer, changed)) as R

/** True when bit [index] of a lowered call's default mask says the argument was left out. */
fun isDefault(mask: Int, index: Int): Boolean = (mask shr index) and 1 != 0

/** A modifier argument: null (left out) is the empty Modifier. */
fun modifierOf(value: Any?): Modifier = value as? Modifier ?: Modifier

/** A colour given as its packed Long (as lowered code passes it) or as a Color. */
fun colorOf(value: Any?): Color = when (value) {
    is Color -> value
    is Long -> Color(value.toULong())
    is Number -> Color(value.toLong().toULong())
    else -> Color.Unspecified
}

/** A Dp given as a number of dp (Float, Int or Double) or as a Dp. */
fun dpOf(value: Any?): Dp = when (value) {
    is Dp -> value
    is Number -> Dp(value.toFloat())
    else -> Dp.Unspecified
}

/** A TextUnit given as its packed Long (type in bits 32-39, float value in the low 32 bits). */
fun textUnitOf(value: Any?): TextUnit = when (value) {
    is TextUnit -> value
    is Long -> {
        val number = Float.fromBits((value and 0xFFFFFFFFL).toInt())
        when (value and 0xFF00000000L) {
            0x100000000L -> number.sp
            0x200000000L -> number.em
            else -> TextUnit.Unspecified
        }
    }
    else -> TextUnit.Unspecified
}

/** A TextAlign given boxed or as its Int value (Left 1 ... End 6); null stays null. */
fun textAlignOf(value: Any?): TextAlign? = when (value) {
    is TextAlign -> value
    is Int -> TextAlign.values().firstOrNull { it.value == value }
    else -> null
}

/** A TextOverflow given as its Int value (Clip 1, Ellipsis 2, Visible 3, StartEllipsis 4, MiddleEllipsis 5). */
fun textOverflowOf(value: Any?): TextOverflow = when (value) {
    is TextOverflow -> value
    2 -> TextOverflow.Ellipsis
    3 -> TextOverflow.Visible
    4 -> TextOverflow.StartEllipsis
    5 -> TextOverflow.MiddleEllipsis
    else -> TextOverflow.Clip
}

/** A StrokeCap given as its Int value (Butt 0, Round 1, Square 2). */
fun strokeCapOf(value: Any?): StrokeCap = when (value) {
    is StrokeCap -> value
    1 -> StrokeCap.Round
    2 -> StrokeCap.Square
    else -> StrokeCap.Butt
}

/** The packed Long of a colour, as lowered code reads it from a ColorScheme field. */
fun rawColor(color: Color): Long = color.value.toLong()

/** Runs the composable [block] in the composition that [composer] is building and returns its value. */
@Suppress("UNCHECKED_CAST")
fun <T> evalLowered(composer: Composer, block: @Composable () -> T): T =
    (block as Function2<Composer, Int, T>).invoke(composer, 1)

/** A DpOffset given as its packed Long (x and y dp as two floats) or as a DpOffset. */
fun dpOffsetOf(value: Any?): androidx.compose.ui.unit.DpOffset = when (value) {
    is androidx.compose.ui.unit.DpOffset -> value
    is Long -> androidx.compose.ui.unit.DpOffset(
        Dp(Float.fromBits((value ushr 32).toInt())), Dp(Float.fromBits((value and 0xFFFFFFFFL).toInt())),
    )
    else -> androidx.compose.ui.unit.DpOffset(Dp(0f), Dp(0f))
}
