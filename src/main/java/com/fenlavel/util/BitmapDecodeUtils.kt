/*
 * Decodes a content URI into a Bitmap, using ImageDecoder from API 28 and BitmapFactory streams
 * below that, with setSoftwareAllocator passed as the decoder's header listener. Any exception is
 * logged and yields null.
 */
package com.fenlavel.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import logging.Logger

fun setSoftwareAllocator(
    decoder: ImageDecoder,
    info: ImageDecoder.ImageInfo,
    source: ImageDecoder.Source,
) {
    // Only API 28 exactly gets the software allocator; later versions keep the decoder's default
    // allocator.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
    }
}

fun decodeBitmap(
    context: Context,
    uri: Uri,
): Bitmap? {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val source = ImageDecoder.createSource(context.contentResolver, uri)
            ImageDecoder.decodeBitmap(source, ::setSoftwareAllocator)
        } else {
            // If the resolver returns no stream, the call yields null without logging anything.
            context.contentResolver.openInputStream(uri)?.use { stream ->
                BitmapFactory.decodeStream(stream)
            }
        }
    } catch (ex: Exception) {
        Logger.error(ex, "Cannot decode Bitmap: %s", uri.toString())
        null
    }
}
