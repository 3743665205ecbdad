/*
 * Turns a sticker-picker result into one navigation call. The image uri is converted to a string
 * and packed with room, pack and usage into a StickerMakerDestination. That destination is paired
 * with the list's scroll position.
 */
package com.fenlavel.chat.booper.inbox.view

import android.net.Uri
import androidx.compose.foundation.lazy.LazyListState
import com.fenlavel.chat.booper.ui.navigation.StickerMakerDestination
import com.fenlavel.media.sticker.ImagePackUsage

class StickerPickerCallback(
    private val onNavigate: (StickerMakerDestination, ListPosition) -> Unit,
    private val listState: LazyListState,
) : (Uri, String, String?, String?, ImagePackUsage) -> Unit {
    override fun invoke(
        uri: Uri,
        stickerRoomId: String,
        packId: String?,
        packName: String?,
        usage: ImagePackUsage,
    ) {
        // Index and offset are read at invocation, so the position reflects the scroll state when
        // the sticker was picked.
        onNavigate(
            StickerMakerDestination(
                uri.toString(),
                stickerRoomId,
                packId,
                packName,
                usage,
            ),
            ListPosition(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset),
        )
    }
}
