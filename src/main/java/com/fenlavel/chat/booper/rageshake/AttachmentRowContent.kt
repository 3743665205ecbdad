/*
 * Fills a lazy list with one attachment thumbnail per URI in the current UI state, giving each
 * item the shared view model, context, pixel bounds and image loader.
 */
package com.fenlavel.chat.booper.rageshake

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import coil.ImageLoader

private class AttachmentRowContent(
    private val uiState: State<BugReportUiState>,
    private val viewModel: BugReportViewModel,
    private val context: Context,
    private val widthPx: Int,
    private val heightPx: Int,
    private val loader: ImageLoader
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        // One read of the list feeds both the count and the item content, so indices always stay
        // in range.
        val currentAttachments = uiState.value.attachments
        p1.items(
            count = currentAttachments.size,
            itemContent = AttachmentItemContent(
                viewModel,
                context,
                widthPx,
                heightPx,
                currentAttachments,
                loader
            )
        )
    }

}
