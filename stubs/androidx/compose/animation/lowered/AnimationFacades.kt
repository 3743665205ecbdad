// Stand-ins for animation's file facades (Kotlin can't see facades) as the lowered code of Compose
// 1.7+ calls them; callers' import line changes to this package. Lowered `$default` calls pass a
// mask whose bit i set means "parameter i takes the library's default".
// EnterExitTransitionKt: e expandVertically, f fadeIn, g fadeOut, h scaleIn, m shrinkVertically,
// o slideInHorizontally, q slideInVertically, s slideOutHorizontally, t slideOutVertically
// (the calls that pass only the offset function take the default animation spec).
// AnimatedVisibilityKt: c ColumnScope.AnimatedVisibility, d RowScope.AnimatedVisibility,
// e AnimatedVisibility, each (scope?, visible, modifier, enter, exit, label, content, composer,
// changed, mask). AnimatedContentKt: b AnimatedContent(targetState, modifier, transitionSpec,
// contentAlignment, label, contentKey, content, composer, changed, mask), c(enter, exit) =
// enter togetherWith exit, c() = SizeTransform().
package androidx.compose.animation.lowered

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.expandIn
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lowered.invokeContent
import androidx.compose.foundation.lowered.invokeLowered
import androidx.compose.foundation.lowered.isDefault
import androidx.compose.foundation.lowered.modifierOf
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

@Suppress("UNCHECKED_CAST")
object EnterExitTransitionKt {
    private fun <T> specOf(spec: FiniteAnimationSpec<T>?, mask: Int, fallback: FiniteAnimationSpec<T>): FiniteAnimationSpec<T> =
        if (isDefault(mask, 0) || spec == null) fallback else spec

    private val floatSpring = spring<Float>(stiffness = Spring.StiffnessMediumLow)
    private val offsetSpring = spring(stiffness = Spring.StiffnessMediumLow, visibilityThreshold = IntOffset.VisibilityThreshold)
    private val sizeSpring = spring(stiffness = Spring.StiffnessMediumLow, visibilityThreshold = IntSize.VisibilityThreshold)

    /** expandVertically(animationSpec) with the other parameters at their defaults */
    @JvmStatic fun e(spec: FiniteAnimationSpec<IntSize>?, mask: Int): EnterTransition = expandVertically(specOf(spec, mask, sizeSpring))

    /** fadeIn(animationSpec, initialAlpha) */
    @JvmStatic fun f(spec: FiniteAnimationSpec<Float>?, mask: Int): EnterTransition = fadeIn(specOf(spec, mask, floatSpring))
    @JvmStatic fun f(spec: FiniteAnimationSpec<Float>?, initialAlpha: Float, mask: Int): EnterTransition =
        fadeIn(specOf(spec, mask, floatSpring), if (isDefault(mask, 1)) 0f else initialAlpha)

    /** fadeOut(animationSpec, targetAlpha) */
    @JvmStatic fun g(spec: FiniteAnimationSpec<Float>?, mask: Int): ExitTransition = fadeOut(specOf(spec, mask, floatSpring))
    @JvmStatic fun g(spec: FiniteAnimationSpec<Float>?, targetAlpha: Float, mask: Int): ExitTransition =
        fadeOut(specOf(spec, mask, floatSpring), if (isDefault(mask, 1)) 0f else targetAlpha)

    /** scaleIn(animationSpec, initialScale, transformOrigin as its packed value) */
    @JvmStatic fun h(spec: FiniteAnimationSpec<Float>?, initialScale: Float, transformOrigin: Long, mask: Int): EnterTransition = scaleIn(
        specOf(spec, mask, floatSpring),
        if (isDefault(mask, 1)) 0f else initialScale,
        if (isDefault(mask, 2)) TransformOrigin.Center
        else TransformOrigin(Float.fromBits((transformOrigin shr 32).toInt()), Float.fromBits(transformOrigin.toInt())),
    )

    /** shrinkVertically(animationSpec) with the other parameters at their defaults */
    @JvmStatic fun m(spec: FiniteAnimationSpec<IntSize>?, mask: Int): ExitTransition = shrinkVertically(specOf(spec, mask, sizeSpring))

    /** slideInHorizontally(initialOffsetX = offset) */
    @JvmStatic fun o(offset: Function1<*, *>): EnterTransition =
        slideInHorizontally(offsetSpring, offset as (Int) -> Int)

    /** slideInVertically(initialOffsetY = offset) */
    @JvmStatic fun q(offset: Function1<*, *>): EnterTransition =
        slideInVertically(offsetSpring, offset as (Int) -> Int)

    /** slideOutHorizontally(targetOffsetX = offset) */
    @JvmStatic fun s(offset: Function1<*, *>): ExitTransition =
        slideOutHorizontally(offsetSpring, offset as (Int) -> Int)

    /** slideOutVertically(targetOffsetY = offset) */
    @JvmStatic fun t(offset: Function1<*, *>): ExitTransition =
        slideOutVertically(offsetSpring, offset as (Int) -> Int)
}

@Suppress("UNCHECKED_CAST")
object AnimatedVisibilityKt {
    private const val LABEL = "AnimatedVisibility"

    /** ColumnScope.AnimatedVisibility(visible, modifier, enter, exit, label, content) */
    @JvmStatic
    fun c(
        scope: Any?, visible: Boolean, modifier: Any?, enter: EnterTransition?, exit: ExitTransition?, label: String?,
        content: Function3<*, *, *, *>, composer: Composer, changed: Int, mask: Int,
    ) = invokeLowered(composer) {
        with(scope as ColumnScope) {
            AnimatedVisibility(
                visible, modifierOf(modifier),
                if (isDefault(mask, 3) || enter == null) fadeIn() + expandVertically() else enter,
                if (isDefault(mask, 4) || exit == null) fadeOut() + shrinkVertically() else exit,
                if (isDefault(mask, 5) || label == null) LABEL else label,
            ) { invokeContent<Any?>(content, this, currentComposer, 0) }
        }
    }

    /** RowScope.AnimatedVisibility(visible, modifier, enter, exit, label, content) */
    @JvmStatic
    fun d(
        scope: Any?, visible: Boolean, modifier: Any?, enter: EnterTransition?, exit: ExitTransition?, label: String?,
        content: Function3<*, *, *, *>, composer: Composer, changed: Int, mask: Int,
    ) = invokeLowered(composer) {
        with(scope as RowScope) {
            AnimatedVisibility(
                visible, modifierOf(modifier),
                if (isDefault(mask, 3) || enter == null) fadeIn() + expandHorizontally() else enter,
                if (isDefault(mask, 4) || exit == null) fadeOut() + shrinkHorizontally() else exit,
                if (isDefault(mask, 5) || label == null) LABEL else label,
            ) { invokeContent<Any?>(content, this, currentComposer, 0) }
        }
    }

    /** AnimatedVisibility(visible, modifier, enter, exit, label, content) */
    @JvmStatic
    fun e(
        visible: Boolean, modifier: Any?, enter: EnterTransition?, exit: ExitTransition?, label: String?,
        content: Function3<*, *, *, *>, composer: Composer, changed: Int, mask: Int,
    ) = invokeLowered(composer) {
        AnimatedVisibility(
            visible, modifierOf(modifier),
            if (isDefault(mask, 2) || enter == null) fadeIn() + expandIn() else enter,
            if (isDefault(mask, 3) || exit == null) shrinkOut() + fadeOut() else exit,
            if (isDefault(mask, 4) || label == null) LABEL else label,
        ) { invokeContent<Any?>(content, this, currentComposer, 0) }
    }
}

@Suppress("UNCHECKED_CAST")
object AnimatedContentKt {
    /** AnimatedContent(targetState, modifier, transitionSpec, contentAlignment, label, contentKey, content) */
    @JvmStatic
    fun b(
        targetState: Any?, modifier: Any?, transitionSpec: Function1<*, *>?, contentAlignment: Alignment?, label: String?,
        contentKey: Function1<*, *>?, content: Function4<*, *, *, *, *>, composer: Composer, changed: Int, mask: Int,
    ) = invokeLowered(composer) {
        AnimatedContent(
            targetState, modifierOf(modifier),
            if (isDefault(mask, 2) || transitionSpec == null) {
                { (fadeIn(tween220()) + scaleIn(tween220(), 0.92f)) togetherWith fadeOut(tween90()) }
            } else transitionSpec as AnimatedContentTransitionScope<Any?>.() -> ContentTransform,
            if (isDefault(mask, 3) || contentAlignment == null) Alignment.TopStart else contentAlignment,
            if (isDefault(mask, 4) || label == null) "AnimatedContent" else label,
            if (isDefault(mask, 5) || contentKey == null) ({ it }) else contentKey as (Any?) -> Any?,
        ) { state -> invokeContent<Any?>(content, this, state, currentComposer, 0) }
    }

    /** enter togetherWith exit */
    @JvmStatic fun c(enter: EnterTransition, exit: ExitTransition): ContentTransform = enter togetherWith exit

    /** SizeTransform() with its defaults */
    @JvmStatic fun c(): SizeTransform = SizeTransform()

    private fun tween220() = androidx.compose.animation.core.tween<Float>(220, delayMillis = 90)
    private fun tween90() = androidx.compose.animation.core.tween<Float>(90)
}
