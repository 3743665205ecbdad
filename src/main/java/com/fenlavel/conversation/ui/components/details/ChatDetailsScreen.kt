package com.fenlavel.conversation.ui.components.details

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.chats.ChatMetaInfo
import com.fenlavel.android.R
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarTypes
import com.fenlavel.chat.booper.settings.AvatarEditorScreen
import com.fenlavel.conversation.ui.components.RenameDialog
import com.fenlavel.conversation.ui.components.details.viewmodel.GroupInfoViewModel
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.database.persistent.messages.MessageExpiryType
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/** The rows of the chat details, by the section names a caller may open them at. */
private enum class DetailsRow { HEADER, MUTE, LOW_PRIORITY, PIN, ARCHIVE, READ_RECEIPTS, TYPING, MESSAGE_EXPIRY, SEARCH, MEDIA, PINNED_MESSAGES, PEOPLE, ADD_MEMBERS, LEAVE, DELETE }

/**
 * The chat's details over the conversation: its avatar and title, its switches (mute,
 * low priority, read receipts, typing notifications), its actions (pin, archive, search, media,
 * pinned messages, settings, add members, leave, delete) and the people of its rooms. The two
 * switches show the chat's stored settings ([readReceiptsEnabled], [typingNotificationsEnabled]). Opened at
 * [initialSection] (a row's name, e.g. "MESSAGE_EXPIRY"), which is marked when [highlight] is set.
 * Back closes it. Tapping the avatar picks an image for the room's avatar, edited in the avatar
 * editor over the details (as the first commit's room info sheet: GroupInfoViewModel.editAvatar).
 * As the first commit's GroupInfo and ContactInfoComponents, the avatar edit, Rename, Add members and
 * a member's Remove are offered only where GroupInfoViewModel says the user may (power levels, room
 * features, the group chat management flag).
 */
@Composable
fun ChatDetailsScreen(
    roomId: String,
    initialSection: String?,
    highlight: Boolean,
    chatInfo: ChatMetaInfo,
    setMuted: (Boolean) -> Unit,
    setPinned: (Boolean) -> Unit,
    setArchived: (Boolean) -> Unit,
    setLowPriority: (Boolean) -> Unit,
    setReadReceiptsEnabled: (Boolean) -> Unit,
    setTypingNotificationsEnabled: (Boolean) -> Unit,
    onParticipantClick: (MemberEntity) -> Unit,
    renameChat: (String) -> Unit,
    refreshChatInfo: () -> Unit,
    navigate: (Any) -> Unit,
    updateAvatar: (Any?) -> Unit,
    openSettings: () -> Unit,
    openSearch: () -> Unit,
    kickParticipant: (MemberEntity) -> Unit,
    startDirectChat: (MemberEntity) -> Unit,
    onDismiss: () -> Unit,
    onAddMembers: () -> Unit,
    onKickError: () -> Unit,
    onLeave: () -> Unit,
    openMedia: () -> Unit,
    deleteChat: () -> Unit,
    canConfigureMessageExpiry: Boolean,
    currentMessageExpiry: Long?,
    availableMessageExpiryValues: ImmutableList<Long>?,
    currentMessageExpiryType: MessageExpiryType?,
    isBeeperChat: Boolean,
    openPinnedMessages: () -> Unit,
    openMessage: (String) -> Unit,
    setRoomSetting: (String, Boolean) -> Unit,
    readReceiptsEnabled: Boolean,
    typingNotificationsEnabled: Boolean,
) {
    BackHandler(onBack = onDismiss)
    // The chat's details are read again each time they open for a room.
    LaunchedEffect(roomId) { refreshChatInfo() }
    var peopleExpanded by rememberSaveable(roomId) { mutableStateOf(false) }
    var renaming by rememberSaveable { mutableStateOf(false) }
    var newTitle by rememberSaveable(stateSaver = androidx.compose.ui.text.input.TextFieldValue.Saver) { mutableStateOf(TextFieldValue(chatInfo.title)) }
    val participants = chatInfo.otherAccountsForSameChat.mapNotNull { it.otherSender }
    val context = LocalContext.current
    val groupInfoViewModel = koinViewModel<GroupInfoViewModel>(key = roomId, parameters = { parametersOf(roomId) })
    val avatarPicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        uri?.let { groupInfoViewModel.editAvatar(it, context.contentResolver.getType(it)) }
    }
    val avatarEditorState by groupInfoViewModel.pendingActionFlow.collectAsState()
    val canInviteMembers by groupInfoViewModel.canInviteMembers.collectAsState()
    val canChangeAvatar by groupInfoViewModel.canChangeAvatar.collectAsState()
    val canChangeName by groupInfoViewModel.canChangeName.collectAsState()
    val canKickMembers by groupInfoViewModel.canKickMembers.collectAsState()
    val rows = buildList {
        add(DetailsRow.HEADER)
        add(DetailsRow.MUTE)
        add(DetailsRow.LOW_PRIORITY)
        add(DetailsRow.PIN)
        add(DetailsRow.ARCHIVE)
        add(DetailsRow.READ_RECEIPTS)
        add(DetailsRow.TYPING)
        if (canConfigureMessageExpiry) add(DetailsRow.MESSAGE_EXPIRY)
        add(DetailsRow.SEARCH)
        add(DetailsRow.MEDIA)
        add(DetailsRow.PINNED_MESSAGES)
        if (participants.isNotEmpty()) add(DetailsRow.PEOPLE)
        if (chatInfo.isGroupChat && canInviteMembers) add(DetailsRow.ADD_MEMBERS)
        add(DetailsRow.LEAVE)
        add(DetailsRow.DELETE)
    }
    val openedRow = rows.firstOrNull { it.name.equals(initialSection, ignoreCase = true) }
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = openedRow?.let(rows::indexOf) ?: 0)
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        LazyColumn(state = listState, modifier = Modifier.fillMaxSize().systemBarsPadding()) {
            items(rows) { row ->
                val itemScope = this
                val marked = highlight && row == openedRow
                Column(Modifier.fillMaxWidth().background(if (marked) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent)) {
                    when (row) {
                        // The first commit's group info header (GroupInfoHeaderItem: avatar and title), and
                        // under it the rename button, which no first-commit piece holds.
                        DetailsRow.HEADER -> Column(
                            Modifier.fillMaxWidth().padding(top = 24.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            GroupInfoHeaderItem(chatInfo.avatar, chatInfo.title, {
                                if (canChangeAvatar) avatarPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                            }).invoke(itemScope, currentComposer, 0)
                            if (canChangeName) TextButton(onClick = { renaming = true }) { Text(stringResource(R.string.chat_details_rename)) }
                        }
                        DetailsRow.MUTE -> MuteItem(chatInfo.isMuted, setMuted).invoke(itemScope)
                        DetailsRow.LOW_PRIORITY -> LowPriorityItem(chatInfo.isLowPriority, setLowPriority).invoke(itemScope)
                        DetailsRow.PIN -> ActionRow(stringResource(R.string.action_pin)) { setPinned(true) }
                        DetailsRow.ARCHIVE -> ActionRow(stringResource(R.string.action_archive)) { setArchived(true) }
                        DetailsRow.READ_RECEIPTS -> SwitchRow(stringResource(R.string.pref_category_privacy_send_read_receipts), readReceiptsEnabled, setReadReceiptsEnabled)
                        DetailsRow.TYPING -> SwitchRow(stringResource(R.string.pref_category_privacy_send_typing_indicators), typingNotificationsEnabled, setTypingNotificationsEnabled)
                        DetailsRow.MESSAGE_EXPIRY -> ActionRow(
                            stringResource(R.string.room_info_message_expiry_title),
                            messageExpirySummary(currentMessageExpiry, currentMessageExpiryType),
                            openSettings,
                        )
                        DetailsRow.SEARCH -> SearchItem(openSearch).invoke(itemScope)
                        DetailsRow.MEDIA -> ActionRow(stringResource(R.string.filter_media), onClick = openMedia)
                        DetailsRow.PINNED_MESSAGES -> ActionRow(stringResource(R.string.chat_details_pinned_messages), onClick = openPinnedMessages)
                        // The first commit's group info pieces (GroupInfo.kt): the people summary, which opens
                        // and closes the member rows, and a PersonRow per member.
                        DetailsRow.PEOPLE -> {
                            PeopleSummary(participants, peopleExpanded) { peopleExpanded = !peopleExpanded }
                            if (peopleExpanded) participants.forEach { member ->
                                PersonRow(
                                    icon = { Avatar(avatar = AvatarTypes.fromMember(member), size = 35.dp) },
                                    text = {
                                        Text(member.displayName)
                                        TextButton(onClick = { startDirectChat(member) }) { Text(stringResource(R.string.chat_details_message_member)) }
                                        if (chatInfo.isGroupChat && canKickMembers) {
                                            TextButton(onClick = { kickParticipant(member) }) { Text(stringResource(R.string.action_remove)) }
                                        }
                                    },
                                    onClick = { onParticipantClick(member) },
                                )
                            }
                        }
                        DetailsRow.ADD_MEMBERS -> ActionRow(stringResource(R.string.chat_details_add_members), onClick = onAddMembers)
                        DetailsRow.LEAVE -> ActionRow(stringResource(R.string.room_info_action_leave_chat), onClick = onLeave)
                        DetailsRow.DELETE -> ActionRow(stringResource(R.string.room_info_action_delete_chat), onClick = deleteChat)
                    }
                }
            }
        }
        avatarEditorState?.let { state ->
            BackHandler(onBack = groupInfoViewModel::clearPendingAction)
            AvatarEditorScreen(state, groupInfoViewModel::clearPendingAction)
        }
    }
    RenameDialog(
        show = renaming,
        value = newTitle,
        onTextChange = { newTitle = it },
        onConfirm = {
            renaming = false
            renameChat(newTitle.text)
        },
        onCancel = { renaming = false },
        label = null,
        placeholder = chatInfo.title,
        confirmEnabled = newTitle.text.isNotBlank(),
    )
}

@Composable
private fun messageExpirySummary(expiryMillis: Long?, type: MessageExpiryType?): String? {
    if (expiryMillis == null) return null
    val seconds = expiryMillis / 1000
    val duration = when {
        seconds % 86_400 == 0L -> "${seconds / 86_400} d"
        seconds % 3_600 == 0L -> "${seconds / 3_600} h"
        seconds % 60 == 0L -> "${seconds / 60} min"
        else -> "$seconds s"
    }
    return when (type) {
        MessageExpiryType.AFTER_SEND -> stringResource(R.string.chat_details_expiry_after_send, duration)
        MessageExpiryType.AFTER_READ, null -> stringResource(R.string.chat_details_expiry_after_read, duration)
    }
}

@Composable
private fun SwitchRow(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable { onCheckedChange(!checked) }.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

@Composable
private fun ActionRow(label: String, summary: String? = null, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(label)
        if (summary != null) {
            Text(summary, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
