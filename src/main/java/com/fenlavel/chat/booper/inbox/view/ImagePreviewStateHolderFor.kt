/*
 * Turns an image URL into its preview state holder by asking the inbox image cache, packaged as a
 * function value.
 */
package com.fenlavel.chat.booper.inbox.view

import com.fenlavel.compose.InboxImageStateHolder
import app.inbox.InboxImageStateCache

internal class ImagePreviewStateHolderFor(
    private val cache: InboxImageStateCache,
) : (String) -> InboxImageStateHolder {
    override fun invoke(imageUrl: String): InboxImageStateHolder {
        return cache.imagePreviewStateHolder(imageUrl)
    }
}
