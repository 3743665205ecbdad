/*
 * Renders ContactRow inside ThemeComposable with the EMAIL platform, forced into its expanded
 * state with a no-op expand handler.
 */
package com.fenlavel.chat.booper.snc.view

import androidx.compose.runtime.Composable
import com.fenlavel.chat.booper.ui.theme.ThemeComposable

@Composable
private fun PreviewContactRowExpandable() {
    ThemeComposable {
        ContactRow(
            title = "Sam Example",
            description = "Other",
            DescriptionPlatform.EMAIL,
            onclick = { },
            expanded = true,
            onExpand = {},
        )
    }
}
