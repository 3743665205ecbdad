/*
 * Builds the details screen for a group chat as one scrolling list: a header with avatar and name,
 * a member summary that can expand into the member list, settings rows and action rows, plus a
 * dialog for renaming. Room-specific state (members, permissions, upload progress, custom name and
 * avatar) comes from GroupInfoViewModel flows, while other settings arrive as value and setter
 * pairs from the caller. GroupInfo builds almost every row through SlotRow and the summary through
 * MembersSummary. The rename dialog is driven by showEditNameDialog and nameState, which live only
 * in this composition.
 */
package com.fenlavel.conversation.ui.components.details

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.yh_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.core.content.pm.ShortcutManagerCompat
import com.fenlavel.android.R
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarType
import com.fenlavel.avatars.LocalAvatarShape
import com.fenlavel.avatars.avatarTypeFromUrl
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.conversation.ui.components.TextFieldDialog
import com.fenlavel.conversation.ui.components.details.viewmodel.GroupInfoViewModel
import com.fenlavel.database.persistent.messages.MessageExpiryType
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun GroupInfo(
    modifier: Modifier,
    roomId: String,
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
    lowPriority: Boolean,
    setLowPriority: (Boolean) -> Unit,
    onAvatarClick: (AvatarType) -> Unit,
    onEditAvatar: () -> Unit,
    openInBubble: () -> Unit,
    openSearch: () -> Unit,
    peopleExpanded: Boolean,
    togglePeople: () -> Unit,
    onClickMember: (String) -> Unit,
    onAddMembers: () -> Unit,
    model: GroupInfoViewModel = koinViewModel(key = roomId) { parametersOf(roomId) },
    canPinShortcut: Boolean,
    onPinShortcut: () -> Unit,
    hasCustomNotificationSettings: Boolean,
    openNotificationSettings: () -> Unit,
    openBugReport: () -> Unit,
    openDebugInfo: (() -> Unit)?,
    leaveChat: () -> Unit,
    messageExpirySupported: Boolean,
    messageExpiryDuration: Long?,
    messageExpiryOptions: kotlinx.collections.immutable.ImmutableList,
    messageExpiryType: MessageExpiryType?,
    messageExpiryEditable: Boolean,
    setMessageExpirySetting: (MessageExpiryType?, Long?) -> Unit,
) {
    // The Bubble row is only offered when the navigation stack can pop back from this screen.
    val showBubbleIcon = BeeperNavigationState.current.canPop()
    val members by model.members.collectAsState()
    val canAddMembers by model.canAddMembers.collectAsState()
    val canChangeAvatar by model.canChangeAvatar.collectAsState()
    val canRename by model.canRename.collectAsState()
    // These flows need initial values, so until they emit, the header shows no room name and no
    // upload spinner, and falls back to the avatar and title parameters.
    val hasRoomName by model.hasRoomName.collectAsState(initial = false)
    val avatarUploading by model.avatarUploading.collectAsState(initial = false)
    val roomAvatar by model.roomAvatarFlow.collectAsState(initial = null)
    val roomName by model.roomNameFlow.collectAsState(initial = null)
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    var showEditNameDialog by remember { mutableStateOf(false) }
    // Keyed on title and roomName, so the draft text is rebuilt from the newest name whenever
    // either changes, discarding unsaved edits.
    var nameState by remember(title, roomName) { mutableStateOf((roomName ?: title).toTextFieldValue()) }
    // Reset the edited name whenever the dialog is opened
    LaunchedEffect(showEditNameDialog) {
        if (showEditNameDialog) {
            nameState = (roomName ?: title).toTextFieldValue()
        }
    }
    // A room avatar URL from the model overrides the avatar parameter, and title is passed along
    // with it to avatarTypeFromUrl.
    val avatarType = roomAvatar?.let { avatarTypeFromUrl(title, it) } ?: avatar
    val displayName = roomName ?: title
    LazyColumn(
        modifier = modifier.animateContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        item {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Box(contentAlignment = Alignment.Center) {
                    Avatar(
                        modifier = Modifier
                            .padding(top = 32.dp)
                            .clickable { onAvatarClick(avatarType) },
                        type = avatarType,
                        size = 96.dp,
                    )
                    // The spinner is drawn in the same Box as the avatar, centred over it, while
                    // an upload is running.
                    if (avatarUploading) {
                        CircularProgressIndicator()
                    }
                }
                if (canChangeAvatar) {
                    TextButton(onClick = onEditAvatar) {
                        Text("Edit")
                    }
                }
                Text(
                    displayName,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .then(if (hasRoomName) Modifier else Modifier.padding(top = 8.dp))
                        .then(if (canRename) Modifier.clickable { showEditNameDialog = true } else Modifier),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineSmall,
                )
                // Both null and empty subtitles are skipped, so no blank line takes up space.
                if (!subtitle.isNullOrEmpty()) {
                    Text(
                        subtitle,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        textAlign = TextAlign.Center,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
        item {
            // An empty second slot leaves a label-only row whose whole width triggers openSearch.
            SlotRow({ Text("Search") }, {}, openSearch)
        }
        item {
            // Both lists come from the same members list, so avatars, first names and count stay
            // aligned.
            MembersSummary(
                members.map { it.avatar },
                members.map { it.firstName },
                members.size,
                peopleExpanded,
                togglePeople,
            )
        }
        // The member rows are added as separate lazy items below the summary, not inside it, so
        // expanding grows the LazyColumn itself, which animateContentSize then animates.
        if (peopleExpanded) {
            if (canAddMembers) {
                item {
                    SlotRow({ Text("Add members") }, {}, onAddMembers)
                }
            }
            // Members are laid out by position with no key, so items are matched by index when the
            // list changes.
            items(members) { member ->
                SlotRow(
                    { Avatar(type = member.avatar, size = 35.dp) },
                    { Text(member.name) },
                    { scope.launch { onClickMember(member.id) } },
                )
            }
        }
        item {
            // A null toggle makes the row itself non-clickable, so only the Switch reacts to taps.
            SlotRow({ Text("Mute") }, { Switch(isMuted, setMuted) }, null)
        }
        item {
            SlotRow({ Text("Bypass Do Not Disturb") }, { Switch(bypassDnd, setBypassDnd) }, null)
        }
        item {
            SlotRow({ Text("Low priority") }, { Switch(lowPriority, setLowPriority) }, null)
        }
        item {
            SlotRow(
                { Text("Notifications") },
                { if (hasCustomNotificationSettings) Text("Custom") },
                openNotificationSettings,
            )
        }
        item {
            SlotRow(
                { Text("Hide message contents") },
                { Switch(obscureMessagesEnabled, setObscureMessagesEnabled) },
                null,
            )
        }
        item {
            // The Switch's new value is ignored: every tap calls toggleLock, which must flip the
            // current isLocked state.
            SlotRow({ Text("Lock chat") }, { Switch(isLocked, { toggleLock() }) }, null)
        }
        item {
            SlotRow(
                { Text("Collapse social posts") },
                { Switch(socialPostCollapseEnabled, setSocialPostCollapseEnabled) },
                null,
            )
        }
        // The whole row is left out when expiry is unsupported. When it is shown, the trailing
        // text is the enum name of messageExpiryType, or nothing when the type is null.
        if (messageExpirySupported) {
            item {
                SlotRow(
                    { Text("Disappearing messages") },
                    { Text(messageExpiryType?.name.orEmpty()) },
                    if (messageExpiryEditable) {
                        { setMessageExpirySetting(messageExpiryType, messageExpiryDuration) }
                    } else null,
                )
            }
        }
        if (showBubbleIcon) {
            item {
                SlotRow({ Text("Bubble") }, {}, openInBubble)
            }
        }
        // Both the caller's flag and the device launcher's pin-shortcut support must hold, or the
        // row is left out.
        if (canPinShortcut && ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            item {
                SlotRow({ Text("Add to home screen") }, {}, onPinShortcut)
            }
        }
        // A null openDebugInfo leaves the row out entirely instead of showing a disabled row.
        openDebugInfo?.let { open ->
            item {
                SlotRow({ Text("Debug info") }, {}, open)
            }
        }
        item {
            SlotRow({ Text("Report a bug") }, {}, openBugReport)
        }
        item {
            SlotRow({ Text("Leave chat") }, {}, leaveChat)
        }
    }
    // Confirm stays disabled while the text is blank, so an empty or whitespace-only name is never
    // confirmed. onConfirm makes no setRoomName call when the text equals displayName, but it always
    // closes the dialog.
    TextFieldDialog(
        visible = showEditNameDialog,
        value = nameState,
        onValueChange = { nameState = it },
        onConfirm = {
            val newName = nameState.text
            if (newName != displayName) {
                // Compared against displayName, which prefers roomName over title.
                model.setRoomName(newName)
            }
            showEditNameDialog = false
        },
        onDismiss = { showEditNameDialog = false },
        onClear = { nameState = TextFieldValue("") },
        title = stringResource(R.string.group_chat_name),
        summary = stringResource(R.string.group_chat_name_edit_summary),
        confirmEnabled = !nameState.text.isBlank(),
        colors = yh_2.c(MaterialTheme.colorScheme.onSurface, MaterialTheme.colorScheme.onSurface),
    )
}

/**
 * Draws a clickable row with up to four overlapping avatars, a pluralised count, a one-line list
 * of first names and a chevron that turns to show whether the list is expanded. count is passed
 * separately from the lists, so the caller decides which number is shown.
 */
@Composable
fun MembersSummary(
    avatars: List<AvatarType>,
    firstNames: List<String>,
    count: Int,
    expanded: Boolean,
    toggleExpanded: () -> Unit,
    countPluralRes: Int = R.plurals.room_info_n_people,
) {
    Row(
        modifier = Modifier
            .clickable(onClick = toggleExpanded)
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box {
            // Only the first four avatars are drawn even when there are more members. zIndex 4
            // minus index puts earlier avatars on top: index 0 gets 4, and index 3 gets 1.
            avatars.take(4).forEachIndexed { index, data ->
                val avatarSize = 35.dp
                Box(
                    modifier = Modifier
                        .zIndex(4f - index)
                        .padding(start = (13 * index).dp)
                        .size(avatarSize)
                        .clip(LocalAvatarShape.current.shape(avatarSize))
                        .background(MaterialTheme.colorScheme.surfaceContainerLow),
                    contentAlignment = Alignment.Center,
                ) {
                    Avatar(type = data, size = avatarSize)
                }
            }
        }
        Spacer(modifier = Modifier.width(17.dp))
        // Weight 1 makes the text column take all leftover width, pushing the chevron to the row's
        // end edge.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // count is passed twice: once to pick the plural form and once as the number put into
            // the string.
            Text(
                pluralStringResource(countPluralRes, count, count),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium
            )
            // Names are joined with commas and cut to one ellipsised line, however many members
            // there are.
            Text(
                firstNames.joinToString(", "),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        // The chevron rotates smoothly between 0 degrees when collapsed and 90 degrees when
        // expanded.
        val chevronRotation by animateFloatAsState(if (expanded) 90f else 0f, label = "chevron rotation")
        Icon(
            painterResource(R.drawable.chevron_right_24px),
            null,
            Modifier.rotate(chevronRotation),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

/**
 * Lays out two composable slots side by side with 12dp between them. A non-null toggle makes the
 * full-width row clickable, and null leaves it inert.
 */
@Composable
fun SlotRow(first: @Composable () -> Unit, second: @Composable () -> Unit, toggle: (() -> Unit)?) {
    Row(
        Modifier
            .fillMaxWidth()
            .then(if (toggle != null) Modifier.clickable(onClick = toggle) else Modifier)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        first()
        Spacer(modifier = Modifier.width(12.dp))
        // second is not weighted, so it sits right after the 12dp gap instead of being pushed to
        // the row's end.
        second()
    }
}


/**
 * Selects the whole text, so for "Team" the range is 0 to 4 and typing replaces the old name. Null
 * gives an empty value.
 */
internal fun String?.toTextFieldValue() =
    this?.let { TextFieldValue(it, TextRange(0, it.length)) } ?: TextFieldValue("")
