/*
 * Coil decoder factory that hands every fetched source to Coil's video frame decoder with the
 * request options, so an image request can decode a still frame from a video.
 */
package com.fenlavel.media.transformer

import coil3.ImageLoader
import coil3.decode.Decoder
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import coil3.video.VideoFrameDecoder as BeeperVideoFrameDecoder

class VideoFrameDecoderFactory : Decoder.Factory {
    override fun create(
        result: SourceFetchResult,
        options: Options,
        imageLoader: ImageLoader,
    ): Decoder {
        return BeeperVideoFrameDecoder(result.source, options)
    }
}
