/*
 * Coil interceptor that lets an image Uri load only if the content resolver reports at most
 * 50,000,000 bytes. Larger images, images whose descriptor is null, and any non-Uri data end in an
 * ErrorResult with PictureTooBigException. Non-image Uris go on unchecked.
 */
package com.fenlavel.chat.booper.rageshake

import android.content.Context
import android.net.Uri
import coil3.intercept.Interceptor
import coil3.request.ErrorResult
import coil3.request.ImageResult
import com.fenlavel.media.PictureTooBigException
import app.composer.AttachmentTypes
import mediatype.MediaTypes

class ImagePictureSizeInterceptor(
    private val context: Context,
) : Interceptor {
    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        val data = chain.request.data
        if (data is Uri) {
            val mimeType = AttachmentTypes.getMimeType(context, data)
            if (MediaTypes.isImage(mimeType)) {
                // A null descriptor fails the check, while a reported unknown length of -1 passes
                // it.
                val size = context.contentResolver
                    .openAssetFileDescriptor(data, "r")?.let {
                        val size = it.length
                        it.close()
                        size
                    }

                return when {
                    size != null && size <= 50_000_000L -> chain.proceed()
                    else -> ErrorResult(chain.request.error(), chain.request, PictureTooBigException)
                }
            } else {
                return chain.proceed()
            }
        }
        return ErrorResult(chain.request.error(), chain.request, PictureTooBigException)
    }
}
