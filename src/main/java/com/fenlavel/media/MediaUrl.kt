package com.fenlavel.media

/** An mxc:// media url for the image loader, with the chat and the event it belongs to. */
data class MediaUrl(val url: String, val chatId: String, val originalId: String)
