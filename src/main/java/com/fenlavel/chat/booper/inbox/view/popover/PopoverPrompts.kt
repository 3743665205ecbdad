package com.fenlavel.chat.booper.inbox.view.popover

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItem

/** A titled popover card: tapping it calls onClick; the close button, when given, onDismiss. */
@Composable
private fun PromptPopover(title: String, message: String?, onClick: () -> Unit, onDismiss: (() -> Unit)?) {
    OutlinedBeeperPopover(
        onClick = onClick,
        iconContent = onDismiss?.let { { BeeperPopoverDismissButton(it) } },
    ) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        if (message != null) Text(message, style = MaterialTheme.typography.bodyMedium)
    }
}

/** Shown once the subscription has expired: restoring it is the only way out, so no close button. */
@Composable
internal fun SubExpiredPopover(onRestoreClick: () -> Unit) =
    PromptPopover(stringResource(R.string.popover_subscription_expired), stringResource(R.string.popover_subscription_restore), onRestoreClick, null)

@Composable
internal fun LapseTomorrowPopover(onRestoreClick: () -> Unit, onCancelClick: () -> Unit) =
    PromptPopover(stringResource(R.string.popover_subscription_lapse_tomorrow), stringResource(R.string.popover_subscription_restore), onRestoreClick, onCancelClick)

@Composable
internal fun LapseSevenDaysPopover(onRestoreClick: () -> Unit, onCancelClick: () -> Unit) =
    PromptPopover(stringResource(R.string.popover_subscription_lapse_seven_days), stringResource(R.string.popover_subscription_restore), onRestoreClick, onCancelClick)

@Composable
internal fun DisableDataRestrictionsPopover(onTap: () -> Unit, onDismiss: () -> Unit) =
    PromptPopover(stringResource(R.string.popover_disable_data_restrictions_title), stringResource(R.string.popover_disable_data_restrictions), onTap, onDismiss)

/** Tapping the card opens the labels' URL scheme; the close button dismisses the prompt. */
@Composable
internal fun LabelsV2MigrationPrompt(onDismiss: () -> Unit, onOpenUrlScheme: () -> Unit) =
    PromptPopover(
        stringResource(R.string.popover_labels_v2_migration_prompt_title),
        stringResource(R.string.popover_labels_v2_migration_prompt_description),
        onOpenUrlScheme,
        onDismiss,
    )

/** The recovery code reminder in a card; tapping the card opens the recovery settings. */
@Composable
internal fun SavePasswordPopover(
    savePassword: Boolean,
    isMarking: Boolean,
    onOpenSettingsClick: () -> Unit,
    onSaveToPasswordManagerClick: () -> Unit,
    onIHaveSavedItClick: () -> Unit,
) {
    OutlinedBeeperPopover(onClick = onOpenSettingsClick) {
        RecoveryCodePopoverContent(
            showSuccess = savePassword,
            showSpinner = isMarking,
            onRetry = onSaveToPasswordManagerClick,
            onConfirm = onIHaveSavedItClick,
            onDone = onOpenSettingsClick,
        )
    }
}

/** Offers the networks not yet connected; tapping one reports its bridge key. */
@Composable
internal fun ConnectAccountsContent(onConnectClick: (String) -> Unit, onCancel: () -> Unit, networksToShow: List<NetworkItem>) {
    OutlinedBeeperPopover(onClick = {}, iconContent = { BeeperPopoverDismissButton(onCancel) }) {
        Text(stringResource(R.string.connect_more_bridges), style = MaterialTheme.typography.titleMedium)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            networksToShow.forEach { network ->
                IconButton(onClick = { onConnectClick(network.bridgeKey) }) {
                    Image(painterResource(network.icon), contentDescription = network.title, modifier = Modifier.size(32.dp))
                }
            }
        }
    }
}
