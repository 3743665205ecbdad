/*
 * Renders ContactRow inside ThemeComposable with sample data and the CLUB platform, passing no
 * room id or expansion arguments.
 */
package com.fenlavel.chat.booper.snc.view

import androidx.compose.runtime.Composable
import com.fenlavel.chat.booper.ui.theme.ThemeComposable

@Composable
private fun OldPreviewContactRowFlat() {
    ThemeComposable {
        ContactRow(
            title = "Sam Example",
            description = "@sam",
            DescriptionPlatform.CLUB,
            onclick = { },
        )
    }
}
