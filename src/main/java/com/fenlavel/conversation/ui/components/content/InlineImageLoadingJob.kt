/*
 * Writes an info log saying that an inline image in the given debug id is being loaded.
 */
package com.fenlavel.conversation.ui.components.content

import com.fenlavel.android.messageformat.InlineImageInfo
import logging.Logger

suspend fun inlineImageLoadingJob(info: InlineImageInfo, debugId: String?) { Logger.withTag("InlineImage"); Logger.i(("Inline image " + info.uri) + " in " + debugId + " is being loaded") }
