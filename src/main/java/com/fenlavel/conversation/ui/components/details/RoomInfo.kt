/*
 * Builds the room details screen shown in a modal bottom sheet: a header with avatar and title,
 * rows of toggles and tappable actions, and a choice between merged, group, direct-chat and
 * fallback layouts. RoomInfoSheet makes two Koin view models tied to the room, loads the room view
 * model once per instance, and passes state and callbacks down into RoomInfoContent.
 * RoomInfoContent picks the layout from the selected member, isGroup and the number of room ids.
 * The row composables share RoomInfoSurface for shape, padding and colours. While the group view
 * model holds a pending avatar action, the avatar editor replaces the sheet until that action is
 * cleared.
 */
package com.fenlavel.conversation.ui.components.details

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.LockOpen
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.lock.UnlockRequest
import com.fenlavel.chat.booper.lock.UnlockResultCallback
import com.fenlavel.chat.booper.lock.rememberUnlockLauncher
import androidx.activity.compose.BackHandler as BackPressHandler
import com.fenlavel.android.R
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarType
import com.fenlavel.avatars.toAvatarType
import com.fenlavel.bridge.BridgeType
import com.fenlavel.chat.booper.settings.AvatarEditorScreen
import com.fenlavel.conversation.ui.MessageExpirySettingDialog
import com.fenlavel.conversation.ui.components.details.viewmodel.GroupInfoViewModel
import com.fenlavel.conversation.ui.components.details.viewmodel.RoomInfoViewModel
import com.fenlavel.database.persistent.messages.MessageExpiryType
import com.fenlavel.datetime.formatDurationParts
import com.fenlavel.ui.PermissionRationaleDialog
import com.fenlavel.util.copyTextOnLongPress
import contact.DirectChatMember
import displayvalue.rememberDisplayedValue
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import roominfo.RoomInfoState
import kotlin.time.Duration.Companion.milliseconds

@Composable
private fun RoomInfoSectionCard(
    roundTop: Boolean,
    roundBottom: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Only the requested edges get 16dp corners. With roundTop only, the top corners are rounded
    // and the bottom is square. With both flags set, all four corners are rounded. With neither,
    // the card is a plain rectangle.
    val shape: Shape =
        if (roundTop && roundBottom) RoundedCornerShape(16.dp)
        else if (roundTop) RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)
        else if (roundBottom) RoundedCornerShape(0.dp, 0.dp, 16.dp, 16.dp)
        else RectangleShape
    Surface(
        modifier = modifier,
        shape = shape,
        color = MaterialTheme.colorScheme.surfaceContainerLow,
    ) {
        Column {
            content()
        }
    }
}

/**
 * The whole row is one click target and calls onToggle with the opposite of checked, so callers
 * get the new value, not a toggle event. The info button sits inside that row. The IconButton
 * handles its own tap, so tapping it opens the summary dialog without flipping the switch.
 */
@Composable
private fun RoomInfoToggleRow(
    checked: Boolean,
    onToggle: (Boolean) -> Unit,
    painter: Painter,
    title: String,
    summary: String
) {
    // Plain remember rather than rememberSaveable, so an open info dialog is not restored after a
    // configuration change or after the row leaves composition.
    var showInfo by remember { mutableStateOf(false) }
    RoomInfoSurface(
        onClick = { onToggle(!checked) },
    ) {
        Icon(
            modifier = Modifier.size(24.dp),
            painter = painter,
            contentDescription = null,
        )
        Text(
            text = title,
            modifier = Modifier.weight(1f).padding(horizontal = 16.dp),
        )
        IconButton(onClick = { showInfo = true }) {
            Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
        }
        // With a null onCheckedChange the Switch only shows the state. Every change goes through
        // the surface click above, so the switch has no second path that could drift from checked.
        Switch(
            checked = checked,
            onCheckedChange = null,
        )
    }
    // Both dismissing the dialog and pressing OK only clear the local flag. The dialog never calls
    // onToggle.
    if (showInfo) {
        AlertDialog(
            onDismissRequest = { showInfo = false },
            confirmButton = {
                TextButton(onClick = { showInfo = false }) {
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            title = { Text(text = title) },
            text = { Text(text = summary) },
        )
    }
}

/**
 * Shows the current message expiry and opens MessageExpirySettingDialog on tap. The summary is
 * either the localized "off" text or the formatted duration. The dialog passes new values to
 * setSetting, which reports the outcome through its Result callback.
 */
@Composable
fun MessageExpiryRow(
    expiryMillis: Long?,
    isEnabled: Boolean,
    expiryOption: ImmutableList<Long>,
    expiryType: MessageExpiryType?,
    isSelected: Boolean,
    setSetting: (Long?, (Result<Unit>) -> Unit) -> Unit,
) {
    // Nothing is drawn when expiry is unset and cannot be edited. For example, expiryMillis = null
    // with isEnabled = false returns early. A set value with isEnabled = false still shows, as a
    // disabled row.
    if (expiryMillis == null && !isEnabled) {
        return
    }

    // This early return sits before any remember call in this function, so showDialog only exists
    // while the row is actually visible.
    var showDialog by remember { mutableStateOf(false) }

    if (showDialog) {
        // Arguments are positional, so their order must match MessageExpirySettingDialog's
        // parameter list. The last lambda only closes the dialog and does not depend on the
        // setting result.
        MessageExpirySettingDialog(
            expiryMillis,
            expiryOption,
            setSetting,
            expiryType,
            isSelected,
            { showDialog = false },
        )
    }

    val painter = painterResource(R.drawable.expiring_message)
    // A null expiryMillis means expiry is off. Any non-null value, zero included, goes through
    // formatDurationParts.
    val summary =
        if (expiryMillis == null) stringResource(R.string.state_off)
        else {
            val context = LocalContext.current
            // Keyed on context and expiryMillis, so the duration is formatted again only when the
            // value or the context changes, not on every recomposition. The parts come back as a
            // list and are joined with single spaces.
            remember(context, expiryMillis) {
                formatDurationParts(context, expiryMillis.milliseconds).joinToString(" ")
            }
        }

    // The click is guarded by isEnabled, and enabled is also passed to the surface. So a disabled
    // row neither opens the dialog nor reacts to touch, and it takes the dimmer onSurfaceVariant
    // content colour.
    RoomInfoIconAction(
        painter = painter,
        contentDescription = R.string.room_info_message_expiry_title,
        onClick = { if (isEnabled) showDialog = true },
        label = summary,
        enabled = isEnabled,
    )
}

/**
 * toggleLock carries no direction and flips the lock every time. Either path here ends in that
 * same call, after the authentication prompt succeeds or after the user confirms.
 */
@Composable
fun LockChatRow(locked: Boolean, toggleLock: () -> Unit) {
    // Local flag for the lock confirmation dialog. It is set only from the unlocked branch of
    // onClick.
    var showConfirm by remember { mutableStateOf(false) }
    // Keyed on toggleLock, so a new lambda gets a new callback. The authenticator calls it to
    // toggle the lock after the prompt; a failed or cancelled prompt leaves the lock as it is.
    val authCallback = remember(toggleLock) { UnlockResultCallback({ toggleLock() }, { _, _ -> }) }
    val authenticator = rememberUnlockLauncher(authCallback)
    // A weak biometric is enough here, with the device PIN or pattern as fallback (the launcher's
    // prompt allows both). The prompt is rebuilt on every recomposition.
    val request = UnlockRequest(
        "Unlock Chat",
        "Authenticate to disable chat lock",
    )
    // Both branches call rememberVectorPainter at the same position. Switching locked swaps which
    // icon is remembered there rather than keeping both.
    val painter =
        if (locked) rememberVectorPainter(Icons.Outlined.Lock)
        else rememberVectorPainter(Icons.Outlined.LockOpen)
    // Unlocking needs authentication, locking needs a confirmation first
    val onClick = {
        if (locked) {
            authenticator.launch(request)
        } else {
            showConfirm = true
        }
    }
    // The trailing label is the localized "on" text only while locked. When unlocked it is an
    // empty string, so an empty Text is still composed in that slot.
    RoomInfoIconAction(
        painter = painter,
        contentDescription = R.string.room_info_action_lock_chat,
        onClick = onClick,
        label = if (locked) stringResource(R.string.room_info_action_lock_on) else "",
    )
    if (showConfirm) {
        PermissionRationaleDialog(
            Icons.Outlined.Lock,
            stringResource(R.string.lock_chat_confirm_title),
            stringResource(R.string.lock_chat_confirm_description),
            stringResource(R.string.lock_chat_confirm_cancel),
            stringResource(R.string.lock_chat_confirm_ok),
            {
                // The dialog is closed before toggleLock runs, so the dialog goes away even though
                // toggleLock may change locked right away.
                showConfirm = false
                toggleLock()
            },
            { showConfirm = false },
        )
    }
}

/**
 * setEnabled is passed through unchanged as onToggle, so it receives the negation of checked. For
 * example, checked = false produces setEnabled(true).
 */
@Composable
fun PrivacyModeRow(checked: Boolean, setEnabled: (Boolean) -> Unit) {
    RoomInfoToggleRow(
        checked = checked,
        onToggle = setEnabled,
        painter = rememberVectorPainter(Icons.Outlined.VisibilityOff),
        title = stringResource(R.string.room_info_action_privacy_mode),
        summary = stringResource(R.string.room_info_action_privacy_mode_summary),
    )
}

/**
 * Same wiring as PrivacyModeRow, but the icon is a drawable resource instead of a vector painter.
 */
@Composable
fun CollapseSocialPostsRow(checked: Boolean, setEnabled: (Boolean) -> Unit) {
    RoomInfoToggleRow(
        checked = checked,
        onToggle = setEnabled,
        painter = painterResource(R.drawable.ic_collapse_all),
        title = stringResource(R.string.room_info_action_collapse_social_posts),
        summary = stringResource(R.string.room_info_action_collapse_social_posts_summary),
    )
}

/**
 * contentDescription is a string resource id. It is resolved here and shown as the row's visible
 * text, while the icon itself gets a null description. Every other argument is forwarded
 * unchanged.
 */
@Composable
fun RoomInfoIconAction(
    painter: Painter,
    contentDescription: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    enabled: Boolean = true,
    contentColor: Color? = null
) {
    RoomInfoDescribedAction(
        painter = painter,
        description = stringResource(contentDescription),
        onClick = onClick,
        modifier = modifier,
        label = label,
        enabled = enabled,
        contentColor = contentColor,
    )
}

/**
 * The description takes all width left over through weight(1f), so the optional label is pushed to
 * the trailing edge. A null label composes nothing there. An empty label still composes an empty
 * Text.
 */
@Composable
fun RoomInfoDescribedAction(
    painter: Painter,
    description: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    enabled: Boolean = true,
    contentColor: Color? = null
) {
    // Clicks, the enabled state and the colour override all go to the shared surface. This
    // function only arranges the icon, the description and the label.
    RoomInfoSurface(
        modifier = modifier,
        enabled = enabled,
        onClick = onClick,
        contentColor = contentColor,
    ) {
        Icon(
            modifier = Modifier.size(24.dp),
            painter = painter,
            contentDescription = null,
        )
        Text(
            text = description,
            modifier = Modifier.weight(1f).padding(start = 16.dp),
        )
        if (label != null) {
            Text(text = label)
        }
    }
}

/**
 * Shared row shell used by every action and toggle row in this file: a 16dp rounded surface on
 * surfaceContainerLow, holding a padded row with its items centred vertically.
 */
@Composable
private fun RoomInfoSurface(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
    contentColor: Color? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // Content colour precedence: an explicit contentColor wins. Otherwise it is onSurface when
    // enabled and onSurfaceVariant when disabled. Because Surface is given enabled, a disabled row
    // also ignores clicks.
    val colorScheme = MaterialTheme.colorScheme
    Surface(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(16.dp),
        color = colorScheme.surfaceContainerLow,
        contentColor = contentColor
            ?: if (enabled) colorScheme.onSurface else colorScheme.onSurfaceVariant,
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            content()
        }
    }
}

/**
 * Centred header made of an 80dp avatar, a title row and optional subtitle and description lines.
 * isLoading affects only the avatar area. isTitleLoading affects only the title row.
 */
@Composable
fun RoomInfoHeader(
    modifier: Modifier = Modifier,
    avatar: AvatarType,
    title: String,
    subtitle: String? = null,
    description: String? = null,
    onClick: (() -> Unit)?,
    showEdit: Boolean = false,
    onEdit: () -> Unit = {},
    isLoading: Boolean = false,
    titleClickable: Boolean = false,
    onTitleClick: () -> Unit = {},
    isTitleLoading: Boolean = false,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box {
            // While loading, the avatar is drawn at half opacity with a 28dp spinner centred over
            // it. It still receives onClick.
            Avatar(
                modifier = Modifier.alpha(if (isLoading) 0.5f else 1.0f),
                avatarType = avatar,
                size = 80.dp,
                onClick = onClick,
            )
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center).size(28.dp),
                    strokeWidth = 3.dp,
                )
            }
            // The edit badge is hidden while loading even when showEdit is true, so onEdit cannot
            // start while an avatar change is in progress.
            if (showEdit && !isLoading) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .size(28.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.primary, CircleShape)
                        .clickable(onClick = onEdit),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = Icons.Outlined.Edit,
                        contentDescription = stringResource(R.string.action_pick_profile_picture),
                        modifier = Modifier.size(16.dp),
                        tint = MaterialTheme.colorScheme.onPrimary,
                    )
                }
            }
        }
        Spacer(Modifier.height(16.dp))

        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                modifier = if (titleClickable && !isTitleLoading) Modifier.clickable { onTitleClick() } else Modifier,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.headlineMedium,
            )
            if (isTitleLoading) {
                Spacer(Modifier.width(8.dp))
                CircularProgressIndicator(
                    modifier = Modifier.size(18.dp),
                    strokeWidth = 2.dp,
                )
            }
        }
        // The subtitle is skipped when it is null or exactly equal to the title, so the same text
        // is never shown twice. A long press on the subtitle copies its text.
        if (subtitle != null && subtitle != title) {
            Spacer(Modifier.height(8.dp))
            Text(
                text = subtitle,
                modifier = Modifier.copyTextOnLongPress(subtitle),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // Visibility follows the value returned by rememberDisplayedValue, not the description
        // parameter directly. The Text is composed only while that value is non-null.
        val displayedDescription = rememberDisplayedValue(description)
        AnimatedVisibility(visible = displayedDescription != null) {
            displayedDescription?.let { Text(text = it) }
        }
    }
}

/**
 * Chooses the layout. With no selected member and a group or merged room, it shows the merged
 * layout when there is more than one room id and the group layout otherwise. In every other case
 * it shows a scrolling column with the direct chat details for the selected member, or the
 * fallback when there is none. For example, two room ids with isGroup false and no member lead to
 * MergedRoomInfoContent.
 */
@Composable
fun RoomInfoContent(
    roomId: String,
    member: DirectChatMember?,
    roomName: String?,
    isDirectMessage: Boolean,
    roomInfo: RoomInfoState,
    setMuted: (Boolean) -> Unit,
    setBypassDnd: (Boolean) -> Unit,
    setLowPriority: (Boolean) -> Unit,
    setSocialPostCollapseEnabled: (Boolean) -> Unit,
    openDialer: (String) -> Unit,
    openEmail: (String) -> Unit,
    openAvatarPreview: (AvatarType) -> Unit,
    onEditAvatar: () -> Unit,
    setObscureMessagesEnabled: (Boolean) -> Unit,
    toggleLock: () -> Unit,
    openChat: (String) -> Unit,
    openInBubble: () -> Unit,
    openSearch: () -> Unit,
    launchExternalApp: (List<String>) -> Unit,
    canLaunchExternalApp: (List<String>) -> Boolean,
    notificationsEnabled: Boolean,
    openNotificationSettings: () -> Unit,
    openBugReport: () -> Unit,
    select: (String, Boolean) -> Unit,
    onBackPressed: () -> Unit,
    canPinShortcut: (String) -> Boolean,
    requestPinShortcut: (RoomInfoState) -> Unit,
    onAddMembers: () -> Unit,
    onKickError: () -> Unit,
    leaveChat: () -> Unit,
    onEditMeltaVik: () -> Unit,
    onUnmerge: () -> Unit,
    messageExpiryEnabled: Boolean,
    messageExpiryMillis: Long?,
    messageExpiryOptions: ImmutableList<Long>,
    messageExpiryType: MessageExpiryType?,
    onSecondaryAction: (() -> Unit)?,
    onContactAction: ((String) -> Unit)?,
    messageExpirySelected: Boolean,
    setMessageExpirySetting: (Long?, (Result<Unit>) -> Unit) -> Unit,
) {
    val isGroup = roomInfo.isGroup
    val isMerged = roomInfo.roomIds.size > 1
    // Plain remember, so the member list flag lives as long as this composable. It is shared by
    // whichever group branch is active.
    val showMembers = remember { mutableStateOf(false) }
    val modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth()
    // Back is intercepted only while a member is selected. Without a selection, back falls through
    // to the sheet's own handling.
    BackPressHandler(member != null) { onBackPressed() }
    if (member == null && (roomInfo.isGroup || isMerged)) {
        if (isMerged) {
            // Enabled only while the member list is open, so back closes the list before anything
            // else. In this branch member is null, which keeps the earlier handler disabled.
            BackPressHandler(readBooleanState(showMembers)) { showMembers.value = false }
            MergedRoomInfoContent(
                modifier,
                roomInfo.roomId,
                roomInfo.roomIds,
                roomInfo.members,
                roomName,
                roomInfo.topic,
                roomInfo.avatar,
                roomInfo.muted,
                setMuted,
                roomInfo.bypassDnd,
                setBypassDnd,
                roomInfo.obscureMessages,
                setObscureMessagesEnabled,
                roomInfo.locked,
                toggleLock,
                roomInfo.socialPostsCollapsed,
                setSocialPostCollapseEnabled,
                openAvatarPreview,
                openInBubble,
                openSearch,
                showMembers.value,
                { showMembers.value = true },
                onEditMeltaVik,
                onUnmerge,
                null,
                canPinShortcut(roomInfo.roomId),
                { requestPinShortcut(roomInfo) },
                notificationsEnabled,
                openNotificationSettings,
                openBugReport,
                onSecondaryAction,
                leaveChat,
                messageExpiryEnabled,
                messageExpiryMillis,
                messageExpiryOptions,
                messageExpiryType,
                messageExpirySelected,
                setMessageExpirySetting,
            )
        } else {
            BackPressHandler(readBooleanState(showMembers)) { showMembers.value = false }
            // Arguments are positional and must match GroupInfoContent's parameter order. The
            // group layout gets the roomId parameter, while the merged layout above gets
            // roomInfo.roomId. Tapping a member selects it with true as the second argument.
            GroupInfoContent(
                modifier,
                roomId,
                roomName,
                roomInfo.topic,
                roomInfo.avatar,
                roomInfo.muted,
                setMuted,
                roomInfo.bypassDnd,
                setBypassDnd,
                roomInfo.obscureMessages,
                setObscureMessagesEnabled,
                roomInfo.locked,
                toggleLock,
                roomInfo.socialPostsCollapsed,
                setSocialPostCollapseEnabled,
                roomInfo.lowPriority,
                setLowPriority,
                openAvatarPreview,
                onEditAvatar,
                openInBubble,
                openSearch,
                showMembers.value,
                { showMembers.value = true },
                { userId: String -> select(userId, true) },
                onAddMembers,
                null,
                canPinShortcut(roomInfo.roomId),
                { requestPinShortcut(roomInfo) },
                notificationsEnabled,
                openNotificationSettings,
                openBugReport,
                onSecondaryAction,
                leaveChat,
                messageExpiryEnabled,
                messageExpiryMillis,
                messageExpiryOptions,
                messageExpiryType,
                messageExpirySelected,
                setMessageExpirySetting,
            )
        }
    } else {
        // Direct chat and fallback content share one vertically scrolling column with 16dp spacing
        // between children.
        Column(
            modifier = modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (member != null) {
                val userId = member.member.userId
                val displayName = member.member.displayName()
                val avatar = member.member.toAvatarType()
                val bridge = member.bridge
                val bridgeType = roomInfo.bridgeType
                // Set only for the one bridge type tested here. For any other bridge, or when
                // there is none, beeperUserId is null.
                val beeperUserId = if (bridgeType == BridgeType.BEEPER) member.member.userId else null
                // Falls back to the literal "app" when the room has no bridge type. Otherwise it
                // uses that bridge's appName.
                val appName = bridgeType?.let { BridgeType.info(it).appName } ?: "app"
                val canLaunch = canLaunchExternalApp(member.identifiers)
                // Group rooms never offer a pinned shortcut here, whatever canPinShortcut would
                // answer.
                val canPin = !isGroup && canPinShortcut(roomInfo.roomId)
                DirectChatInfoContent(
                    roomName,
                    displayName,
                    userId,
                    roomId,
                    avatar,
                    beeperUserId,
                    bridge,
                    roomInfo.isGroup,
                    isDirectMessage,
                    roomInfo.isGroup,
                    roomInfo.muted,
                    setMuted,
                    roomInfo.bypassDnd,
                    setBypassDnd,
                    roomInfo.obscureMessages,
                    setObscureMessagesEnabled,
                    roomInfo.locked,
                    toggleLock,
                    roomInfo.socialPostsCollapsed,
                    setSocialPostCollapseEnabled,
                    roomInfo.lowPriority,
                    setLowPriority,
                    openInBubble,
                    openSearch,
                    appName,
                    launchExternalApp,
                    canLaunch,
                    canPin,
                    notificationsEnabled,
                    openNotificationSettings,
                    openBugReport,
                    onSecondaryAction,
                    onContactAction,
                    member.identifiers,
                    null,
                    openChat,
                    { number: String -> openDialer(number) },
                    { address: String -> openEmail(address) },
                    openAvatarPreview,
                    onBackPressed,
                    { requestPinShortcut(roomInfo) },
                    onKickError,
                    leaveChat,
                    isMerged,
                    onUnmerge,
                    messageExpiryEnabled,
                    messageExpiryMillis,
                    messageExpiryType,
                    messageExpirySelected,
                    messageExpiryOptions,
                    setMessageExpirySetting,
                )
            } else {
                // Reached when there is no selected member and the room is neither a group nor
                // merged. The fallback only offers the bug report and leaving the chat.
                RoomInfoFallback(roomName, openBugReport, leaveChat)
            }
        }
    }
}

/**
 * Reading value here, during composition, subscribes the caller to the state. The back handlers
 * therefore turn on and off when showMembers changes.
 */
private fun readBooleanState(state: MutableState<Boolean>): Boolean = state.value

/**
 * Hosts the room details in a full-height modal bottom sheet. It connects the Koin view models,
 * the avatar picker and the hide-then-dismiss back flow, and shows the avatar editor in place of
 * the sheet while an avatar action is pending.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RoomInfoSheet(
    roomId: String,
    roomName: String?,
    isDirectMessage: Boolean,
    roomInfo: RoomInfoState,
    setMuted: (Boolean) -> Unit,
    setBypassDnd: (Boolean) -> Unit,
    setLowPriority: (Boolean) -> Unit,
    setSocialPostCollapseEnabled: (Boolean) -> Unit,
    openDialer: (String) -> Unit,
    openEmail: (String) -> Unit,
    openAvatarPreview: (AvatarType) -> Unit,
    setObscureMessagesEnabled: (Boolean) -> Unit,
    toggleLock: () -> Unit,
    openChat: (String) -> Unit,
    openInBubble: (String) -> Unit,
    openSearch: () -> Unit,
    openBugReport: () -> Unit,
    launchExternalApp: (List<String>) -> Unit,
    canLaunchExternalApp: (List<String>) -> Boolean,
    onDismiss: () -> Unit,
    onAddMembers: () -> Unit,
    onKickError: () -> Unit,
    leaveChat: () -> Unit,
    onEditMeltaVik: () -> Unit,
    onUnmerge: () -> Unit,
    messageExpiryEnabled: Boolean,
    messageExpiryMillis: Long?,
    messageExpiryOptions: ImmutableList<Long>,
    messageExpiryType: MessageExpiryType?,
    messageExpirySelected: Boolean,
    onSecondaryAction: (() -> Unit)?,
    onContactAction: ((String) -> Unit)?,
    setMessageExpirySetting: (Long?, (Result<Unit>) -> Unit) -> Unit,
) {
    val isMerged = roomInfo.roomIds.size > 1
    // The key includes both roomId and roomName, so a change in either yields a separate
    // RoomInfoViewModel built with the new parameters.
    val roomInfoViewModel = koinViewModel<RoomInfoViewModel>(
        key = "${roomId}_$roomName",
        parameters = { parametersOf(roomId, roomName, isDirectMessage, isMerged) },
    )
    // Keyed on roomId alone, so unlike the room view model it is kept when only roomName changes.
    val groupInfoViewModel = koinViewModel<GroupInfoViewModel>(
        key = roomId,
        parameters = { parametersOf(roomId) },
    )
    // Keyed on the view model, so load runs once per instance, including the new one made for a
    // different roomId or roomName.
    LaunchedEffect(roomInfoViewModel) {
        roomInfoViewModel.load()
    }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // skipPartiallyExpanded makes the sheet open and hide only between fully expanded and hidden,
    // with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The Boolean argument is ignored, and every call ends in onDismiss. The lambda is remembered
    // per view model, so it keeps the onDismiss seen when that view model first appeared.
    val dismiss: (Boolean) -> Unit = remember(roomInfoViewModel) { { _: Boolean -> onDismiss() } }
    // PickVisualMedia hands back a null uri when the user backs out; then no edit starts. A picked
    // image starts the edit with its MIME type.
    val avatarPicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        uri?.let { groupInfoViewModel.editAvatar(it, context.contentResolver.getType(it)) }
    }
    // A non-null pending action removes the sheet from composition and shows the editor below in
    // its place.
    val avatarEditorState by groupInfoViewModel.pendingActionFlow.collectAsState()
    if (avatarEditorState == null) {
        ModalBottomSheet(
            onDismissRequest = { dismiss(false) },
            modifier = Modifier.fillMaxHeight(),
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.surface,
            tonalElevation = 0.dp,
            scrimColor = MaterialTheme.colorScheme.scrim.copy(alpha = 0.4f),
            dragHandle = { BottomSheetDefaults.DragHandle() },
        ) {
            // Both flows come from the room view model. The selected member decides which layout
            // RoomInfoContent shows.
            val member by roomInfoViewModel.selectedMember.collectAsState()
            val notificationsEnabled by roomInfoViewModel.notificationsEnabled.collectAsState()
            RoomInfoContent(
                roomId,
                member,
                roomName,
                isDirectMessage,
                roomInfo,
                setMuted,
                setBypassDnd,
                setLowPriority,
                setSocialPostCollapseEnabled,
                openDialer,
                openEmail,
                openAvatarPreview,
                {
                    // The picker is limited to images only. The result handler above is what
                    // starts an avatar edit.
                    avatarPicker.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                },
                setObscureMessagesEnabled,
                toggleLock,
                openChat,
                { openInBubble(roomId) },
                openSearch,
                launchExternalApp,
                canLaunchExternalApp,
                notificationsEnabled,
                { roomInfoViewModel.openNotificationSettings(context) },
                openBugReport,
                roomInfoViewModel::selectMember,
                {
                    // The hide animation runs first. Once the job ends, whether finished or
                    // cancelled, the selection is cleared. Dismiss runs only if the sheet is no
                    // longer visible, so a hide interrupted while the sheet is still showing does
                    // not dismiss.
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        roomInfoViewModel.clearSelection()
                        if (!sheetState.isVisible) dismiss(false)
                    }
                },
                { id: String -> roomInfoViewModel.canPinShortcut(context, id) },
                { info: RoomInfoState -> roomInfoViewModel.requestPinShortcut(context, info) },
                onAddMembers,
                onKickError,
                leaveChat,
                onEditMeltaVik,
                onUnmerge,
                messageExpiryEnabled,
                messageExpiryMillis,
                messageExpiryOptions,
                messageExpiryType,
                onSecondaryAction,
                onContactAction,
                messageExpirySelected,
                setMessageExpirySetting,
            )
        }
    }
    // Back and the editor's own close callback both call clearPendingAction. Once the flow emits
    // null again, the sheet is composed again.
    avatarEditorState?.let { state ->
        BackPressHandler(onBack = groupInfoViewModel::clearPendingAction)
        AvatarEditorScreen(state, groupInfoViewModel::clearPendingAction)
    }
}
