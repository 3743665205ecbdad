/*
 * Renders the stateless contacts permission UI in the app theme with a no-op button, so no
 * permission state is needed.
 */
package com.fenlavel.chat.booper.onboarding.contactspermission

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fenlavel.chat.booper.ui.theme.BooperTheme

@Preview(showSystemUi = true)
@Composable
fun TurnOnNotificationsScreenPreview() {
    BooperTheme {
        ContactsPermissionUI(
            launchContactRequest = {},
        )
    }
}
