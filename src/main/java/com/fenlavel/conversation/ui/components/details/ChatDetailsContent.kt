/*
 * Builds the merged-chat details screen as a lazy-list builder. The class holds every value and
 * callback the screen needs. When it is invoked on a LazyListScope, it emits a fixed sequence of
 * keyed items: header, summary, one row per member, an optional edit entry, the default send-from
 * picker, search, chat actions, and a bottom column of settings rows and actions. Apart from
 * choosing which rows appear, nothing is computed here. Changing state lives in the passed
 * MutableState objects and the view model, and clicks on rows built here go to the constructor
 * callbacks.
 */
package com.fenlavel.conversation.ui.components.details

import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.avatars.AvatarType
import com.fenlavel.conversation.ui.components.details.viewmodel.MergedChatInfoViewModel
import com.fenlavel.database.persistent.messages.MessageExpiryType
import com.fenlavel.datastore.AndroidCustomization
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.datastore.readValue
import icons.LeaveChatIcon
import kotlinx.collections.immutable.ImmutableList
import symbols.BypassDndIcon
import vectors.AddToHomeIcon
import vectors.BugReportIcon
import vectors.UnmergeIcon

/**
 * Implements the LazyListScope extension function type, so an instance can be passed directly as
 * lazy-list content. Constructor values are fixed per instance, while membersState and
 * defaultSendFromState carry what changes.
 */
@Suppress("LongMethod")
class ChatDetailsContent(
    val hasSummary: Boolean,
    val hasEditMeltaVik: Boolean,
    val avatarType: AvatarType,
    val roomTitle: String,
    val onAvatarClick: (AvatarType) -> Unit,
    val membersState: MutableState<List<RoomMember>>,
    val onSummaryClick: () -> Unit,
    val onEditRoom: () -> Unit,
    val sendFromProvider: ImmutableList<SendFrom>,
    val viewModel: MergedChatInfoViewModel,
    val defaultSendFromState: MutableState<SendFrom?>,
    val onSearchClick: () -> Unit,
    val showChatActions: Boolean,
    val onMuteToggle: (Boolean) -> Unit,
    val onPinToggle: (Boolean) -> Unit,
    val showAddToHome: Boolean,
    val onAppearanceClick: () -> Unit,
    val showBugReport: Boolean,
    val context: Context,
    val showSection: Boolean,
    val onNotifications: (Boolean) -> Unit,
    val isNotificationsOn: Boolean,
    val onNotificationsToggle: () -> Unit,
    val showExpiry: Boolean,
    val onExpiryChanged: (Boolean) -> Unit,
    val expiryDuration: Long?,
    val isEncrypted: Boolean,
    val expiryDurationProvider: ImmutableList<Long>,
    val messageExpiryType: MessageExpiryType,
    val isGroup: Boolean,
    val onExpiryPick: (Long?, MessageExpiryType) -> Unit,
    val showBypassDnd: Boolean,
    val onBypassDnd: () -> Unit,
    val showMerged: Boolean,
    val onMerged: () -> Unit,
    val onUnmerge: () -> Unit,
    val onBugReportClick: () -> Unit,
    val onLeaveChatClick: () -> Unit,
    val leaveChatTitle: String?,
    val onDeleteChat: () -> Unit,
) : LazyListScope.() -> Unit {
    // Items are emitted in the order written. Each fixed item uses a distinct string key so its
    // composition state survives recomposition and scrolling, and these keys must not collide with
    // any member id used as a key below.
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item(key = "header") {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Clicking the avatar passes back the same avatarType the header was built with.
                RoomInfoHeader(
                    avatarType = avatarType,
                    title = roomTitle,
                    onAvatarClick = { onAvatarClick(avatarType) },
                )
                val subtitle = stringResource(R.string.merged_chat_subtitle)
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }

        // The summary item is emitted even when hasSummary is false; it then composes nothing but
        // keeps its key in the list.
        lazyListScope.item(key = "summary") {
            if (hasSummary) {
                RoomInfoSummary(
                    membersState = membersState,
                    onClick = onSummaryClick,
                )
            }
        }

        // Members and the edit entry are added only with a summary, so with hasSummary false the
        // list goes straight from the empty summary item to the send-from picker.
        if (hasSummary) {
            // The value is read when the list is built, so the member rows reflect the list at
            // that moment, while each row also receives the state object itself.
            val members = membersState.value
            // Each member's id is its key, so two members sharing an id would break the lazy
            // list's unique-key rule. Every row gets the same isLastGroup value, hasEditMeltaVik.
            lazyListScope.items(members, key = { it.id }) { member ->
                DetailsMemberItemContent(
                    member = member,
                    isLastGroup = hasEditMeltaVik,
                    membersState = membersState,
                )
            }
            if (hasEditMeltaVik) {
                lazyListScope.item(key = "edit_room_union") {
                    RoomInfoEditRoom(
                        membersState = membersState,
                        onClick = onEditRoom,
                    )
                }
            }
        }

        lazyListScope.item(key = "default_send_from") {
            DefaultSendFrom(
                sendFromProvider = sendFromProvider,
                viewModel = viewModel,
                defaultSendFromState = defaultSendFromState,
            )
        }

        lazyListScope.item(key = "search") {
            RoomInfoSearch(
                onClick = onSearchClick,
            )
        }

        lazyListScope.item(key = "chat_actions") {
            ChatActionsList(
                showChatActions = showChatActions,
                onMuteToggle = onMuteToggle,
                onPinToggle = onPinToggle,
                showAddToHome = showAddToHome,
                onAppearanceClick = onAppearanceClick,
                showBugReport = showBugReport,
                context = context,
            )
        }

        lazyListScope.item(key = "bottom_section") {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // The notification sound row is composed only on API 31 (Android 12) and newer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    NotificationSoundRow(
                        checked = showSection,
                        onChange = onNotifications,
                    )
                }
                // The labs preference is read while this item composes; when it is off, the
                // notifications row is left out.
                if (LabsPrefs.chatLock.readValue()) {
                    NotificationsRow(
                        enabled = isNotificationsOn,
                        onToggle = onNotificationsToggle,
                    )
                }
                CollapseSocialPostsRow(
                    checked = showExpiry,
                    onToggle = onExpiryChanged,
                )
                // The row's enabled flag comes from isEncrypted, and onPick receives a nullable
                // duration together with an expiry type.
                MessageExpiryRow(
                    duration = expiryDuration,
                    enabled = isEncrypted,
                    durationProvider = expiryDurationProvider,
                    type = messageExpiryType,
                    isGroup = isGroup,
                    onPick = onExpiryPick,
                )
                // Shown only when showBypassDnd is false and the device runs API 30 or newer.
                if (!showBypassDnd && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    RoomInfoAction(
                        icon = rememberVectorPainter(BypassDndIcon()),
                        text = R.string.room_info_action_bubble_open,
                        onClick = { onBypassDnd() },
                    )
                }
                if (showMerged) {
                    RoomInfoAction(
                        icon = rememberVectorPainter(AddToHomeIcon()),
                        text = R.string.room_info_action_add_to_home_screen,
                        onClick = onMerged,
                    )
                }
                // The AndroidCustomization preference gates this row and is read on each
                // composition of the bottom section.
                if (AndroidCustomization.readValue()) {
                    RoomInfoAction(
                        icon = painterResource(R.drawable.icon_paintbrush),
                        text = R.string.pref_category_appearance,
                        onClick = onUnmerge,
                    )
                }
                // The bug-report row and the following row have no condition and appear in every
                // build of this section.
                RoomInfoAction(
                    icon = rememberVectorPainter(BugReportIcon()),
                    text = R.string.action_bug_report,
                    onClick = onBugReportClick,
                )
                RoomInfoAction(
                    icon = rememberVectorPainter(UnmergeIcon()),
                    text = R.string.action_unmerge_chats,
                    onClick = onLeaveChatClick,
                )
                // This row appears only when leaveChatTitle is null, empty or whitespace; any
                // other title hides it.
                if (leaveChatTitle.isNullOrBlank()) {
                    RoomInfoAction(
                        icon = rememberVectorPainter(LeaveChatIcon()),
                        text = R.string.room_info_action_leave_chat,
                        onClick = onDeleteChat,
                    )
                }
            }
        }
    }
}
