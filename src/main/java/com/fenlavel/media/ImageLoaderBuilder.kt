/*
 * Guards image loading against pictures too large to show. isImageTooBigToRender checks the
 * on-disk size of local file URIs, and TooLargeImageInterceptor, a Coil interceptor, uses it to
 * fail requests before decoding, then redraws decoded results whose pixel area exceeds 2560x2560
 * into a smaller bitmap. One request extra skips every check, another only the resolution limit.
 * Oversized files and out-of-memory errors during loading both end as an ErrorResult carrying
 * PictureTooBigException.
 */
package com.fenlavel.media

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import coil3.asDrawable
import coil3.asImage
import coil3.intercept.Interceptor
import coil3.request.ErrorResult
import coil3.request.ImageResult
import coil3.request.SuccessResult
import com.google.android.gms.internal.mlkit_common.r_2
import app.drawables.DrawableBitmaps
import files.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

suspend fun isImageTooBigToRender(path: String?): Boolean = withContext(Dispatchers.IO) {
    if (path?.startsWith("file://") == true) {
        val file = try {
            FileUtils.fileFromUri(Uri.parse(path))
        } catch (_: Throwable) {
            null
        }

        if (file != null && file.exists() && file.length() > 50_000_000L) {
            return@withContext true
        }
    }
    false
}

class ImageLoaderBuilder {

    class TooLargeImageInterceptor : Interceptor {

        // Lazily resolved Context
        private val context = r_2.p(Context::class.java, null, 6)
        /**
         * Area limit of 6,553,600 pixels compared against width times height, so a 3000x2000 image
         * (6,000,000) stays unchanged even though its width exceeds 2560.
         */
        private val maxPixels = 2560 * 2560

        override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
            // Skips the file-size check, the resolution limit and the out-of-memory handling
            // below.
            if (chain.request.extras[ImageLoaderExtras.bypassImageTooBigKey] != null) {
                return chain.proceed()
            }

            // Non-string request data becomes null, which the size check treats as not too big.
            val uri = chain.request.data as? String

            if (isImageTooBigToRender(uri)) {
                // Fails without proceeding, so the oversized file is never decoded.
                return ErrorResult(chain.request.error(), chain.request, PictureTooBigException)
            }

            return try {
                when (val result = chain.proceed()) {
                    is ErrorResult -> result
                    is SuccessResult -> {
                        // Keeps the full-resolution result; only its dimensions are logged.
                        if (chain.request.extras[ImageLoaderExtras.bypassImageResolutionLimitKey] != null) {
                            Logger.tag("TooLargeImageInterceptor")
                            Logger.d("PARAMETER_BYPASS_LIMIT_IMAGE_RESOLUTION_INTERCEPTOR: ${result.image.asDrawable(context.value.resources).intrinsicWidth}x${result.image.asDrawable(context.value.resources).intrinsicHeight}")
                            return result
                        }
                        val drawable = result.image.asDrawable(context.value.resources)
                        if (drawable.intrinsicWidth * drawable.intrinsicHeight > maxPixels) {
                            Logger.tag("TooLargeImageInterceptor")
                            Logger.w("Limiting thumbnails to at most 2560x2560: ${drawable.intrinsicWidth}x${drawable.intrinsicHeight}")

                            val options = BitmapFactory.Options()
                            options.outWidth = drawable.intrinsicWidth
                            options.outHeight = drawable.intrinsicHeight

                            // Shrinks by the larger axis ratio and never upscales, since scale is
                            // at least 1. For example, 5120x5120 gives scale 2 and a 2560x2560
                            // bitmap.
                            val scale = kotlin.math.max(
                                kotlin.math.max(
                                    drawable.intrinsicWidth / 2560f,
                                    drawable.intrinsicHeight / 2560f
                                ), 1f
                            )
                            // For 4000x3000 (12,000,000 pixels) scale is 4000/2560 = 1.5625,
                            // giving a 2560x1920 bitmap.
                            val small = DrawableBitmaps.drawToBitmapOfSize(
                                drawable,
                                (drawable.intrinsicWidth / scale).toInt(),
                                (drawable.intrinsicHeight / scale).toInt(),
                            )
                            val smallWd = BitmapDrawable(context.value.resources, small)

                            Logger.tag("TooLargeImageInterceptor")
                            Logger.d("InterceptorInSampleSize scale:$scale " +
                                    "before: ${drawable.intrinsicWidth}x${drawable.intrinsicHeight} " +
                                    "after:${smallWd.intrinsicWidth}x${smallWd.intrinsicHeight} ")

                            // Keeps the rest of the successful result and swaps only the image.
                            result.copy(image = smallWd.asImage())
                        } else result
                    }
                }
            } catch (throwable: OutOfMemoryError) {
                Logger.tag("TooLargeImageInterceptor")
                Logger.w("OutOfMemory error")
                // Only OutOfMemoryError is caught, whether from decoding in proceed or from the
                // redraw; other throwables propagate.
                ErrorResult(chain.request.error(), chain.request, PictureTooBigException)
            }
        }
    }
}
