/*
 * Covers a chat with a full-screen lock that asks for authentication once on entry and lets the
 * user try again with a button. The launcher wraps a callback object built from the success and
 * error lambdas; it is remembered keyed only on onUnlockSuccess, so a changed onAuthError alone
 * keeps the old callback.
 */
package com.fenlavel.chat.booper.lock

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.fenlavel.android.R

@Composable
fun ChatLockOverlay(
    onUnlockSuccess: () -> Unit,
    onAuthError: (Int, CharSequence) -> Unit = { _, _ -> }
) {
    // Launch authentication on first display
    val authLauncher = rememberUnlockLauncher(remember(onUnlockSuccess) { UnlockResultCallback(onUnlockSuccess, onAuthError) })
    // Biometric with the screen lock as fallback; the same request is reused by the retry button.
    val authRequest = UnlockRequest("Unlock Chat", "Authenticate to view this conversation")
    // The Unit key never changes, so the prompt opens once when the overlay enters composition,
    // not on recompositions; it opens again only if the overlay leaves and returns.
    LaunchedEffect(Unit) { authLauncher.launch(authRequest) }

    val colors = MaterialTheme.colorScheme
    // Vertical gradient running from the primary color at the top to the secondary color at the
    // bottom.
    val background = Brush.verticalGradient(listOf(colors.primary, colors.secondary))

    // Remembered so the same source survives recompositions; with indication set to null, taps
    // show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // The empty click handler consumes taps, so they never reach the chat drawn beneath the
    // overlay.
    Column(modifier = Modifier.fillMaxSize()
        .background(background)
        .clickable(interactionSource, indication = null) { /* swallow clicks */ },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(painter = rememberVectorPainter(Icons.Filled.Lock), contentDescription = "Locked", modifier = Modifier.size(72.dp), tint = colors.onSurface)
            Text(
                text = stringResource(R.string.chat_locked_title),
                color = colors.onSurface,
                style = MaterialTheme.typography.headlineMedium
            )
        }

        // A later attempt reports its outcome through the same launcher, and so through the same
        // success and error callbacks as the first prompt.
        Button(
            onClick = {
                authLauncher.launch(authRequest)
            }, modifier = Modifier, colors = ButtonDefaults.buttonColors(
                containerColor = colors.primaryContainer,
                contentColor = colors.onSurface
            )) { Text(stringResource(R.string.chat_locked_unlock_button)) }
    }
}
