// Stand-in: the minified members of Compose's Composer interface (and of ComposerImpl, where R8 had
// devirtualised a call) as the older lowered code calls them: the files whose Composer is
// `androidx.compose.runtime.f_2` (or a readable `Composer` with `g(key)`/`K()`/`u()`/`y()`).
// Each hands on to the real Composer member. Kotlin callers add
// `import androidx.compose.runtime.lowered.f2.*`; Java callers call the real member in place.
@file:JvmName("ComposerMembersF2")
@file:Suppress("unused")
@file:OptIn(InternalComposeApi::class)

package androidx.compose.runtime.lowered.f2

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.m2_2

// Groups
/** startReplaceableGroup */
fun Composer.g(key: Int) = startReplaceableGroup(key)
/** endReplaceableGroup */
fun Composer.K() = endReplaceableGroup()
/** startRestartGroup */
fun Composer.r(key: Int): Composer = startRestartGroup(key)
/** endRestartGroup: the scope whose field `d` takes the restart block, or null. */
fun Composer.Y(): m2_2? = endRestartGroup()?.let { m2_2(it) }
/** skipping */
fun Composer.u(): Boolean = skipping
/** skipToGroupEnd */
fun Composer.y() = skipToGroupEnd()
/** ComposerImpl.end(isNode): closes a node (endNode) or a group (endReplaceableGroup). */
fun Composer.W(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()

// Slots
/** rememberedValue */
fun Composer.h(): Any? = rememberedValue()
/** updateRememberedValue */
fun Composer.F(value: Any?) = updateRememberedValue(value)
/** changed(Any?) */
fun Composer.N(value: Any?): Boolean = changed(value)
/** changedInstance */
fun Composer.m(value: Any?): Boolean = changedInstance(value)
/** changed(Int) */
fun Composer.j(value: Int): Boolean = changed(value)

// Nodes
/** inserting */
fun Composer.o(): Boolean = inserting
/** ComposerImpl's inserting field */
val Composer.O: Boolean get() = inserting
/** applier */
fun Composer.w(): Applier<*>? = applier
/** startReusableNode */
fun Composer.t() = startReusableNode()
/** createNode */
fun <T> Composer.I(factory: () -> T) = createNode(factory)
/** useNode */
fun Composer.D() = useNode()
/** endNode */
fun Composer.L() = endNode()

// Composition locals
/** currentCompositionLocalMap */
fun Composer.C(): CompositionLocalMap = currentCompositionLocalMap
/** ComposerImpl.currentCompositionLocalScope(), the same map */
fun Composer.S(): CompositionLocalMap = currentCompositionLocalMap
/** consume */
fun <T> Composer.z(key: CompositionLocal<T>): T = consume(key)

/** `f_2.a_2` / `Composer.a_2`: Composer.Companion, whose `a` is Composer.Empty. */
val Composer.Companion.a_2: Composer.Companion get() = this
/** Composer.Empty */
val Composer.Companion.a: Any get() = Composer.Empty
