/*
 * Recognizes animated PNGs for the image loader and turns them into an animated drawable. The
 * factory peeks at the fetched bytes without consuming them. It checks the PNG signature, then
 * walks the chunk headers until it meets acTL, which yields an ApngDecoder, or IDAT/IEND, which
 * marks a still PNG and yields null. The decoder then reads the image again from its file path
 * through the APNG library's file loader.
 */
package com.fenlavel.media.image


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.apng.APNGFileLoader
import coil3.ImageLoader
import coil3.asImage
import coil3.decode.DecodeResult
import coil3.decode.Decoder
import coil3.decode.ImageSource
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import logging.Log
import java.io.File

class ApngDecoder(
    private val source: ImageSource,
) : Decoder {
    override suspend fun decode(): DecodeResult {
        val file = source.file().toFile()
        val absolutePath = file.absolutePath
        Log.tag("ApngCoil")
        Log.info("Success loading $absolutePath as APNG (size ${file.length()})")
        val loader = APNGFileLoader(absolutePath)
        return DecodeResult(APNGDrawable(loader).asImage(false), isSampled = false)
    }

    /**
     * Scanning stops once the chunk offsets pass 1 MiB, so a file whose acTL lies beyond that
     * point is not claimed here.
     */
    class Factory : Decoder.Factory {
        @Suppress("MagicNumber")
        override fun create(
            result: SourceFetchResult,
            options: Options,
            imageLoader: ImageLoader,
        ): Decoder? {
            return result.source.source().run {
                if (rangeEquals(0, pngSignature)) {
                    // Peeking reads the same bytes through a separate cursor, leaving the source
                    // unread for whichever decoder gets chosen.
                    peek().run {
                        if (!request(pngSignature.size.toLong())) return@run null
                        skip(pngSignature.size.toLong())

                        var offset = pngSignature.size.toLong()
                        while (offset < 1024 * 1024) { // 1 MiB
                            // Twelve bytes hold a chunk's length, type and CRC, the least that any
                            // chunk can take.
                            if (!request(12)) {
                                break
                            }
                            val chunkLength = readInt()

                            // readInt is signed, so a declared length of 2^31 or more reads as
                            // negative and the file is rejected.
                            if (chunkLength < 0) {
                                return@run null
                            } else {
                                val chunkType = readByteString(4)
                                // A chunk is length (4) + type (4) + data + CRC (4). For example,
                                // a 13-byte IHDR right after the 8-byte signature gives 8 + 8 + 13
                                // + 4 = 33.
                                val nextOffset = offset + 8 + chunkLength + 4

                                // run is inline, so this return leaves create itself with the
                                // decoder.
                                if (chunkType == acTLChunk) {
                                    return ApngDecoder(result.source)
                                } else if (chunkType in listOf(idatChunk, iendChunk)) {
                                    return@run null
                                }

                                if (nextOffset.let {
                                    it > 1024 * 1024 || !request(chunkLength + 4L)
                                }) {
                                    return@run null
                                } else {
                                    // Skips the data and the CRC, leaving the cursor on the next
                                    // chunk's length field.
                                    skip(chunkLength + 4L)
                                }

                                offset = nextOffset
                            }
                        }
                        null
                    }
                } else {
                    null
                }
            }
        }
    }
}
