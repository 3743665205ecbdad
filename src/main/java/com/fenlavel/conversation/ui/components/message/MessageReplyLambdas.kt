/*
 * Holds shared composable lambdas. swipeReplyIconContent shows SwipeReplyIcon. placeholderContent
 * casts the result of mk_2(19, 0) to a composable function and calls it with the current composer.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.mk_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

internal object MessageReplyLambdas {
    val swipeReplyIconContent: @Composable AnimatedVisibilityScope.() -> Unit = { SwipeReplyIcon() }
    val placeholderContent: @Composable () -> Unit = {
        (mk_2(19, 0.toByte()) as (Composer, Int) -> Unit)(currentComposer, 0)
    }
}
