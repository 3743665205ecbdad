/*
 * Fills a LazyListScope with one entry per uri through p1.d. It supplies a key function built from
 * k2_2(10), a content-type function that returns null, and an AttachmentThumbnail for the content,
 * wrapped in a ComposableLambdaImpl.
 */
package com.fenlavel.chat.booper.rageshake

import android.content.Context
import android.net.Uri
import androidx.compose.animation.core.k2_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import coil3.ImageLoader

class ImageRowContent(
    val items: List<Uri>,
    val itemContent: (Uri) -> Unit,
    val imageLoader: ImageLoader,
    val context: Context,
    val columns: Int,
    val spacing: Int,
) : ((LazyListScope) -> Unit) {
    override fun invoke(p1: LazyListScope) {
        val keyFactory = k2_2(10)
        val size = items.size
        // Kind 0 of both lambdas: item key and content type by index.
        val key = HazeRecordLambda(keyFactory, 0, items)
        val contentType = LayoutCallbackLambda(items, 0)
        // The thumbnail gets the same list together with the callback, loader, context, column
        // count and spacing.
        val thumbnail = AttachmentThumbnail(
            items,
            itemContent,
            imageLoader,
            context,
            columns,
            spacing,
        )
        p1.d(
            size,
            key,
            contentType,
            ComposableLambdaImpl(
                802480018,
                thumbnail,
                true,
            )
        )
    }
}
