/*
 * Writes a verbose log saying an inline image is not ready to render, including the download state
 * it was in.
 */
package com.fenlavel.conversation.ui.components.content

import com.fenlavel.android.messageformat.InlineImageInfo
import com.fenlavel.conversation.model.MediaLoadState
import logging.Logger

suspend fun inlineImageNotReadyJob(info: InlineImageInfo, debugId: String?, state: MediaLoadState) { Logger.withTag("InlineImage"); Logger.v((("Inline image " + info.uri) + " in " + debugId) + " is not ready to render: " + state) }
