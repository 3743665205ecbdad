/*
 * Renders NetworkAccountItem with a fixed sample account in the SETUP state, with no spaces, no
 * mute time and no image URL.
 */
package com.fenlavel.chat.booper.connect.ui.list

import androidx.compose.runtime.Composable
import com.fenlavel.chat.booper.connect.viewmodel.NetworkAccountState
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemAccount

@Composable
private fun AccountItemPreviewContent() {
    // onNetworkAccountClick is null while onLoginAccountClick is an empty lambda, so the item is
    // shown with only the login callback present.
    NetworkAccountItem(
        account = NetworkItemAccount(
            id = "123",
            title = "Beeper",
            handle = "Abcxyz",
            username = "John Doe",
            imageUrl = null,
            accountState = NetworkAccountState.SETUP,
            spaces = emptyList(),
            mutedUntil = null,
            isRegisteredToUnifiedPush = true,
            isRegisteredToGoogleFcm = false,
        ),
        onNetworkAccountClick = null,
        onLoginAccountClick = {},
    )
}
