/*
 * Builds the chat details screen in Compose: a header, quick actions, then rows of toggles and
 * actions. ChatInfoScreen gets most values and callbacks from its caller, but reads the room list,
 * selected room and outgoing-room flag from MergedChatInfoViewModel. When merging is on,
 * ChatAccountsSection shows the selected account through ChatHeader. It opens a bottom sheet whose
 * pick is passed back to the view model with selectRoom. The new selectedRoomId then flows back
 * down to the section, so the radio choice and header follow the view model rather than local
 * state.
 */
package com.fenlavel.conversation.ui.components.details

import android.widget.Toast
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chats.OtherAccountForChatInfo
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarType
import com.fenlavel.avatars.AvatarTypes
import com.fenlavel.chat.booper.ui.navigation.LocalChatNavigator
import com.fenlavel.conversation.ui.components.details.viewmodel.MergedChatInfoViewModel
import com.fenlavel.database.persistent.messages.MessageExpiryType
import com.fenlavel.datastore.BeeperPrefs
import com.fenlavel.datastore.rememberPrefValue
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun ChatHeader(account: OtherAccountForChatInfo?) {
    // A null account draws nothing at all, not even the avatar.
    account ?: return
    // The name comes from the sender first, then the room, and ends with an empty string when both
    // are null.
    val chatName = account.mySender?.name ?: account.room.name ?: ""
    Row(verticalAlignment = Alignment.CenterVertically) {
        // With a sender the avatar comes from that member; otherwise it is built from the chat
        // name with no image URL.
        val avatarType =
            account.mySender?.let { AvatarTypes.fromMember(it) } ?: AvatarTypes.fromNameAndUrl(chatName, null)
        Avatar(type = avatarType, size = 24)

        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = chatName,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * The shown account and the sheet's radio choice depend only on selectedRoomId. Picking an account
 * reports its room id up and does not change local state, so the choice shows only once the caller
 * passes the new id back.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatAccountsSection(
    accounts: ImmutableList<OtherAccountForChatInfo>,
    selectedRoomId: String,
    onClick: () -> Unit,
    onAccountSelected: (String) -> Unit
) {
    // This is recomputed only when the list or the id changes. If no account has a matching room
    // id, the result is null and ChatHeader draws nothing, leaving only the info icon in the row.
    val selectedAccount = remember(accounts, selectedRoomId) {
        accounts.firstOrNull { it.room.id == selectedRoomId }
    }
    // Both flags live in remember, so they reset whenever this section leaves composition.
    var showSheet by remember { mutableStateOf(false) }
    var showInfoDialog by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 2.dp)
    ) {
        // A tap on the row both opens the account sheet and runs onClick. In ChatInfoScreen that
        // onClick does nothing, so only the sheet opens.
        DetailsRow(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                showSheet = true
                onClick()
            },
            content = {
                ChatHeader(selectedAccount)
                IconButton(onClick = { showInfoDialog = true }) {
                    // The icon has no content description, so screen readers get no label for it.
                    Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
                }
            }
        )
    }
    if (showSheet) {
        // The sheet state is created inside the if, so each opening starts with a new state, and
        // the sheet opens straight to full height.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ModalBottomSheet(
            onDismissRequest = { showSheet = false },
            sheetState = sheetState
        ) {
            // Every account gets a row. A tap reports that row's room id and then closes the
            // sheet. The radio button has a null onClick, so the tap is handled by the row.
            accounts.forEach { account ->
                DetailsRow(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        onAccountSelected(account.room.id)
                        showSheet = false
                    },
                    content = {
                        ChatHeader(account)
                        RadioButton(selected = account.room.id == selectedRoomId, onClick = null)
                    }
                )
            }
        }
    }
    // The dialog only shows fixed text, and both the button and dismissing just clear the flag.
    if (showInfoDialog) {
        AlertDialog(
            onDismissRequest = { showInfoDialog = false },
            confirmButton = {
                TextButton(onClick = { showInfoDialog = false }) {
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            title = { Text(text = "Chat accounts") },
            text = { Text(text = "Choose which account is used to send messages in this chat.") }
        )
    }
}

/**
 * Most rows only call the callbacks they were given. The view model is fetched from Koin under the
 * chatId key with chatId and roomIds as parameters, so each chat id gets its own instance.
 */
@Composable
fun ChatInfoScreen(
    modifier: Modifier,
    chatId: String,
    roomIds: ImmutableList<String>,
    accounts: ImmutableList<OtherAccountForChatInfo>,
    subtitle: String?,
    title: String,
    avatar: AvatarType,
    isMuted: Boolean,
    setMuted: (Boolean) -> Unit,
    bypassDnd: Boolean,
    setBypassDnd: (Boolean) -> Unit,
    obscureMessagesEnabled: Boolean,
    setObscureMessagesEnabled: (Boolean) -> Unit,
    isLocked: Boolean,
    toggleLock: () -> Unit,
    socialPostCollapseEnabled: Boolean,
    setSocialPostCollapseEnabled: (Boolean) -> Unit,
    onAvatarClick: (AvatarType) -> Unit,
    openInBubble: () -> Unit,
    openSearch: () -> Unit,
    showPeople: Boolean,
    togglePeople: () -> Unit,
    onEditMeltaVik: () -> Unit,
    onUnmerge: () -> Unit,
    model: MergedChatInfoViewModel = koinViewModel(key = chatId) { parametersOf(chatId, roomIds) },
    canPinShortcut: Boolean,
    onPinShortcut: () -> Unit,
    showNotificationSettings: Boolean,
    openNotificationSettings: () -> Unit,
    openBugReport: () -> Unit,
    onDeleteChat: (() -> Unit)?,
    leaveChat: () -> Unit,
    canSetMessageExpiry: Boolean,
    messageExpirySeconds: Long?,
    messageExpiryOptions: ImmutableList<Long>?,
    messageExpiryType: MessageExpiryType?,
    isUpdatingMessageExpiry: Boolean,
    setMessageExpirySetting: (Long?, MessageExpiryType?) -> Unit
) {
    // Inside a bubble, the button to open a bubble is hidden.
    val isInBubble = LocalChatNavigator.current.isInBubble()
    val rooms by model.rooms.collectAsState()
    // This feeds ChatAccountsSection. model.selectRoom updates it, which redraws the section with
    // the new choice.
    val selectedRoomId by model.selectedRoomId.collectAsState()
    // The merge preference is only consulted when the chat has an outgoing room
    val mergeChatsEnabled = if (model.hasOutgoingRoom.collectAsState().value) {
        rememberPrefValue(BeeperPrefs.mergeChats)
    } else {
        false
    }
    val context = LocalContext.current

    // animateContentSize smooths height changes when conditional rows appear or vanish, for
    // example when mergeChatsEnabled flips.
    LazyColumn(
        modifier = modifier.animateContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            // The click passes back the same avatar value that is being shown.
            Avatar(type = avatar, modifier = Modifier.clickable { onAvatarClick(avatar) })
            Text(text = title, style = MaterialTheme.typography.titleLarge)
            subtitle?.let { Text(text = it, style = MaterialTheme.typography.bodyMedium) }
        }
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = openSearch) { Text(text = "Search") }
                // The label depends only on showPeople, which the caller owns; togglePeople must
                // change it for the label to switch.
                TextButton(onClick = togglePeople) { Text(text = if (showPeople) "Hide people" else "People") }
                if (!isInBubble) {
                    TextButton(onClick = openInBubble) { Text(text = "Open in bubble") }
                }
            }
        }
        // The accounts row is shown only when the view model reports an outgoing room and the
        // mergeChats preference is on.
        if (mergeChatsEnabled) {
            item {
                // onClick is empty here, so a tap on the accounts row only opens the sheet.
                ChatAccountsSection(
                    accounts = accounts,
                    selectedRoomId = selectedRoomId,
                    onClick = {},
                    onAccountSelected = { model.selectRoom(it) }
                )
            }
        }
        // Edit and unmerge rows are shown only for two or more rooms. With one room, neither
        // appears.
        if (rooms.size > 1) {
            item {
                ListItem(
                    headlineContent = { Text(text = "Edit merged chat") },
                    modifier = Modifier.clickable(onClick = onEditMeltaVik)
                )
            }
            item {
                ListItem(
                    headlineContent = { Text(text = "Unmerge") },
                    modifier = Modifier.clickable(onClick = onUnmerge)
                )
            }
        }
        item {
            ListItem(
                headlineContent = { Text(text = "Mute") },
                trailingContent = { Switch(checked = isMuted, onCheckedChange = setMuted) }
            )
        }
        item {
            ListItem(
                headlineContent = { Text(text = "Bypass Do Not Disturb") },
                trailingContent = { Switch(checked = bypassDnd, onCheckedChange = setBypassDnd) }
            )
        }
        if (showNotificationSettings) {
            item {
                ListItem(
                    headlineContent = { Text(text = "Notification settings") },
                    modifier = Modifier.clickable(onClick = openNotificationSettings)
                )
            }
        }
        item {
            ListItem(
                headlineContent = { Text(text = "Obscure messages") },
                trailingContent = {
                    Switch(checked = obscureMessagesEnabled, onCheckedChange = setObscureMessagesEnabled)
                }
            )
        }
        item {
            // The new switch value is ignored; toggleLock must flip isLocked itself for the switch
            // to move.
            ListItem(
                headlineContent = { Text(text = "Lock chat") },
                trailingContent = { Switch(checked = isLocked, onCheckedChange = { toggleLock() }) }
            )
        }
        item {
            ListItem(
                headlineContent = { Text(text = "Collapse social posts") },
                trailingContent = {
                    Switch(checked = socialPostCollapseEnabled, onCheckedChange = setSocialPostCollapseEnabled)
                }
            )
        }
        // The header shows whenever expiry can be set, but option rows need a non-null list. For
        // options [3600, 86400] with messageExpirySeconds 3600, only the first radio is selected.
        // With null seconds, none is.
        if (canSetMessageExpiry) {
            item {
                ListItem(headlineContent = { Text(text = "Disappearing messages") })
            }
            messageExpiryOptions?.let { options ->
                items(options) { seconds ->
                    ListItem(
                        headlineContent = { Text(text = "$seconds s") },
                        trailingContent = {
                            RadioButton(selected = seconds == messageExpirySeconds, onClick = null)
                        },
                        modifier = Modifier.clickable(enabled = !isUpdatingMessageExpiry) {
                            // The current expiry type is sent back unchanged with the chosen
                            // seconds. Clicks are off while an update is running.
                            setMessageExpirySetting(seconds, messageExpiryType)
                        }
                    )
                }
            }
        }
        if (canPinShortcut) {
            item {
                ListItem(
                    headlineContent = { Text(text = "Add shortcut") },
                    modifier = Modifier.clickable {
                        onPinShortcut()
                        // The toast shows right after onPinShortcut returns, with no result
                        // checked.
                        Toast.makeText(context, "Shortcut added", Toast.LENGTH_SHORT).show()
                    }
                )
            }
        }
        item {
            ListItem(
                headlineContent = { Text(text = "Report a bug") },
                modifier = Modifier.clickable(onClick = openBugReport)
            )
        }
        // The delete row exists only when the caller passes a non-null delete callback.
        onDeleteChat?.let { onDelete ->
            item {
                ListItem(
                    headlineContent = { Text(text = "Delete chat") },
                    modifier = Modifier.clickable(onClick = onDelete)
                )
            }
        }
        // The leave row is always present and is the last item.
        item {
            ListItem(
                headlineContent = { Text(text = "Leave chat") },
                modifier = Modifier.clickable(onClick = leaveChat)
            )
        }
    }
}
