/*
 * Renders one sticker cell of a lazy grid. It reads the item at the given index as a Uri, gets a
 * thumbnail view model for that uri and draws the thumbnail with its height capped at StickerSize.
 * In the top-end corner it overlays a close button that passes the same uri to deleteSticker. The
 * class is itself a composable function of grid scope and index, so an instance can be handed to
 * the grid as item content. The button scales in and out as editMode changes.
 */
package com.fenlavel.chat.booper.settings

import android.net.Uri

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.fenlavel.chat.booper.attachments.AttachmentDisplayOptions
import com.fenlavel.conversation.model.ThumbnailViewModel
import com.fenlavel.conversation.ui.components.content.util.ThumbnailContent
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.StickerSize
import com.fenlavel.database.persistent.stickers.StickerPackInfo

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

class StickerPackItemContent(
    private val items: List<Any?>,
    private val editMode: Boolean,
    private val deleteSticker: (sticker: Uri) -> Unit,
    private val stickerPackInfo: StickerPackInfo,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // Every item must be a non-null Uri and the index must be in range; any other value makes
        // the cast fail and the cell throws.
        val uri = items[index] as Uri
        // One thumbnail view model per sticker, keyed by its uri
        val viewModel = koinViewModel<ThumbnailViewModel>(key = uri.toString()) { parametersOf(uri) }
        // animateItem is only reachable inside the grid item scope; it lets this cell animate into
        // its new place when neighbours are added or removed, for example after a delete.
        Box(modifier = with(scope) { Modifier.animateItem() }) {
            ThumbnailContent(
                StickerSize,
                viewModel,
                false,
                true,
                false,
                Modifier.heightIn(max = StickerSize),
                null,
                false,
                null,
                AttachmentDisplayOptions(),
            )
            // Delete button shown only while the pack is being edited
            AnimatedVisibility(
                visible = editMode,
                modifier = Modifier.align(Alignment.TopEnd),
                enter = scaleIn(spring(dampingRatio = 0.5f)),
                exit = scaleOut(spring(dampingRatio = 1f)),
            ) {
                // The click captures this cell's uri, so it deletes the sticker drawn here; the
                // enter spring's damping of 0.5 overshoots and bounces, while the exit's damping
                // of 1 settles with no overshoot.
                IconButton(onClick = { deleteSticker(uri) }) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
            }
        }
    }
}
