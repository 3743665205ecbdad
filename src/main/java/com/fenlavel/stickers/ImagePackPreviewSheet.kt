package com.fenlavel.stickers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.compose.AsyncImage
import com.fenlavel.media.sticker.StickerPickerItem
import org.koin.compose.koinInject
import org.koin.core.qualifier.named

/**
 * A previewed image pack in a bottom sheet: its title, the room it comes from, the note on why it
 * shows as it does, and its images in a grid. Tapping an image uses it ([onUseItem]: send the
 * sticker or insert the emote) where that is offered; [actionLabel] names the sheet's action
 * (import, join or view the room). A spinner shows while the pack loads; a dismissal closes it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImagePackPreviewSheet(
    pack: ImagePackPreview,
    title: String?,
    actionLabel: String?,
    onAction: (() -> Unit)?,
    onDismiss: () -> Unit,
    onUseItem: ((StickerPickerItem) -> Unit)?,
    isLoading: Boolean,
) {
    val imageLoader: ImageLoader = koinInject(qualifier = named("media"))
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title ?: pack.title.orEmpty(), style = MaterialTheme.typography.titleLarge)
            pack.sourceRoomName?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            pack.note?.let { Text(stringResource(it), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant) }
            if (isLoading) {
                Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            } else {
                LazyVerticalGrid(columns = GridCells.Adaptive(72.dp), modifier = Modifier.fillMaxWidth().heightIn(max = 360.dp)) {
                    items(pack.items) { item ->
                        AsyncImage(
                            model = item.mxcUrl,
                            contentDescription = item.body,
                            imageLoader = imageLoader,
                            modifier = Modifier.size(72.dp).padding(4.dp)
                                .clickable(enabled = onUseItem != null) { onUseItem?.invoke(item) },
                        )
                    }
                }
            }
            if (actionLabel != null && onAction != null) {
                Button(onClick = onAction, modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp)) { Text(actionLabel) }
            }
        }
    }
}
