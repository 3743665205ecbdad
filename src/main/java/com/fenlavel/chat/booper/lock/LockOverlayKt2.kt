/*
 * Shows a full-screen lock screen that asks for authentication as soon as it appears and again
 * whenever Unlock is pressed, with results handed to the given success and error callbacks. The
 * backdrop takes every tap so nothing behind it can be touched. Hidden, unmarked taps on the lock
 * icon and on the title feed two failsafe handlers that share the same failsafe state and tap
 * counter. Only the icon's handler is given the data store, the coroutine scope and the success
 * callback.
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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import com.fenlavel.datastore.BooperDataStore
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import kotlinx.coroutines.CoroutineScope
import org.koin.compose.koinInject

@Composable
fun LockOverlay(
    onUnlockSuccess: () -> Unit,
    onUnlockError: (Int, CharSequence) -> Unit = { _, _ -> }
) {
    // Holds an ordinal rather than the enum itself, starting at ICON_FIRST; both failsafe handlers
    // get this same holder, so a tap on one is seen by the other.
    val failsafe = remember { mutableIntStateOf(FailsafeState.ICON_FIRST.ordinal) }
    val tapCount = remember { mutableIntStateOf(0) }
    // The data store comes from Koin, not from the caller, and is used only by the icon's failsafe
    // handler.
    val dataStore: BooperDataStore = koinInject()
    val scope: CoroutineScope = rememberCoroutineScope()

    // The callback is remembered keyed only on onUnlockSuccess, so passing a new onUnlockError
    // lambda by itself does not replace it.
    val authLauncher = rememberUnlockLauncher(
        remember(onUnlockSuccess) { UnlockResultCallback(onUnlockSuccess, onUnlockError) }
    )
    // Built anew on each recomposition; both launch sites use the request from the current
    // composition.
    val authRequest = UnlockRequest(
        "Unlock Chatbox",
        "Authenticate to continue"
    )

    // Ask for authentication as soon as the overlay is shown
    LaunchedEffect(Unit) {
        // The Unit key runs this once while the overlay stays in composition, so recomposition
        // does not prompt again; the prompt comes back only if the overlay leaves and re-enters.
        authLauncher.launch(authRequest)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        MaterialTheme.colorScheme.surface,
                        MaterialTheme.colorScheme.surfaceBright
                    )
                )
            )
            // Swallows taps so they don't reach the content underneath
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {}
            ),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = Icons.Filled.Lock,
                contentDescription = "Locked",
                modifier = Modifier
                    .size(72.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = remember(scope, dataStore, onUnlockSuccess) {
                            // The two state holders are not keys because they are remembered once
                            // and stay the same objects; a new scope, data store or success
                            // callback rebuilds the handler.
                            FailsafeTapHandler(scope, failsafe, tapCount, dataStore, onUnlockSuccess)
                        }
                    ),
                tint = MaterialTheme.colorScheme.onSurface
            )
            Text(
                text = "Chatbox is locked",
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = remember { FailsafeResetHandler(failsafe, tapCount) }
                ),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleLarge
            )
        }
        // Lets the user bring the prompt back after dismissing it or after an error, since the
        // effect above does not run again.
        Button(
            onClick = { authLauncher.launch(authRequest) },
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
                contentColor = MaterialTheme.colorScheme.onSurface
            )
        ) {
            Text("Unlock")
        }
    }
}
