/*
 * Acts as a Coil decoder factory that builds a BeeperVideoFrameDecoder for every fetched source
 * result, passing it the source and the request options.
 */
package com.fenlavel.conversation.ui.components.lightbox

import coil3.ImageLoader
import coil3.decode.Decoder
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import coil3.video.BeeperVideoFrameDecoder

class VideoFrameDecoderFactory : Decoder.Factory {

    override fun create(
        result: SourceFetchResult,
        options: Options,
        imageLoader: ImageLoader,
    ) = BeeperVideoFrameDecoder(result.source, options)
}
