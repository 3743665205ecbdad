/*
 * Keeps one shared instance of each fetcher and hands out the ones a QueryType asks for. For All,
 * images come before videos.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.provider

internal object MediaFetchers {

    private val imageFetcher = ImageFetcher("LocalMedia/ImageFetcher")
    private val videoFetcher = VideoFetcher("LocalMedia/VideoFetcher")

    fun getFetchers(type: QueryType) = when (type) {
        QueryType.Picture -> listOf(imageFetcher)
        QueryType.Video -> listOf(videoFetcher)
        QueryType.All -> listOf(imageFetcher, videoFetcher)
    }
}
