// Stand-in: the minified members of Compose's Composer interface (and of ComposerImpl, where R8 had
// devirtualised a call) as the lowered code of Compose 1.7+ calls them: the files whose Composer is
// `androidx.compose.runtime.j` or a readable `Composer` with `P(key)`/`J()`/`s(flags, changed)`.
// Each hands on to the real Composer member. Kotlin callers add `import androidx.compose.runtime.lowered.*`;
// Java callers call the real member in place (see stubs/MINIFIED.tsv).
// Files from the older lowered code (Composer `f_2`, `startReplaceableGroup` as `g(key)`) use
// androidx.compose.runtime.lowered.f2, those with Composer `e_2` androidx.compose.runtime.lowered.e2.
@file:JvmName("ComposerMembers")
@file:Suppress("unused")
@file:OptIn(InternalComposeApi::class)

package androidx.compose.runtime.lowered

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MovableContent
import androidx.compose.runtime.m2_2

// Groups
/** startReplaceGroup */
fun Composer.P(key: Int) = startReplaceGroup(key)
/** endReplaceGroup */
fun Composer.J() = endReplaceGroup()
/** startRestartGroup */
fun Composer.i(key: Int): Composer = startRestartGroup(key)
/** endRestartGroup: the scope whose field `d` takes the restart block, or null. */
fun Composer.a0(): m2_2? = endRestartGroup()?.let { m2_2(it) }
/** startMovableGroup */
fun Composer.F(key: Int, dataKey: Any?) = startMovableGroup(key, dataKey)
/** endMovableGroup */
fun Composer.M() = endMovableGroup()
/** skipToGroupEnd */
fun Composer.H() = skipToGroupEnd()
/** shouldExecute(parametersChanged, flags); the lowered calls pass the flags first. */
fun Composer.s(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)
/** currentMarker */
fun Composer.a(): Int = currentMarker
/** endToMarker */
fun Composer.o(marker: Int) = endToMarker(marker)
/** ComposerImpl.end(isNode): closes a node (endNode) or a group (endReplaceGroup). */
fun Composer.Y(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

// Slots
/** rememberedValue */
fun Composer.B(): Any? = rememberedValue()
/** updateRememberedValue */
fun Composer.t(value: Any?) = updateRememberedValue(value)
/** changed(Any?) */
fun Composer.O(value: Any?): Boolean = changed(value)
/** changedInstance */
fun Composer.D(value: Any?): Boolean = changedInstance(value)
/** changed(Boolean) */
fun Composer.c(value: Boolean): Boolean = changed(value)
/** changed(Float) */
fun Composer.d(value: Float): Boolean = changed(value)
/** changed(Int) */
fun Composer.e(value: Int): Boolean = changed(value)
/** changed(Long) */
fun Composer.f(value: Long): Boolean = changed(value)

// Nodes
/** inserting */
fun Composer.g(): Boolean = inserting
/** ComposerImpl's inserting field */
val Composer.S: Boolean get() = inserting
/** applier */
fun Composer.l(): Applier<*>? = applier
/** startReusableNode */
fun Composer.G() = startReusableNode()
/** createNode */
fun <T> Composer.u(factory: () -> T) = createNode(factory)
/** useNode */
fun Composer.r() = useNode()
/** endNode */
fun Composer.v() = endNode()

// Composition locals, keys, effects
/** currentCompositionLocalMap */
fun Composer.q(): CompositionLocalMap = currentCompositionLocalMap
/** ComposerImpl.currentCompositionLocalScope(), the same map */
fun Composer.T(): CompositionLocalMap = currentCompositionLocalMap
/** consume */
fun <T> Composer.Q(key: CompositionLocal<T>): T = consume(key)
/** compositeKeyHashCode */
fun Composer.n(): Long = compositeKeyHashCode
/** ComposerImpl's compositeKeyHashCode field */
val Composer.T: Long get() = compositeKeyHashCode
/** recordSideEffect */
fun Composer.j(effect: () -> Unit) = recordSideEffect(effect)
/** insertMovableContent */
fun Composer.w(value: MovableContent<*>, parameter: Any?) =
    @Suppress("UNCHECKED_CAST") insertMovableContent(value as MovableContent<Any?>, parameter)

/** `j.a_2` / `Composer.a_2`: Composer.Companion, whose `a` is Composer.Empty. */
val Composer.Companion.a_2: Composer.Companion get() = this
/** Composer.Empty */
val Composer.Companion.a: Any get() = Composer.Empty
