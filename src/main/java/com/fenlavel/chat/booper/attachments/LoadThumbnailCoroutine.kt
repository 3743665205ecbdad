package com.fenlavel.chat.booper.attachments

/** Calls [BooperAttachmentViewModel.loadMedia] with relevant params. */
internal suspend fun BooperAttachmentViewModel.loadThumbnailCoroutine(thumbnailUri: String) = loadMedia(
    isThumbnail = true,
    lowResClassifiedGetter = LowResClassifiedGetter(lowResClassified),
    uri = thumbnailUri,
    mediaFileState = mediaState,
    uiOnStateChanged = ThumbnailStateCallback(this),
    safeProcessingOfBlurHash = true,
)
