package com.fenlavel.conversation.model

import coil3.request.ErrorResult
import coil3.request.ImageRequest

/**
 * Whether the media is still incomplete: true while it loads, false once loaded, null for the
 * states that hold no media.
 */
fun MediaLoadState.isIncomplete(): Boolean? = when (this) {
    is MediaLoadState.Loading -> true
    is MediaLoadState.Loaded -> false
    else -> null
}

/**
 * Points the request at the loaded attachment's file: its memory cache key carries [reloadKey] (the
 * view model's render-failure count), so a bumped key loads the file afresh instead of the cached
 * failure; [onError] hears of a failed load.
 */
fun ImageRequest.Builder.applyAttachment(
    state: MediaLoadState.Loaded,
    reloadKey: Int,
    onError: (ImageRequest, ErrorResult) -> Unit,
): ImageRequest.Builder = memoryCacheKey("${state.localPath}#$reloadKey").listener(onError = onError)
