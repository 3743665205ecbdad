// Stand-in: the minified members of Compose's Composer interface as the oldest lowered code calls
// them: the files whose Composer is `androidx.compose.runtime.e_2` (or a readable `Composer` with
// `f(key)`/`I()`/`x()`). Each hands on to the real Composer member. Kotlin callers add
// `import androidx.compose.runtime.lowered.e2.*`; Java callers call the real member in place.
@file:JvmName("ComposerMembersE2")
@file:Suppress("unused")
@file:OptIn(InternalComposeApi::class)

package androidx.compose.runtime.lowered.e2

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.m2_2

// Groups
/** startReplaceableGroup */
fun Composer.f(key: Int) = startReplaceableGroup(key)
/** endReplaceableGroup */
fun Composer.I() = endReplaceableGroup()
/** startRestartGroup */
fun Composer.r(key: Int): Composer = startRestartGroup(key)
/** endRestartGroup: the scope whose field `d` takes the restart block, or null. */
fun Composer.b0(): m2_2? = endRestartGroup()?.let { m2_2(it) }
/** skipping */
fun Composer.u(): Boolean = skipping
/** skipToGroupEnd */
fun Composer.x() = skipToGroupEnd()

// Slots
/** rememberedValue */
fun Composer.g(): Any? = rememberedValue()
/** updateRememberedValue */
fun Composer.E(value: Any?) = updateRememberedValue(value)
/** changed(Any?) */
fun Composer.L(value: Any?): Boolean = changed(value)

// Nodes
/** inserting */
fun Composer.n(): Boolean = inserting
/** applier */
fun Composer.v(): Applier<*>? = applier
/** startReusableNode */
fun Composer.t() = startReusableNode()
/** createNode */
fun <T> Composer.m(factory: () -> T) = createNode(factory)
/** useNode */
fun Composer.C() = useNode()
/** endNode */
fun Composer.J() = endNode()

// Composition locals, keys, effects
/** currentCompositionLocalMap */
fun Composer.B(): CompositionLocalMap = currentCompositionLocalMap
/** consume */
fun <T> Composer.M(key: CompositionLocal<T>): T = consume(key)
/** compoundKeyHash */
fun Composer.F(): Int = compoundKeyHash
/** recordSideEffect */
fun Composer.A(effect: () -> Unit) = recordSideEffect(effect)

/** `e_2.a_2` / `Composer.a_2`: Composer.Companion, whose `a` is Composer.Empty. */
val Composer.Companion.a_2: Composer.Companion get() = this
/** Composer.Empty */
val Composer.Companion.a: Any get() = Composer.Empty
