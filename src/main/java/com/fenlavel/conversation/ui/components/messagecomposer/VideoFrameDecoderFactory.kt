/*
 * Coil decoder factory that creates a BeeperVideoFrameDecoder over the fetched source for every
 * fetch result.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import coil3.ImageLoader
import coil3.decode.Decoder
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import coil3.video.BeeperVideoFrameDecoder

class VideoFrameDecoderFactory(private val type: Int) : Decoder.Factory {
    /**
     * Never returns null, so no result is passed on to other decoder factories.
     */
    override fun create(result: SourceFetchResult, options: Options, imageLoader: ImageLoader): Decoder? {
        return BeeperVideoFrameDecoder(result.source, options)
    }
}
