/*
 * Composable body for an animated-visibility slot that wraps InboxIconContent, built from
 * expanded, and hands it with onDismiss to a shared render call.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.r9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.k_2


import kotlin.jvm.functions.Function3

class AnimatedSheetContent(
    val expanded: Boolean,
    val onDismiss: Function0<Unit>
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    /**
     * Neither scope nor changed is read; only expanded and onDismiss shape the output.
     */
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val content = k_2.c(504118320, InboxIconContent(expanded, 1), composer)
        r9_2.b(onDismiss, null, false, null, null, content, composer, 1572864, 62)
    }
}
