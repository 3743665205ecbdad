package com.fenlavel.util

import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.os.Build
import android.os.CancellationSignal
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File

private suspend fun createImageThumbnailCompat(file: File, kind: Int): Bitmap? =
    withContext(Dispatchers.IO) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                suspendCancellableCoroutine { cont ->
                    val signal = CancellationSignal()
                    // The Q+ API takes a pixel size instead of a kind. Any other kind throws,
                    // which the catch below turns into null.
                    val size = when (kind) {
                        MediaStore.Images.Thumbnails.MICRO_KIND -> ImageSizes.THUMBNAIL_SIZE
                        MediaStore.Images.Thumbnails.MINI_KIND -> ImageSizes.MEDIUM_SIZE
                        MediaStore.Images.Thumbnails.FULL_SCREEN_KIND -> ImageSizes.LARGE_SIZE
                        else -> throw IllegalArgumentException("Unsupported kind: $kind")
                    }
                    val result = ThumbnailUtils.createImageThumbnail(file, size, signal)
                    // If the coroutine is cancelled, the CancellationSignal is cancelled too.
                    cont.resume(result) {
                        signal.cancel()
                    }
                }
            } else {
                // Before Q, the path-and-kind overload is used instead.
                ThumbnailUtils.createImageThumbnail(file.absolutePath, kind)
            }
        } catch (exception: Throwable) {
            Logger.e("ThumbnailGen", exception) { "Unable to create thumbnail" }
            null
        }
    }
