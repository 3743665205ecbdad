/*
 * Remembers an InfiniteTransition and its float animation states in the composer's slot table. b
 * creates the transition once and calls its a on each composition. a remembers a
 * TransitionAnimationState, rebuilds an o0_2 update when its inputs change and records it as a
 * side effect, then registers p0_2 through runtime p0_2.a.
 */
@file:JvmName("r0_2")

package androidx.compose.animation.core

import androidx.compose.runtime.Composer

fun a(
    transition: InfiniteTransition,
    initialValue: Float,
    targetValue: Float,
    animationSpec: k0_2<Float>,
    label: String?,
    composer: Composer,
    changed: Int,
    defaults: Int
): InfiniteTransition.TransitionAnimationState<*, *> {
    val dirty = changed and 0x3fe or 0x8000 or (changed shl 3 and 0x70000)
    val empty = Composer.Empty
    var state = composer.rememberedValue()
    // The three rememberedValue reads must stay in this order, because slots are matched by
    // position across recompositions.
    if (state === empty) {
        state = transition.TransitionAnimationState(initialValue, targetValue, animationSpec)
        composer.updateRememberedValue(state)
    }
    val animationState = state as InfiniteTransition.TransitionAnimationState<*, *>
    // The caller supplies per-argument bits. 0x20 in the 0x70 group forces a rebuild, 0x10 or 0x30
    // skip D, and any other value consults D. The 0x180 group does the same for targetValue.
    val invalid = (((dirty and 0x70 xor 0x30) > 32 && composer.D(initialValue)) || (dirty and 0x30) == 32) or
        (((dirty and 0x380 xor 0x180) > 256 && composer.D(targetValue)) || (dirty and 0x180) == 256) or
        composer.D(animationSpec)
    var update = composer.rememberedValue()
    if (invalid || update === empty) {
        update = o0_2(initialValue, animationState, targetValue, animationSpec)
        composer.updateRememberedValue(update)
    }
    composer.recordSideEffect(update as () -> Unit)
    val transitionChanged = composer.D(transition)
    var effect = composer.rememberedValue()
    if (transitionChanged || effect === empty) {
        effect = p0_2(transition, 0, animationState)
        composer.updateRememberedValue(effect)
    }
    androidx.compose.runtime.p0_2.a(animationState, effect as (Any?) -> Any?, composer)
    return animationState
}

fun b(label: String?, composer: Composer, defaults: Int): InfiniteTransition {
    // Bit 0 of defaults means no label was passed.
    val name = if ((defaults and 1) != 0) "InfiniteTransition" else label
    var remembered = composer.rememberedValue()
    if (remembered === Composer.Empty) {
        remembered = InfiniteTransition(name)
        composer.updateRememberedValue(remembered)
    }
    val transition = remembered as InfiniteTransition
    transition.a(composer, 0)
    return transition
}
