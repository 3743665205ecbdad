// Stand-in: the minified members of Compose's Composer interface (and of ComposerImpl, where R8 had
// devirtualised a call) as the lowered code of Compose 1.7+ calls them: the files whose Composer is
// `androidx.compose.runtime.j` or a readable `Composer` with `P(key)`/`J()`/`s(flags, changed)`.
// Each hands on to the real Composer member. Kotlin callers add `import androidx.compose.runtime.lowered.*`;
// Java callers call the real member in place (see stubs/MINIFIED.tsv).
// Files from the older lowered code (Composer `f_2`, `startReplaceableGroup` as `g(key)`) use
// androidx.compose.runtime.lowered.f2, those with Composer `e_2` androidx.compose.runtime.lowered.e2.
@file:JvmName("ComposerMembers")
@file:Suppress("NOTHING_TO_INLINE", "unused")

package androidx.compose.runtime.lowered

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MovableContent
import androidx.compose.runtime.m2_2

// Groups
/** startReplaceGroup */
inline fun Composer.P(key: Int) = startReplaceGroup(key)
/** endReplaceGroup */
inline fun Composer.J() = endReplaceGroup()
/** startRestartGroup */
inline fun Composer.i(key: Int): Composer = startRestartGroup(key)
/** endRestartGroup: the scope whose field `d` takes the restart block, or null. */
fun Composer.a0(): m2_2? = endRestartGroup()?.let { m2_2(it) }
/** startMovableGroup */
inline fun Composer.F(key: Int, dataKey: Any?) = startMovableGroup(key, dataKey)
/** endMovableGroup */
inline fun Composer.M() = endMovableGroup()
/** skipToGroupEnd */
inline fun Composer.H() = skipToGroupEnd()
/** shouldExecute(parametersChanged, flags); the lowered calls pass the flags first. */
inline fun Composer.s(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)
/** currentMarker */
inline fun Composer.a(): Int = currentMarker
/** endToMarker */
inline fun Composer.o(marker: Int) = endToMarker(marker)
/** ComposerImpl.end(isNode): closes a node (endNode) or a group (endReplaceGroup). */
inline fun Composer.Y(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

// Slots
/** rememberedValue */
inline fun Composer.B(): Any? = rememberedValue()
/** updateRememberedValue */
inline fun Composer.t(value: Any?) = updateRememberedValue(value)
/** changed(Any?) */
inline fun Composer.O(value: Any?): Boolean = changed(value)
/** changedInstance */
inline fun Composer.D(value: Any?): Boolean = changedInstance(value)
/** changed(Boolean) */
inline fun Composer.c(value: Boolean): Boolean = changed(value)
/** changed(Float) */
inline fun Composer.d(value: Float): Boolean = changed(value)
/** changed(Int) */
inline fun Composer.e(value: Int): Boolean = changed(value)
/** changed(Long) */
inline fun Composer.f(value: Long): Boolean = changed(value)

// Nodes
/** inserting */
inline fun Composer.g(): Boolean = inserting
/** ComposerImpl's inserting field */
inline val Composer.S: Boolean get() = inserting
/** applier */
inline fun Composer.l(): Applier<*>? = applier
/** startReusableNode */
inline fun Composer.G() = startReusableNode()
/** createNode */
inline fun <T> Composer.u(factory: () -> T) = createNode(factory)
/** useNode */
inline fun Composer.r() = useNode()
/** endNode */
inline fun Composer.v() = endNode()

// Composition locals, keys, effects
/** currentCompositionLocalMap */
inline fun Composer.q(): CompositionLocalMap = currentCompositionLocalMap
/** ComposerImpl.currentCompositionLocalScope(), the same map */
inline fun Composer.T(): CompositionLocalMap = currentCompositionLocalMap
/** consume */
inline fun <T> Composer.Q(key: CompositionLocal<T>): T = consume(key)
/** compositeKeyHashCode */
inline fun Composer.n(): Long = compositeKeyHashCode
/** ComposerImpl's compositeKeyHashCode field */
inline val Composer.T: Long get() = compositeKeyHashCode
/** recordSideEffect */
inline fun Composer.j(effect: () -> Unit) = recordSideEffect(effect)
/** insertMovableContent */
inline fun Composer.w(value: MovableContent<*>, parameter: Any?) =
    @Suppress("UNCHECKED_CAST") insertMovableContent(value as MovableContent<Any?>, parameter)

/** `j.a_2` / `Composer.a_2`: Composer.Companion, whose `a` is Composer.Empty. */
inline val Composer.Companion.a_2: Composer.Companion get() = this
/** Composer.Empty */
inline val Composer.Companion.a: Any get() = Composer.Empty
