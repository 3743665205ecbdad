/*
 * Writes a warning log when an inline image's download ends in an error state, giving its uri,
 * debug id, error message and fatal flag.
 */
package com.fenlavel.conversation.ui.components.content

import com.fenlavel.android.messageformat.InlineImageInfo
import com.fenlavel.conversation.model.MediaLoadState
import logging.Logger

suspend fun inlineImageDownloadFailedJob(info: InlineImageInfo, debugId: String?, state: MediaLoadState.Error) {
    Logger.withTag("InlineImage")
    Logger.w((((("Failed to download inline image " + info.uri) + " in " + debugId) + ": " + state.message) + ", permanent=" + state.fatal))
}
