package com.fenlavel.chat.booper.attachments

/**
 * Loads the thumbnail again, passing `false` to [loadThumbnail].
 */
internal suspend fun BooperAttachmentViewModel.reDownloadThumbnail() = loadThumbnail(false)
