/*
 * Previews the connection screen in AppTheme with no-op callbacks, leaving the view model to the
 * default Koin lookup.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import theme.AppTheme

@Preview
@Composable
private fun PreviewManageConnectionScreen() {
    AppTheme {
        ManageConnectionScreen(
            onBackPressed = {},
            onRefreshRelayToken = {},
        )
    }
}
