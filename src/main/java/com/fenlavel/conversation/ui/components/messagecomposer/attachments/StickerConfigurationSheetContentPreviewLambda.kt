/*
 * Renders the sheet content on its own inside the app theme, with both sections switched on. Local
 * state is wired to the switch so it toggles the way a real caller would drive it. The dismiss and
 * delete callbacks do nothing.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import com.fenlavel.chat.booper.ui.theme.BooperTheme

/**
 * Preview for StickerConfigurationSheetContent.
 */
@Composable
private fun StickerConfigurationSheetContentPreview() {
    // remember keeps this value across recompositions, and writing it from the switch callback
    // triggers a recomposition with the new checked value.
    var isPerRoomChecked by remember { mutableStateOf(false) }
    BooperTheme {
        // A Column is needed here because the content function is a ColumnScope extension.
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            StickerConfigurationSheetContent(
                onDismissRequest = {},
                isPerRoomStickerEnabled = true,
                isDeleteStickerEnabled = true,
                onPerRoomChecked = { isPerRoomChecked = it },
                isPerRoomChecked = isPerRoomChecked,
                onDeleteClicked = {},
            )
        }
    }
}
