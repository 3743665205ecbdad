/*
 * Builds the long-press context menu for a single inbox chat as a composable ColumnScope lambda.
 * Each row is an item call with an icon, a text and a click action that forwards the captured chat
 * to an InboxPagerViewModel method. Favorite chats get a reduced menu: pin or unpin, reminder and
 * mark as read. Other chats can also get archive, low-priority moves, read toggling, mute state,
 * hidden events and delete. Which rows appear is decided on every composition from the chat's
 * flags, from preferences read through readValue and from the two State values, so changes to
 * accountNames or showDeleteChat recompose the menu.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.chatpreview.MuteReason
import hiddenevents.HiddenEventsIcons
import reminders.ReminderIcons
import app.inbox.InboxPreview
import com.fenlavel.android.R
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.datastore.LabelsV1Pref
import com.fenlavel.datastore.ShowDeveloperToolsPreference
import com.fenlavel.datastore.readValue
import com.fenlavel.inbox4.viewmodel.DeleteChatDialogViewModel
import com.fenlavel.inbox4.viewmodel.InboxPagerViewModel
import com.fenlavel.inbox4.viewmodel.ReminderDialogViewModel

internal class ChatContextMenu(
    private val chat: InboxPreview,
    private val viewModel: InboxPagerViewModel,
    private val lowPriorityAllowed: Boolean,
    private val reminderViewModel: ReminderDialogViewModel?,
    private val remindersEnabled: Boolean,
    private val navigator: BeeperNavigationState?,
    private val deleteChatViewModel: DeleteChatDialogViewModel,
    private val accountNames: State<Map<String, String?>>,
    private val showDeleteChat: State<Boolean>,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {
        // Only used by the favorites branch.
        val reminderEditIcon = R.drawable.reminder_edit

        val isFavorite = chat.isFavorite
        val muteReasons = chat.muteReasons
        val isLowPriority = chat.isLowPrio
        val isPinned = chat.isPinned

        // The favorites branch leaves out archive, low priority, mute, hidden events and delete.
        if (!isFavorite) {
            if (!chat.isArchivedNotPinned) {
                // A pinned chat still shows Archive, but with enabled set to false.
                item(
                    icon = R.drawable.archive_24px,
                    text = stringResource(R.string.action_archive),
                    enabled = !isPinned
                ) {
                    viewModel.archiveChat(chat)
                }
            }
            if (isPinned) {
                item(R.drawable.pin_24px, stringResource(R.string.action_unpin)) {
                    viewModel.unpinChat(chat)
                }
            } else {
                item(R.drawable.pin_24px, stringResource(R.string.action_pin)) {
                    viewModel.pinChat(chat)
                }
            }
            // With LabelsV1Pref on, leaving low priority and leaving the archive are separate
            // rows. With it off, one Move to inbox row calling unlowPrioChat covers both cases.
            // For example, an archived chat with the preference off shows Move to inbox rather
            // than Unarchive.
            if (readValue(LabelsV1Pref)) {
                if (lowPriorityAllowed && isLowPriority) {
                    item(R.drawable.inbox_24, stringResource(R.string.action_remove_from_low_priority)) {
                        viewModel.removeFromLowPriority(chat)
                    }
                }
                if (chat.isArchivedNotPinned) {
                    item(R.drawable.archive_24px, stringResource(R.string.action_unarchive)) {
                        viewModel.unarchiveChat(chat)
                    }
                }
            } else if ((lowPriorityAllowed && isLowPriority) || chat.isArchivedNotPinned) {
                item(R.drawable.inbox_24, stringResource(R.string.action_move_to_inbox)) {
                    viewModel.unlowPrioChat(chat)
                }
            }

            // Offered only where low priority is allowed and the chat is not already there.
            if (lowPriorityAllowed && !isLowPriority) {
                item(R.drawable.low_priority_24px, stringResource(R.string.action_move_to_low_priority)) {
                    viewModel.lowPrioChat(chat)
                }
            }

            // Dismiss appears for both due and overdue reminders, but Edit appears only for
            // overdue ones. A due but not overdue chat therefore shows Dismiss and, if reminders
            // are enabled, also Remind me.
            if (chat.isReminderOverdue || chat.isReminderDue) {
                item(R.drawable.reminder_delete, stringResource(R.string.action_dismiss_reminder)) {
                    viewModel.removeReminder(chat)
                }
            }
            if (chat.isReminderOverdue) {
                item(R.drawable.reminder_edit, stringResource(R.string.action_edit_reminder)) {
                    // Edit and Remind me both call setReminderChat with the same dialog model,
                    // which may be null.
                    viewModel.setReminderChat(chat = chat, model = reminderViewModel)
                }
            } else if (remindersEnabled) {
                item(ReminderIcons.reminderIcon(), stringResource(R.string.action_remind_me)) {
                    viewModel.setReminderChat(chat = chat, model = reminderViewModel)
                }
            }

            // Exactly one of the two read-state rows is always shown.
            if (chat.isUnreadOrMarked()) {
                item(R.drawable.mark_chat_read_24px, stringResource(R.string.action_mark_as_read)) {
                    viewModel.markAsReadChat(chat)
                }
            } else {
                item(R.drawable.mark_unread_24px, stringResource(R.string.action_mark_as_unread)) {
                    viewModel.markAsUnreadChat(chat)
                }
            }

            // A null or empty reason list falls through to the Mute row.
            if (muteReasons?.any() == true) {
                // Unmute is only enabled when the room mute is the sole reason; otherwise the source is shown instead.
                val onlyMuteReasonIsRoomMute =
                    muteReasons?.toList()?.singleOrNull() == MuteReason.RoomMute
                item(R.drawable.unmute_24px, stringResource(R.string.action_unmute), onlyMuteReasonIsRoomMute) {
                    viewModel.unmuteChat(chat)
                }
                if (!onlyMuteReasonIsRoomMute) {
                    // The SpaceLabel space ids are looked up in accountNames. One id with a
                    // non-null name gives the single-label text. Otherwise the plural text uses
                    // the id count, so two space labels yield count 2. Without space labels, any
                    // NetworkAccount reason gives the account-settings text; if neither applies,
                    // no label is added.
                    val muteReasonLabel = run {
                        val accName = accountNames.value

                        val labels = muteReasons
                            ?.map { (it as? MuteReason.SpaceLabel)?.spaceId }
                            ?.filterNotNull()

                        if (!labels.isNullOrEmpty()) {
                            val label =
                                labels
                                    .singleOrNull()
                                    ?.let(accName::get)
                            // A single id with no entry, or with a null name, lands in the plural
                            // branch with count 1.
                            if (label != null) {
                                stringResource(R.string.inbox4_muted_by_label, label)
                            } else {
                                pluralStringResource(
                                    R.plurals.inbox4_muted_by_labels,
                                    labels.size, labels.size
                                )
                            }
                        } else if (muteReasons?.any { it is MuteReason.NetworkAccount } == true) {
                            stringResource(R.string.inbox4_muted_by_account_settings)
                        } else null
                    }

                    if (muteReasonLabel != null) {
                        label(muteReasonLabel)
                    }

                }
            } else {
                item(R.drawable.mute_24px, stringResource(R.string.action_mute)) {
                    viewModel.muteChat(chat)
                }
            }

            // Shown only while the developer tools preference is on; the navigator passed along
            // may be null.
            if (readValue(ShowDeveloperToolsPreference)) {
                item(
                    HiddenEventsIcons.hiddenEventsIcon(),
                    stringResource(R.string.action_view_hidden_events),
                ) {
                    viewModel.openHiddenEvents(chat, navigator)
                }
            }

            // The click hands both the chat and deleteChatViewModel to setDeleteChat.
            if (showDeleteChat.value) {
                item(R.drawable.delete_24px, stringResource(R.string.room_info_action_delete_chat)) {
                    viewModel.setDeleteChat(
                        chat = chat,
                        model = deleteChatViewModel,
                    )
                }
            }
        } else {
            if (isPinned) {
                item(R.drawable.pin_24px, stringResource(R.string.action_unpin)) {
                    viewModel.unpinChat(chat)
                }
            } else {
                item(R.drawable.pin_24px, stringResource(R.string.action_pin)) {
                    viewModel.pinChat(chat)
                }
            }

            // A single reminder row with no Dismiss option. For example, with isReminderDue true,
            // isReminderOverdue false and remindersEnabled false, the row still shows Remind me
            // with reminderIcon.
            if (chat.isReminderOverdue || chat.isReminderDue || remindersEnabled) {
                val iconRes =
                    if (chat.isReminderOverdue) reminderEditIcon else ReminderIcons.reminderIcon()
                val labelRes =
                    if (chat.isReminderOverdue) R.string.action_edit_reminder else R.string.action_remind_me

                item(iconRes, stringResource(labelRes)) {
                    viewModel.setReminderChat(chat = chat, model = reminderViewModel)
                }
            }
            // Favorites get no Mark as unread row, so a read favorite shows nothing here.
            if (chat.isUnreadOrMarked()) {
                item(R.drawable.mark_chat_read_24px, stringResource(R.string.action_mark_as_read)) {
                    viewModel.markAsReadChat(chat)
                }
            }
        }
    }
}
