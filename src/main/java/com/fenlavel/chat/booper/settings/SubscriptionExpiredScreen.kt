/*
 * Shows a full-screen, centred notice that the subscription has ended. It has one button that
 * opens the store's subscription page through an external activity and one that starts removing
 * the account. Removal needs confirmation: the outlined button sets a remembered flag, the flag
 * brings up SignOutModal, and only its proceed callback clears the flag and then calls
 * onUnlinkConfirmed.
 */
package com.fenlavel.chat.booper.settings

import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.fenlavel.chat.booper.settings.viewmodel.SubscriptionState
import com.fenlavel.chat.booper.ui.theme.BooperTheme as Theme

@Composable
internal fun SubscriptionExpiredScreen(
    state: State<SubscriptionState>,
    onUnlinkConfirmed: () -> Unit,
) {
    // Held in remember, so the dialog stays open across recompositions but resets to closed when
    // this composable leaves the composition.
    val logoutConfirmDisplayed = remember { mutableStateOf(false) }
    // Read here during composition because the click lambda below runs outside composition and
    // cannot read composition locals itself.
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface),
        contentAlignment = Alignment.Center,
    ) {
        Column {
            Text(
                text = "Your app subscription has expired or been cancelled.",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall,
            )

            Spacer(Modifier.height(24.dp))
            @Suppress("UNUSED_VARIABLE")
            val subscriptionState = state.value

            // widthIn comes before fillMaxWidth, so the button fills the available width but stays
            // between 256 and 325 dp: on a 400 dp parent it stops at 325 dp.
            Button(
                onClick = {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/account/subscriptions?package=com.fenlavel.android")
                        )
                    )
                },
                modifier = Modifier
                    .widthIn(256.dp, 325.dp)
                    .height(48.dp)
                    .fillMaxWidth(1.0f),
            ) {
                Text(text = "MANAGE SUBSCRIPTION")
            }

            Spacer(Modifier.height(16.dp))
            OutlinedButton(
                onClick = { logoutConfirmDisplayed.value = true },
                modifier = Modifier
                    .widthIn(256.dp, 325.dp)
                    .fillMaxWidth(1.0f),
            ) {
                Text(text = "REMOVE BOOPER ACCOUNT")
            }
        }
    }
    // The flag is cleared before onUnlinkConfirmed runs, so the dialog is already dismissed when
    // the caller acts on the unlink; cancelling only clears the flag.
    if (logoutConfirmDisplayed.value) {
        SignOutModal(
            onCancel = { logoutConfirmDisplayed.value = false },
            onProceed = {
                logoutConfirmDisplayed.value = false
                onUnlinkConfirmed.invoke()
            }
        )
    }
}

/**
 * Renders the screen in the app theme with an Active state and a do-nothing unlink callback, so it
 * can be shown on its own.
 */
@Composable
private fun SubscriptionExpiredScreenSmall() {
    val subscriptionState = remember { mutableStateOf(SubscriptionState.Active) }
    Theme {
        SubscriptionExpiredScreen(subscriptionState, onUnlinkConfirmed = {})
    }
}
