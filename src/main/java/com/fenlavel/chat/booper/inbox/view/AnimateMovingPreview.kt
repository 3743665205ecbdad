/*
 * Starts the moving-preview animation and, only when no translation animation is needed, raises
 * the menu flag at once; otherwise the menu flag is left as it was.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

private fun animateMovingPreview(
    needsToAnimateTranslation: Ref.BooleanRef,
    movingPreviewAnimationState: MutableState<Boolean>,
    menuAnimationState: MutableState<Boolean>
) {
    movingPreviewAnimationState.value = true
    // Without a translation animation, show the menu right away
    if (!needsToAnimateTranslation.element) {
        menuAnimationState.value = true
    }
}
