/*
 * Turns a BlurHashRequest into a placeholder image for the Coil image loader. The factory reads
 * pixel width and height from the request options and fills in any missing one. It then builds a
 * fetcher that decodes the hash string at that size and wraps the decoded result as an image
 * result.
 */
package com.fenlavel.chat.booper.media

import coil3.ImageLoader
import coil3.asImage
import coil3.decode.DataSource
import coil3.fetch.FetchResult
import coil3.fetch.Fetcher
import coil3.fetch.ImageFetchResult
import coil3.request.Options
import coil3.size.Dimension
import app.blurhash.BlurHash
import qs.a_2

class BlurHashFetcher(
    val request: BlurHashRequest,
    val width: Int,
    val height: Int
) : Fetcher {
    override suspend fun fetch(): FetchResult? {
        val log = a_2.a
        log.m("BlurHashFetcher")
        log.j("Decoding blurhash with $width x $height for ${request.debugId}")
        // A null decode result makes fetch return null. Otherwise the image is marked as not
        // sampled, with a disk data source.
        return BlurHash.decodeBlurHash(width, height, 8, request.blurHash)
            ?.asImage(true)
            ?.let { ImageFetchResult(it, false, DataSource.DISK) }
    }

    class BlurHashFetcherFactory : Fetcher.Factory<BlurHashRequest> {
        override fun create(
            data: BlurHashRequest,
            options: Options,
            imageLoader: ImageLoader
        ): Fetcher {
            // a missing pixel dimension falls back to the other one, then to 200
            val (w, h) = options.size.let { size ->
                (size.width as? Dimension.Pixels)?.let { it.px }
                    .let { w -> w to (size.height as? Dimension.Pixels)?.let { it.px } }
            }
            // For example, a width of 300 px with an undefined height gives 300 x 300, and with
            // neither in pixels the size is 200 x 200.
            return BlurHashFetcher(data, w ?: h ?: 200, h ?: w ?: 200)
        }
    }
}
