package com.fenlavel.chat.booper.settings

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.DefaultStickerSize

/** The personal stickers page's edit action: a pencil, a check while [loading] (editing); a tap calls [onClick]. */
@Composable
fun ListUtils(loading: Boolean, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(if (loading) Icons.Filled.Check else Icons.Filled.Edit, contentDescription = stringResource(R.string.personal_stickers_edit))
    }
}

/** Hosts the personal stickers page's body at the page's full size; [editMode] is the page's edit state, which the body reads itself. */
@Composable
fun ScreenContentHost(editMode: Boolean, content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize()) { content() }
}

/**
 * The personal stickers page's body: each of the user's sticker packs (a room's stickers) as a
 * header with its stickers under it ([stickerPackItems]); with no pack, a note and the way to the
 * chat accounts, whose chats' packs fill the page.
 */
@Composable
fun StickerSettingsContent2(
    state: StickerScreenViewModel.ViewState,
    addSticker: (uri: Uri, roomId: String) -> Unit,
    onChatAccountsClicked: () -> Unit,
    deleteSticker: (roomId: String, uri: Uri) -> Unit,
) {
    if (state.roomStickers.isEmpty()) {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(R.string.personal_stickers_empty), textAlign = TextAlign.Center)
            TextButton(onClick = onChatAccountsClicked) { Text(stringResource(R.string.pref_category_chat_accounts)) }
        }
        return
    }
    LazyVerticalGrid(
        columns = GridCells.Adaptive(DefaultStickerSize),
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        state.roomStickers.forEach { (pack, stickers) ->
            stickerPackItems(
                editMode = state.edit,
                pack = pack,
                stickers = stickers,
                onDeleteSticker = { deleteSticker(pack.roomId, it) },
                onStickerPicked = { addSticker(it, pack.roomId) },
            )
        }
    }
}
