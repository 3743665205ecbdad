/*
 * Supplies the fixed labels and icons for the chat accounts screen. Each function takes no
 * parameters and holds no state: it reads one string resource with stringResource, so the text
 * follows the current locale, and shows it as a Text or as an Icon's content description.
 * Functions declared on RowScope can only be called where a RowScope receiver is in scope, such as
 * a button's content lambda. Some functions render identical output but are separate, so changing
 * one leaves the others as they are.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.fenlavel.android.R
import com.fenlavel.chat.booper.settings.components.settingsTitleColor

/**
 * The RowScope receiver is not used in the body; it only limits where this label can be called.
 */
@Composable
internal fun RowScope.ChatAccountsScreenRemoveButton() {
    Text(stringResource(R.string.action_remove))
}

@Composable
internal fun RowScope.ChatAccountsScreenRetryButton() {
    Text(stringResource(R.string.action_retry))
}

@Composable
internal fun RowScope.ChatAccountsScreenCancelTextButton() {
    Text(stringResource(R.string.action_cancel))
}

@Composable
internal fun ChatAccountsScreenBackButton() {
    // AutoMirrored flips the arrow in right-to-left layouts, and contentDescription is the label
    // that accessibility services announce.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.action_back),
    )
}

@Composable
internal fun ChatAccountsScreenAccountSettingsBackButton() {
    // This renders the same icon and description as ChatAccountsScreenBackButton, but is a
    // separate function, so an edit to either one does not change the other.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.action_back),
    )
}

@Composable
internal fun ChatAccountsScreenRemoveImportedConfirm() {
    Text(stringResource(R.string.sticker_pack_remove_imported_confirm))
}

@Composable
internal fun ChatAccountsScreenDisconnectConfirmationMessage() {
    Text(stringResource(R.string.discord_server_disconnect_confirmation_message))
}

@Composable
internal fun ChatAccountsScreenDisconnectConfirmationTitle() {
    Text(stringResource(R.string.discord_server_disconnect_confirmation_title))
}

/**
 * This shows the same action_cancel text as ChatAccountsScreenCancelTextButton.
 */
@Composable
internal fun RowScope.ChatAccountsScreenDismissTextButton() {
    Text(stringResource(R.string.action_cancel))
}

@Composable
internal fun ChatAccountsScreenManageImagePacksSummary() {
    Text(stringResource(R.string.action_manage_image_packs_summary))
}

@Composable
internal fun ChatAccountsScreenManageImagePacks() {
    Text(stringResource(R.string.action_manage_image_packs))
}

@Composable
internal fun ChatAccountsScreenAllowNotificationsSummary() {
    Text(stringResource(R.string.account_setting_allow_notifications_summary))
}

@Composable
internal fun ChatAccountsScreenAllowNotificationsTitle() {
    Text(stringResource(R.string.account_setting_allow_notifications_title))
}

@Composable
internal fun ChatAccountsScreenShowInAllChatsTitle() {
    Text(stringResource(R.string.account_setting_show_in_all_chats_title))
}

/**
 * This uses the same string as ChatAccountsScreenShowInAllChatsTitle. Unlike that title, it takes
 * its colour from settingsTitleColor(true), keeps the text to one line and ends it with an
 * ellipsis when it is wider than the space available.
 */
@Composable
internal fun ChatAccountsScreenShowInAllChatsLabel() {
    Text(
        text = stringResource(R.string.account_setting_show_in_all_chats_title),
        color = settingsTitleColor(true),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

@Composable
internal fun ChatAccountsScreenAddButton() {
    // The content description action_add is what accessibility services read for this icon, since
    // the plus sign carries no text.
    Icon(
        imageVector = Icons.Filled.Add,
        contentDescription = stringResource(R.string.action_add),
    )
}

@Composable
internal fun RowScope.ChatAccountsScreenTurnOffButton() {
    Text(stringResource(R.string.action_turn_off))
}

@Composable
internal fun ChatAccountsScreenAddAccountText() {
    Text(stringResource(R.string.action_add_account))
}

// The top app bar shows no actions.
@Composable
internal fun RowScope.ChatAccountsScreenTopAppBar() {
}
