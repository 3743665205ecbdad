/*
 * Renders the bubble-wrapped typing indicator under BooperTheme for the IDE preview.
 */
package com.fenlavel.typing

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fenlavel.chat.booper.ui.theme.BooperTheme

@Preview
@Composable
private fun IsTypingAnimationPreview() {
    BooperTheme(ComposableSingletons.typingAnimationContent)
}
