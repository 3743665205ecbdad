/*
 * A two-argument callback that only logs when a thumbnail is shown. The log holds the cache key
 * and placeholder passed in, plus the load state captured at construction.
 */
package com.fenlavel.conversation.ui.components.content.util

import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.conversation.model.MediaLoadState
import logging.Logger

class ThumbnailLambda(
    private val viewModel: AttachmentViewModel,
    private val debugId: String,
    private val displayLoadResult1: MediaLoadState,
) : Function2<String, String?, Unit> {
    override fun invoke(
        cacheKey: String,
        placeholder: String?,
    ) {
        Logger.tag("ThumbnailContent")
        // The view model's current cache key is read at call time, so it can differ from cacheKey.
        Logger.i("Showing thumbnail for ${viewModel.getCurrentCacheKey()} ($debugId), cache: $cacheKey, placeholder: $placeholder, state: $displayLoadResult1")
    }
}
