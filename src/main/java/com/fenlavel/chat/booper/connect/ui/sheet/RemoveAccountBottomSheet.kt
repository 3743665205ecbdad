/*
 * Shows a modal bottom sheet that asks how to remove an account: from all devices, from this
 * device (offered only when isCloudAccount is false), or cancel. RemoveAccountBottomSheet creates
 * the sheet state, a coroutine scope and a shared confirmed flag, then passes them through
 * bottomSheetContent to the action helpers. Each removal helper returns early if the flag is
 * already set; otherwise it sets the flag, hides the sheet in a coroutine and then calls the
 * caller's callback. While the flag is set, every button renders disabled and outside dismiss
 * requests are dropped, so the two removal callbacks run at most once between them. Cancel hides
 * the sheet and then calls onDismiss without setting the flag.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.fenlavel.chat.booper.connect.ui.sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlavel.android.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import preview.showContent
import theme.baseTypography

@Composable
fun RemoveAccountBottomSheet(
    isCloudAccount: Boolean,
    removeFromAllDevices: () -> Unit,
    removeFromThisDevice: () -> Unit,
    onDismiss: () -> Unit,
) {
    // skipPartiallyExpanded = true means the sheet has no half-open state, so hide() moves it
    // straight from expanded to hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // Held with remember, so it lasts while this call stays in composition. The removal helpers
    // set it to true, and nothing here sets it back to false.
    val confirmed = remember { mutableStateOf(false) }

    // onDismissRequest is how the sheet reports a scrim tap, swipe-down or back press. It goes
    // through dismissIfIdle so these requests cannot close the sheet while a removal is under way.
    ModalBottomSheet(
        onDismissRequest = {
            dismissIfIdle(confirmed, onDismiss)
        },
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.surface,
        tonalElevation = 0.dp,
    ) {
        bottomSheetContent(
            isCloudAccount = isCloudAccount,
            scope = scope,
            sheetState = sheetState,
            confirmed = confirmed,
            removeFromAllDevices = removeFromAllDevices,
            removeFromThisDevice = removeFromThisDevice,
            onDismiss = onDismiss,
        )
    }
}

// Dismiss requests are ignored once a removal has been started.
private fun dismissIfIdle(
    confirmed: MutableState<Boolean>,
    onDismiss: () -> Unit,
) {
    if (!confirmed.value) {
        onDismiss.invoke()
    }
}

@Composable
private fun bottomSheetContent(
    isCloudAccount: Boolean,
    scope: CoroutineScope,
    sheetState: androidx.compose.material3.SheetState,
    confirmed: MutableState<Boolean>,
    removeFromAllDevices: () -> Unit,
    removeFromThisDevice: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Reading confirmed.value during composition makes this function recompose when a helper flips
    // the flag, which is what turns the buttons disabled.
    val disabled = confirmed.value

    RemoveAccountContent(
        isCloudAccount = isCloudAccount,
        isDisabled = disabled,
        removeFromAllDevices = {
            removeFromAllDevicesAction(
                scope = scope,
                confirmed = confirmed,
                sheetState = sheetState,
                removeFromAllDevices = removeFromAllDevices,
            )
        },
        removeFromThisDevice = {
            removeFromThisDeviceAction(
                scope = scope,
                confirmed = confirmed,
                sheetState = sheetState,
                removeFromThisDevice = removeFromThisDevice,
            )
        },
        onCancel = {
            hideSheetThenDismiss(
                scope = scope,
                confirmed = confirmed,
                sheetState = sheetState,
                onDismiss = onDismiss,
            )
        },
    )
}

private fun removeFromAllDevicesAction(
    scope: CoroutineScope,
    confirmed: MutableState<Boolean>,
    sheetState: androidx.compose.material3.SheetState,
    removeFromAllDevices: () -> Unit,
) {
    // The check and the set both run synchronously in the click handler, before launch. A second
    // tap that arrives before hide() finishes therefore returns here instead of starting a second
    // removal.
    if (confirmed.value) return
    confirmed.value = true
    scope.launch {
        // hide() suspends until the sheet's hide animation is done, so the callback runs only once
        // the sheet is off screen. If the scope is cancelled during that wait, the next line does
        // not run.
        sheetState.hide()
        removeFromAllDevices.invoke()
    }
}

private fun removeFromThisDeviceAction(
    scope: CoroutineScope,
    confirmed: MutableState<Boolean>,
    sheetState: androidx.compose.material3.SheetState,
    removeFromThisDevice: () -> Unit,
) {
    // Same guard-then-hide sequence as the all-devices path; only the final callback differs.
    if (confirmed.value) return
    confirmed.value = true
    scope.launch {
        sheetState.hide()
        removeFromThisDevice.invoke()
    }
}

private fun hideSheetThenDismiss(
    scope: CoroutineScope,
    confirmed: MutableState<Boolean>,
    sheetState: androidx.compose.material3.SheetState,
    onDismiss: () -> Unit,
) {
    // Cancel checks the flag but does not set it, so the buttons stay enabled while the sheet
    // animates away.
    if (confirmed.value) return
    scope.launch {
        sheetState.hide()
        onDismiss.invoke()
    }
}

@Composable
private fun RemoveAccountContent(
    isCloudAccount: Boolean,
    isDisabled: Boolean = false,
    removeFromAllDevices: () -> Unit,
    removeFromThisDevice: () -> Unit,
    onCancel: () -> Unit,
) {
    // Bottom padding stays at 16.dp, and the button widths match the text insets because each
    // button fills the column width.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.action_remove_account),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = baseTypography(MaterialTheme.typography.titleLarge),
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.bridge_management_remove_description),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
        Spacer(Modifier.height(16.dp))
        RemoveButton(
            text = stringResource(R.string.bridge_management_remove_from_all_devices),
            color = MaterialTheme.colorScheme.error,
            onClick = removeFromAllDevices,
            enabled = !isDisabled,
        )

        // The this-device option is shown only for non-cloud accounts. For example, isCloudAccount
        // = true yields two buttons (all devices, cancel), and false yields three.
        if (!isCloudAccount) {
            Spacer(Modifier.height(8.dp))
            RemoveButton(
                text = stringResource(R.string.bridge_management_remove_from_this_device),
                color = MaterialTheme.colorScheme.error,
                onClick = removeFromThisDevice,
                enabled = !isDisabled,
            )
        }

        Spacer(Modifier.height(8.dp))
        // Cancel reuses the removal button style in the primary colour and is disabled by the same
        // isDisabled flag.
        RemoveButton(
            text = stringResource(R.string.action_cancel),
            color = MaterialTheme.colorScheme.primary,
            onClick = onCancel,
            enabled = !isDisabled,
        )
    }
}

@Composable
private fun RemoveButton(
    text: String,
    color: Color,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    // RoundedCornerShape(100) is a percentage of the button's size, which gives a pill shape. When
    // disabled, the container drops to 0.12 alpha and the content to 0.38 alpha. Elevation is zero
    // in every state, so the button stays flat.
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        shape = RoundedCornerShape(100),
        colors =
            ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
                contentColor = color,
                disabledContainerColor = MaterialTheme.colorScheme.surfaceContainerLowest.copy(alpha = 0.12f),
                disabledContentColor = color.copy(alpha = 0.38f),
            ),
        elevation =
            ButtonDefaults.buttonElevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                hoveredElevation = 0.dp,
                disabledElevation = 0.dp,
            ),
    ) {
        Text(
            text,
            style = baseTypography(MaterialTheme.typography.labelLarge),
        )
    }
}

@Preview
@Composable
private fun RemoveAccountContentPreview() {
    showContent {
        // Renders the content without the sheet or any state, using no-op callbacks and a
        // non-cloud account, so all three buttons appear.
        RemoveAccountContent(
            isCloudAccount = false,
            isDisabled = false,
            removeFromAllDevices = {},
            removeFromThisDevice = {},
            onCancel = {},
        )
    }
}

@Preview
@Composable
private fun RemoveAccountContentCloudPreview() {
    showContent {
        // Cloud-account variant of the preview above; only the all-devices and cancel buttons
        // appear.
        RemoveAccountContent(
            isCloudAccount = true,
            isDisabled = false,
            removeFromAllDevices = {},
            removeFromThisDevice = {},
            onCancel = {},
        )
    }
}
