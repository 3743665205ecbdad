/*
 * Builds the inbox top bar and the menu contents for bridge spaces, networks, labels and the chat
 * list. TopBar collects view-model flows to pick a display mode and owns the pending label
 * deletion, which it shows as a confirmation dialog. Label menus do not delete directly; they pass
 * the deletion action and a title up through onRequestDeleteLabel. All menus share MenuItem and
 * MenuDivider, and VisibilityRuleSelector opens a popup of checkable options that sends the chosen
 * ChatListVisibilityRule to the view model as an InboxAction. rememberSpaceState derives a mute
 * key and a muted flag from a space and the view model's muted-account collection.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CallMerge
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.ExpandMore
import androidx.compose.material.icons.outlined.Inbox
import androidx.compose.material.icons.outlined.NotificationsActive
import androidx.compose.material.icons.outlined.NotificationsOff
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.fenlavel.android.R
import com.fenlavel.bridge.BridgeType
import com.fenlavel.chat.booper.ui.navigation.ComposeStateSaverHolder
import com.fenlavel.database.persistent.inboxrules.ChatListVisibilityRule
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelArgs
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelDetailsDestination
import com.fenlavel.chat.booper.ui.navigation.inbox4.MergeChatsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination
import com.fenlavel.datastore.MergeChatsPreference
import com.fenlavel.datastore.readValue
import com.fenlavel.inbox4.viewmodel.InboxAction
import com.fenlavel.inbox4.viewmodel.InboxSpace
import lazyitems.CompositionStatics
import locals.LocalChatListViewModel
import app.chatlist.normalizeRule
import app.chatlist.ruleForKey
import app.chatlist.ruleFromJson

/**
 * Reads the selected space, the selection state and the pin-edit flag from the chat list view
 * model, and recomposes whenever any of them emits.
 */
@Composable
fun TopBar(modifier: Modifier) {
    val viewModel = LocalChatListViewModel.current
    val primarySpace by viewModel.selectedSpace.collectAsState()
    val inSearch by viewModel.selectionFlow.collectAsState()
    val inPinEdit by viewModel.pinEditingMode.collectAsState()

    // Holds at most one pending deletion; a non-null value shows the dialog, and the dialog's
    // dismiss callback resets it to null. It is remembered outside AnimatedContent so it persists
    // across mode changes, and TopBarModeContent receives the holder itself rather than its
    // current value.
    val labelEditState = remember { mutableStateOf<PendingLabelDeletion?>(null) }
    // Confirmation for a pending label deletion
    labelEditState.value?.let { pendingDeletion ->
        DeleteLabelConfirmation(
            pendingDeletion.title,
            { viewModel.onAction(pendingDeletion.event) },
            { labelEditState.value = null }
        )
    }

    // Selection wins over pin editing when both are active.
    val mode = when {
        // Only the enabled flag of the selection state decides the mode, but the whole state
        // object is still passed down as uiState.
        inSearch.enabled -> TopBarMode.Selection
        inPinEdit -> TopBarMode.PinEditing
        else -> TopBarMode.Regular
    }
    // Keyed on the mode, so the crossfade plays only when the mode changes, for example from
    // Regular to Selection once selection becomes enabled; during the fade both the old and new
    // content are composed.
    AnimatedContent(
        targetState = mode,
        modifier = modifier.fillMaxWidth(),
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "topBarMode"
    ) { targetMode ->
        TopBarModeContent(
            mode = targetMode,
            viewModel = viewModel,
            uiState = inSearch,
            selectedSpace = primarySpace,
            labelEditState = labelEditState
        )
    }
}

/**
 * Adds a visibility selector limited to ALL and NONE only for keys that pass the substring test
 * below; the account settings item follows in every case.
 */
@Composable
fun ColumnScope.SpaceMenu(
    space: InboxSpace.BridgeSpace,
    dismissMenu: () -> Unit
) {
    val navigator = ComposeStateSaverHolder.stateSaver.current

    // This is a plain substring match, so a key qualifies wherever the text appears in it.
    if (space.key.contains("discord")) {
        val viewModel = LocalChatListViewModel.current
        val ruleMap by viewModel.visibilityRules.collectAsState()
        // A stored rule is normalized against the space key; with no stored rule, the rule is
        // derived from the key itself.
        val currentRuleValue = ruleMap[space.key]?.ruleFromJson {}?.normalizeRule(space.key) ?: space.key.ruleForKey

        // A current rule outside the two listed options is still passed in, and then no option in
        // the popup shows a check mark.
        VisibilityRuleSelector(
            rule = currentRuleValue,
            onChange = { viewModel.onAction(InboxAction.SetNetworkInboxVisibility(space.key, it)) },
            chats = listOf(ChatListVisibilityRule.ALL, ChatListVisibilityRule.NONE),
            onDismiss = dismissMenu
        )
    }

    // Dismisses the menu before navigating to the accounts screen for this space's bridge and
    // account ids.
    val settingsLabel = stringResource(R.string.action_account_settings)
    MenuItem(
        label = settingsLabel,
        icon = rememberVectorPainter(Icons.Outlined.Settings),
        onClick = {
            dismissMenu()
            navigator.openAccountSettings(space.bridgeId, space.accountId)
        }
    )
}

@Composable
fun CheckableMenuItem(
    label: String,
    checked: Boolean,
    onClick: () -> Unit
) {
    // The whole row is the click target, and its 12dp padding sits inside the clickable area.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (checked) {
            Icon(Icons.Outlined.Check, null, modifier = Modifier.size(18.dp))
        } else {
            // An unchecked row keeps an 18dp placeholder in the icon slot, so checked and
            // unchecked labels start at the same horizontal position.
            Spacer(Modifier.size(18.dp))
        }
        Spacer(Modifier.width(16.dp))
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleSmall
        )
    }
}

@Composable
fun ColumnScope.EmptyMenuItems(dismissMenu: () -> Unit) {
    val viewModel = LocalChatListViewModel.current
}

@Composable
fun ColumnScope.ChatMenuItems(dismissMenu: () -> Unit) {
    val navigator = ComposeStateSaverHolder.stateSaver.current
    // The value read here decides whether the merge item is composed at all.
    val mergeChatsEnabled = readValue(MergeChatsPreference)

    if (mergeChatsEnabled) {
        val mergeLabel = stringResource(R.string.action_merge_chats)
        MenuItem(
            label = mergeLabel,
            icon = rememberVectorPainter(Icons.Outlined.CallMerge),
            onClick = {
                dismissMenu()
                navigator.navigate(MergeChatsDestination)
            }
        )
    }

    val settingsLabel = stringResource(R.string.action_settings)
    // Navigates with false as the second argument, whereas openAccountSettings passes true.
    MenuItem(
        label = settingsLabel,
        icon = rememberVectorPainter(Icons.Outlined.Settings),
        onClick = {
            dismissMenu()
            navigator.navigateTo(TopLevelSettingsDestination, false)
        }
    )
}

/**
 * Lays out, in order, a visibility selector, a mute toggle, a divider, an edit item and a delete
 * item. The delete item does not dispatch anything itself; it hands a LeaveSpaceLabel action and
 * the label name to onRequestDeleteLabel, so the caller can ask for confirmation first.
 */
@Composable
fun ColumnScope.LabelMenuItems(
    label: InboxSpace.SpaceLabel,
    dismissMenu: () -> Unit,
    onRequestDeleteLabel: (InboxAction, String) -> Unit
) {
    val viewModel = LocalChatListViewModel.current
    val navigator = ComposeStateSaverHolder.stateSaver.current

    // No chats argument is given, so every ChatListVisibilityRule entry is offered, and the
    // current value is the label's effectiveInboxVisibility.
    VisibilityRuleSelector(
        rule = label.effectiveInboxVisibility,
        onChange = { viewModel.onAction(InboxAction.SetSpaceLabelInboxVisibility(label.spaceId, it)) },
        onDismiss = dismissMenu
    )

    // The mute items dispatch their action before dismissing, whereas the navigation items dismiss
    // first.
    if (label.isMuted) {
        val unmuteLabel = stringResource(R.string.action_unmute_label)
        MenuItem(
            label = unmuteLabel,
            icon = rememberVectorPainter(Icons.Outlined.NotificationsActive),
            onClick = {
                viewModel.onAction(InboxAction.SetSpaceLabelMuted(label.spaceId, false))
                dismissMenu()
            }
        )
    } else {
        val muteLabel = stringResource(R.string.action_mute_label)
        MenuItem(
            label = muteLabel,
            icon = rememberVectorPainter(Icons.Outlined.NotificationsOff),
            onClick = {
                viewModel.onAction(InboxAction.SetSpaceLabelMuted(label.spaceId, true))
                dismissMenu()
            }
        )
    }
    MenuDivider()

    val editLabel = stringResource(R.string.action_edit_label)
    // Opens the label details editor for this spaceId, with false as the second field of
    // EditLabelArgs.
    MenuItem(
        label = editLabel,
        icon = rememberVectorPainter(Icons.Outlined.Edit),
        onClick = {
            dismissMenu()
            navigator.navigateTo(EditLabelDetailsDestination(EditLabelArgs(label.spaceId, false)), false)
        }
    )
    val deleteLabel = stringResource(R.string.action_delete_label)
    // The error tint is applied to both the icon and the text of this item.
    MenuItem(
        label = deleteLabel,
        icon = painterResource(R.drawable.delete_24px),
        tint = MaterialTheme.colorScheme.error,
        onClick = {
            dismissMenu()
            onRequestDeleteLabel(InboxAction.LeaveSpaceLabel(label.spaceId), label.name)
        }
    )
}

/**
 * A LabelV1 stores visibility as a boolean. It is shown as ALL when true and NONE when false, and
 * any chosen rule other than NONE is sent back as true. For example, picking ALL sends true and
 * picking NONE sends false.
 */
@Composable
fun ColumnScope.ChatLabelMenuItems(
    label: InboxSpace.LabelV1,
    dismissMenu: () -> Unit,
    onRequestDeleteLabel: (InboxAction, String) -> Unit
) {
    val viewModel = LocalChatListViewModel.current

    VisibilityRuleSelector(
        rule = if (label.showInInbox) ChatListVisibilityRule.ALL else ChatListVisibilityRule.NONE,
        onChange = { viewModel.onAction(InboxAction.SetLabelV1InboxVisibility(label.labelId, it != ChatListVisibilityRule.NONE)) },
        chats = listOf(ChatListVisibilityRule.ALL, ChatListVisibilityRule.NONE),
        onDismiss = dismissMenu
    )
    MenuDivider()
    val deleteLabel = stringResource(R.string.action_delete_label)
    // Uses a DeleteLabel action keyed by labelId, with displayTitle as the name shown in the
    // confirmation dialog.
    MenuItem(
        label = deleteLabel,
        icon = painterResource(R.drawable.delete_24px),
        tint = MaterialTheme.colorScheme.error,
        onClick = {
            dismissMenu()
            onRequestDeleteLabel(InboxAction.DeleteLabel(label.labelId), label.displayTitle)
        }
    )
}

@Composable
fun ColumnScope.MenuDivider() {
    // A 1dp outline-coloured rule with 10dp of vertical space on each side, used to separate
    // groups of menu items.
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 4.dp, vertical = 10.dp),
        thickness = 1.dp,
        color = MaterialTheme.colorScheme.outline
    )
}

/**
 * Pins the JVM method name to "MenuItem".
 */
@JvmName("MenuItem")
@Composable
fun MenuItem(
    label: String,
    icon: Painter,
    tint: Color = MaterialTheme.colorScheme.onSurface,
    modifier: Modifier = Modifier,
    trailingIcon: Painter? = null,
    onClick: () -> Unit
) {
    // The caller's modifier comes first in the chain, so a size listener attached there (as in
    // VisibilityRuleSelector) reports the full-width row, padding included.
    Row(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, null, modifier = Modifier.size(18.dp), tint = tint)
        Spacer(Modifier.width(16.dp))
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = tint,
            style = MaterialTheme.typography.titleSmall
        )
        if (trailingIcon != null) {
            Icon(trailingIcon, null, modifier = Modifier.size(18.dp), tint = tint)
        }
    }
}

@Composable
fun ColumnScope.SpaceMenuItems(
    space: InboxSpace.Network,
    dismissMenu: () -> Unit
) {
    val navigator = ComposeStateSaverHolder.stateSaver.current
    val viewModel = LocalChatListViewModel.current
    val ruleMap by viewModel.visibilityRules.collectAsState()
    val muteState = rememberSpaceState(space)
    val isMuted = muteState.isMuted
    val hasBridgeError = space.hasBridgeError
    // A null bridgeId counts as not matching.
    val isDiscord = space.bridgeId?.contains("discord") == true
    // Uses the same derivation as SpaceMenu: a stored JSON rule normalized against the key, or
    // else the rule derived from the key.
    val currentRuleValue = ruleMap[space.key]?.ruleFromJson {}?.normalizeRule(space.key) ?: space.key.ruleForKey

    VisibilityRuleSelector(
        rule = currentRuleValue,
        onChange = { viewModel.onAction(InboxAction.SetNetworkInboxVisibility(space.key, it)) },
        chats = if (isDiscord) {
            listOf(ChatListVisibilityRule.DM_ONLY, ChatListVisibilityRule.NONE)
        } else {
            listOf(ChatListVisibilityRule.ALL, ChatListVisibilityRule.DM_ONLY, ChatListVisibilityRule.NONE)
        },
        onDismiss = dismissMenu
    )

    // The label and icon describe the action to take, so a muted space shows the unmute text with
    // the notifications-active icon.
    val muteText = if (isMuted) stringResource(R.string.action_unmute_space)
                   else stringResource(R.string.action_mute_space)
    val muteIcon = if (isMuted) rememberVectorPainter(Icons.Outlined.NotificationsActive)
                   else rememberVectorPainter(Icons.Outlined.NotificationsOff)

    MenuItem(
        label = muteText,
        icon = muteIcon,
        onClick = {
            // A space without a mute key (no bridge or account id) has nothing to toggle.
            muteState.key?.let { viewModel.onAction(InboxAction.ToggleNetworkNotifications(it.bridgeKey, it.accountId)) }
            dismissMenu()
        }
    )

    MenuDivider()

    // Account settings opens with the space's possibly null bridge and account ids.
    MenuItem(
        label = stringResource(R.string.action_account_settings),
        icon = rememberVectorPainter(Icons.Outlined.Settings),
        onClick = {
            dismissMenu()
            navigator.openAccountSettings(space.bridgeId, space.accountId)
        }
    )
}

@Composable
fun VisibilityRuleSelector(
    rule: ChatListVisibilityRule,
    onChange: (ChatListVisibilityRule) -> Unit,
    chats: List<ChatListVisibilityRule> = ChatListVisibilityRule.entries,
    onDismiss: () -> Unit
) {
    val showMenu = remember { mutableStateOf(false) }
    // Holds the row width in pixels, starting at 0 and updated on every size change of the row.
    val menuWidth = remember { mutableIntStateOf(0) }

    Box {
        // Clicking the row toggles the popup, so a second click closes it.
        MenuItem(
            label = stringResource(R.string.action_show_in_inbox),
            icon = rememberVectorPainter(Icons.Outlined.Inbox),
            trailingIcon = rememberVectorPainter(Icons.Outlined.ExpandMore),
            modifier = Modifier.onSizeChanged { menuWidth.intValue = it.width },
            onClick = { showMenu.value = !showMenu.value }
        )

        if (showMenu.value) {
            // Opens beside the item, shifted right by its measured width
            Popup(
                alignment = Alignment.TopStart,
                offset = IntOffset(menuWidth.intValue, 0),
                onDismissRequest = { showMenu.value = false },
                properties = PopupProperties(focusable = true)
            ) {
                // Each option uses the enum name verbatim as its label. Choosing one calls
                // onDismiss, which is the enclosing menu's dismiss, rather than resetting
                // showMenu.
                chats.forEach { option ->
                    VisibilityRuleOption(
                        rule = option,
                        label = option.name,
                        selectedRule = rule,
                        onChange = onChange,
                        list = chats,
                        dismissMenu = onDismiss
                    )
                }
            }
        }
    }
}

@Composable
fun VisibilityRuleOption(
    rule: ChatListVisibilityRule,
    label: String,
    selectedRule: ChatListVisibilityRule,
    onChange: (ChatListVisibilityRule) -> Unit,
    list: List<ChatListVisibilityRule>,
    dismissMenu: () -> Unit
) {
    val allRules = list
    // Draws nothing for a rule outside the list. The selector only iterates over that same list,
    // so every option it passes here does pass this check.
    if (rule !in allRules) return

    val isSelected = selectedRule == rule
    CheckableMenuItem(
        label = label,
        checked = isSelected,
        onClick = {
            onChange(rule)
            dismissMenu()
        }
    )
}

/**
 * Returns a SpaceMuteState that holds a mute key, which may be null, and a muted flag. The menus
 * use the key to dispatch a notification toggle and the flag to choose the item's text.
 */
@Composable
fun rememberSpaceState(space: InboxSpace): SpaceMuteState {
    val viewModel = LocalChatListViewModel.current
    // A collection of DisabledNotificationsForAccount entries; membership in it is what marks a
    // network as muted.
    val muted by viewModel.disabledNotificationAccounts.collectAsState()

    // Extract keyInfo from space
    val keyInfo: NetworkMuteKey? = remember(space) {
        when (space) {
            is InboxSpace.Network -> {
                // When bridgeId is null but the space has a bridge error, a fixed bridge type name
                // and account id are used instead.
                val bridge = space.bridgeId ?: if (space.hasBridgeError) BridgeType.HUNGRYSERV.typeName else null
                val account = space.accountId ?: if (space.hasBridgeError) "beeper" else null
                // A key is built only when both parts are present. For example, a null bridgeId
                // with no bridge error gives a null key, so the space reads as unmuted and its
                // toggle does nothing.
                if (bridge != null && account != null) NetworkMuteKey(bridge, account) else null
            }
            else -> null
        }
    }

    // A SpaceLabel uses its own isMuted flag, because keyInfo is always null for it.
    val isMuted = if (space is InboxSpace.SpaceLabel) {
        space.isMuted
    } else {
        // Tests whether the (bridgeKey, accountId) account is in the muted set. A null key counts
        // as unmuted.
        keyInfo?.let { key -> com.fenlavel.database.persistent.notification.DisabledNotificationsForAccount(key.bridgeKey, key.accountId) in muted } ?: false
    }
    // Returns the same instance for as long as neither the key nor the flag changes.
    return remember(keyInfo, isMuted) { SpaceMuteState(keyInfo, isMuted) }
}

/** Asks before deleting the label [title]: confirming runs [onConfirm], either button dismisses. */
@Composable
internal fun DeleteLabelConfirmation(title: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Confirming runs onConfirm before onDismiss, so in TopBar the deletion event is dispatched
    // before the pending state is cleared.
    androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            androidx.compose.material3.TextButton(onClick = { onConfirm(); onDismiss() }) {
                Text(stringResource(R.string.action_delete))
            }
        },
        dismissButton = {
            androidx.compose.material3.TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) }
        },
        title = { Text(stringResource(R.string.action_delete_label)) },
        text = { Text(stringResource(R.string.dialog_delete_label_summary, title)) },
    )
}

/** Opens the chat accounts settings at the account of [bridgeKey] and [accountId]. */
private fun BeeperNavigationState.openAccountSettings(bridgeKey: String?, accountId: String?) {
    // Null ids are passed through unchanged as the account to manage.
    navigateTo(ChatAccountsDestination(manageBridgeKey = bridgeKey, manageAccountId = accountId), true)
}
