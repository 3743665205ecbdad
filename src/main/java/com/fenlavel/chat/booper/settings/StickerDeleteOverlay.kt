package com.fenlavel.chat.booper.settings

import android.net.Uri
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.database.persistent.stickers.StickerPackInfo

/**
 * Delete button drawn over the top end corner of a sticker while the screen is in edit mode.
 */
class StickerDeleteOverlay(
    private val onDelete: (Uri) -> Unit,
    private val uri: Uri,
    private val pack: StickerPackInfo,
) {
    @Composable
    operator fun invoke() {
        // The button is offset 12dp outward on both axes from the top end corner, so it overhangs
        // the thumbnail instead of covering it.
        IconButton(
            onClick = { onDelete(uri) },
            modifier = Modifier.offset(x = 12.dp, y = (-12).dp),
        ) {
            StickerActionButton(pack)()
        }
    }
}
