/*
 * Shows the placeholder content from MessageReplyLambdas with the layout direction forced to
 * right-to-left or left-to-right, as isRtl asks, whatever direction the surrounding composition
 * uses.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

@Composable
internal fun AnimatedVisibilityScope.LayoutDirectionVisibilityContent(
    isRtl: Boolean,
) {
    val layoutDirection =
        LocalLayoutDirection provides
            if (isRtl) {
                LayoutDirection.Rtl
            } else {
                LayoutDirection.Ltr
            }
    CompositionLocalProvider(layoutDirection, MessageReplyLambdas.placeholderContent)
}
