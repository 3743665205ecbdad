/*
 * Logs Coil painter states other than success for an inline image: errors are logged at error
 * level with their throwable, loading is silent, and every other state gets a debug log.
 */
package com.fenlavel.conversation.ui.components.content

import coil3.compose.AsyncImagePainter
import com.fenlavel.android.messageformat.InlineImageInfo
import logging.Logger

suspend fun inlineImageRenderStateJob(painterState: AsyncImagePainter.State, info: InlineImageInfo, debugId: String?) {
    // The caller only passes non-success states, so the else branch covers what remains, such as
    // the empty state.
    when (painterState) {
        is AsyncImagePainter.State.Error -> {
                Logger.withTag("InlineImage")
                Logger.e(painterState.result.throwable, ("Failed to render inline image " + info.uri) + " in " + debugId)
            }
            is AsyncImagePainter.State.Loading -> { }
            else -> {
                Logger.withTag("InlineImage")
                Logger.d(("Not rendering inline image " + info.uri) + " in " + debugId + " yet, render state " + painterState)
            }
    }
}
