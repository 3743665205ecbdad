/*
 * Renders ContactRow inside ThemeComposable with sample contact data, the CLUB platform and an
 * existingRoomId, showing the row in that state.
 */
package com.fenlavel.chat.booper.snc.view

import androidx.compose.runtime.Composable
import com.fenlavel.chat.booper.ui.theme.ThemeComposable

@Composable
private fun OldPreviewContactRowExisting() {
    ThemeComposable {
        ContactRow(
            title = "Sam Example",
            description = "@sam",
            DescriptionPlatform.CLUB,
            onclick = { },
            existingRoomId = "-1",
        )
    }
}
