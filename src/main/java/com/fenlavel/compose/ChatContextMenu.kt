/*
 * Builds the long-press action menu for one inbox chat. It picks which actions to show from the
 * chat's own flags (pinned, archived, low priority, reminder, unread, muted, limited actions),
 * from the capability booleans the caller passes in, and from two stored preferences. Every item
 * passes the same chat to its matching callback. Most items call onAction first, but the two
 * reminder-editing items call only onEditReminder. Chats with limited actions get a reduced set of
 * pin, reminder and mark-as-read items. The hidden-events item depends only on the developer-tools
 * preference, so it can appear for either kind of chat.
 */
package com.fenlavel.compose

import androidx.compose.runtime.Composable
import com.fenlavel.android.R
import com.fenlavel.datastore.LabelsV1Pref
import com.fenlavel.datastore.ShowDeveloperToolsPreference
import com.fenlavel.datastore.rememberPref
import devtools.HiddenEventsIcons
import app.inbox.InboxPreview
import reminders.ReminderIcons
import strings.asStringResource

@Composable
fun ChatContextMenu(
    chat: InboxPreview,
    onAction: () -> Unit,

    onArchive: (InboxPreview) -> Unit,
    onPin: (InboxPreview) -> Unit,
    onUnpin: (InboxPreview) -> Unit,

    showLowPriority: Boolean,
    onRemoveFromLowPriority: (InboxPreview) -> Unit,
    onUnarchive: (InboxPreview) -> Unit,
    onMoveToInbox: (InboxPreview) -> Unit,
    onMoveToLowPriority: (InboxPreview) -> Unit,

    onDismissReminder: (InboxPreview) -> Unit,
    onEditReminder: (InboxPreview) -> Unit,
    canRemindMe: Boolean,

    onMarkAsRead: (InboxPreview) -> Unit,
    onMarkAsUnread: (InboxPreview) -> Unit,

    onUnmute: (InboxPreview) -> Unit,
    onMute: (InboxPreview) -> Unit,

    canDeleteChat: Boolean,
    onDeleteChat: (InboxPreview) -> Unit,

    onViewHiddenEvents: (InboxPreview) -> Unit,
) {
    // The chat and onAction are handed to ContextMenu as well as being captured by every item
    // closure below.
    ContextMenu(chat, onAction) {
        // The else branch drops the archive, low-priority, mute and delete items entirely.
        if (!chat.hasLimitedActions) {
            // A pinned chat gets no archive item, so the user must unpin it before it can be
            // archived.
            if (!chat.isArchived && !chat.isPinned) {
                ChatActionItem(
                    icon = R.drawable.archive_24px,
                    label = R.string.action_archive.asStringResource(),
                    onAction = { onAction(); onArchive(chat) },
                )
            }
            // Exactly one of pin or unpin is always shown, chosen by isPinned.
            if (chat.isPinned) {
                ChatActionItem(
                    icon = R.drawable.pin_24px,
                    label = R.string.action_unpin.asStringResource(),
                    onAction = { onAction(); onUnpin(chat) },
                )
            } else {
                ChatActionItem(
                    icon = R.drawable.pin_24px,
                    label = R.string.action_pin.asStringResource(),
                    onAction = { onAction(); onPin(chat) },
                )
            }
            // The labels preference switches between two ways of leaving low priority or the
            // archive. For example, take an archived low-priority chat with showLowPriority true.
            // With labels on it shows both "remove from low priority" and "unarchive". With labels
            // off it shows a single "move to inbox".
            val labelsEnabled = rememberPref(LabelsV1Pref)
            if (labelsEnabled) {
                if (showLowPriority && chat.isLowPrio) {
                    ChatActionItem(
                        icon = R.drawable.inbox_24,
                        label = R.string.action_remove_from_low_priority.asStringResource(),
                        onAction = { onAction(); onRemoveFromLowPriority(chat) },
                    )
                }
                if (chat.isArchived) {
                    ChatActionItem(
                        icon = R.drawable.archive_24px,
                        label = R.string.action_unarchive.asStringResource(),
                        onAction = { onAction(); onUnarchive(chat) },
                    )
                }
            } else {
                // Since && binds tighter than ||, this reads (showLowPriority && isLowPrio) ||
                // isArchived, so an archived chat gets "move to inbox" even when showLowPriority
                // is false.
                if (showLowPriority && chat.isLowPrio || chat.isArchived) {
                    ChatActionItem(
                        icon = R.drawable.inbox_24,
                        label = R.string.action_move_to_inbox.asStringResource(),
                        onAction = { onAction(); onMoveToInbox(chat) },
                    )
                }
            }
            // This check is outside the labels split, so an archived chat that is not low priority
            // can show both "move to inbox" and "move to low priority".
            if (showLowPriority && !chat.isLowPrio) {
                ChatActionItem(
                    icon = R.drawable.low_priority_24px,
                    label = R.string.action_move_to_low_priority.asStringResource(),
                    onAction = { onAction(); onMoveToLowPriority(chat) },
                )
            }
            // The dismiss item needs only one of the two checks, so a chat where hasReminder() is
            // false can still show it when canDismissReminder() is true.
            if (chat.hasReminder() || chat.canDismissReminder()) {
                ChatActionItem(
                    icon = R.drawable.reminder_delete,
                    label = R.string.action_dismiss_reminder.asStringResource(),
                    onAction = { onAction(); onDismissReminder(chat) },
                )
            }
            // An existing reminder takes precedence: edit is shown and canRemindMe is ignored;
            // remind-me appears only when there is no reminder.
            if (chat.hasReminder()) {
                ChatActionItem(
                    icon = R.drawable.reminder_edit,
                    label = R.string.action_edit_reminder.asStringResource(),
                    onAction = { onEditReminder(chat) },
                )
            } else if (canRemindMe) {
                ChatActionItem(
                    icon = ReminderIcons.get(),
                    label = R.string.action_remind_me.asStringResource(),
                    onAction = { onEditReminder(chat) },
                )
            }
            // Non-limited chats always get exactly one of mark-as-read or mark-as-unread, chosen
            // by hasUnread().
            if (chat.hasUnread()) {
                ChatActionItem(
                    icon = R.drawable.mark_chat_read_24px,
                    label = R.string.action_mark_as_read.asStringResource(),
                    onAction = { onAction(); onMarkAsRead(chat) },
                )
            } else {
                ChatActionItem(
                    icon = R.drawable.mark_unread_24px,
                    label = R.string.action_mark_as_unread.asStringResource(),
                    onAction = { onAction(); onMarkAsUnread(chat) },
                )
            }
            // Exactly one of mute or unmute is shown, chosen by isMuted.
            if (chat.isMuted) {
                ChatActionItem(
                    icon = R.drawable.unmute_24px,
                    label = R.string.action_unmute.asStringResource(),
                    onAction = { onAction(); onUnmute(chat) },
                )
            } else {
                ChatActionItem(
                    icon = R.drawable.mute_24px,
                    label = R.string.action_mute.asStringResource(),
                    onAction = { onAction(); onMute(chat) },
                )
            }
            // Whether a chat may be deleted is decided by the caller; nothing on the chat itself
            // is checked.
            if (canDeleteChat) {
                ChatActionItem(
                    icon = R.drawable.delete_24px,
                    label = R.string.room_info_action_delete_chat.asStringResource(),
                    onAction = { onAction(); onDeleteChat(chat) },
                )
            }
        } else {
            // Limited chats only offer pinning, reminders and mark-as-read.
            if (chat.isPinned) {
                ChatActionItem(
                    icon = R.drawable.pin_24px,
                    label = R.string.action_unpin.asStringResource(),
                    onAction = { onAction(); onUnpin(chat) },
                )
            } else {
                ChatActionItem(
                    icon = R.drawable.pin_24px,
                    label = R.string.action_pin.asStringResource(),
                    onAction = { onAction(); onPin(chat) },
                )
            }
            // For limited chats a single item covers reminders: its icon and label switch on
            // hasReminder(), and it always opens onEditReminder. There is no separate dismiss item
            // in this branch.
            if (chat.hasReminder() || chat.canDismissReminder() || canRemindMe) {
                ChatActionItem(
                    icon = if (chat.hasReminder()) R.drawable.reminder_edit else ReminderIcons.get(),
                    label = if (chat.hasReminder()) R.string.action_edit_reminder.asStringResource() else R.string.action_remind_me.asStringResource(),
                    onAction = { onEditReminder(chat) },
                )
            }
            // Limited chats have no mark-as-unread counterpart, so a chat with nothing unread
            // shows no read-state item.
            if (chat.hasUnread()) {
                ChatActionItem(
                    icon = R.drawable.mark_chat_read_24px,
                    label = R.string.action_mark_as_read.asStringResource(),
                    onAction = { onAction(); onMarkAsRead(chat) },
                )
            }
        }
        // This check sits outside the hasLimitedActions split, so the item is added after either
        // set of actions.
        if (rememberPref(ShowDeveloperToolsPreference)) {
            ChatActionItem(
                icon = HiddenEventsIcons.get(),
                label = R.string.action_view_hidden_events.asStringResource(),
                onAction = { onAction(); onViewHiddenEvents(chat) },
            )
        }
    }
}
