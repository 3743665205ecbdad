/*
 * Builds the context menu for one inbox chat preview. InboxPreview reads five values from
 * composition locals and bundles them with the preview into InboxPreviewsState. It passes that
 * object as the content of MessageBubble, whose full-width box reports its measured height through
 * onHeightCalculated. InboxPreviewsState picks the rows from the preview's flags, the highlighted
 * argument and two datastore preferences, and draws each row with ActionItem or DimmedLabel, so
 * every ActionItem click posts to the pager view model. When composer.a0() returns a scope, all
 * three top-level composables store in it a restart object built from their original arguments.
 */
@file:JvmName("InboxComposablesKt")

package com.fenlavel.inbox4.ui


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.material3.g3_2
import androidx.compose.material3.li
import androidx.compose.material3.p2_2
import androidx.compose.material3.rk_2
import androidx.compose.material3.v9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.lowered.VectorPainterKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsTitleLambda
import com.fenlavel.chat.booper.connect.ui.list.ConnectNetworkListCallback
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.ComposeStateSaverHolder
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.inbox4.viewmodel.DeleteChatDialogViewModel
import com.fenlavel.inbox4.viewmodel.InboxPagerViewModel
import com.fenlavel.inbox4.viewmodel.ReminderDialogViewModel
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Alarm
import androidx.compose.material.icons.outlined.BugReport
import androidx.compose.material.icons.outlined.EditNotifications
import androidx.compose.material.icons.outlined.Inbox
import androidx.compose.material.icons.outlined.LowPriority
import androidx.compose.material.icons.outlined.MarkChatUnread
import androidx.compose.material.icons.outlined.NotificationsActive
import androidx.compose.material.icons.outlined.NotificationsOff
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.inbox4.viewmodel.PreviewAction
import locals.InboxLocals
import app.inbox.InboxPreview
import spacing.Spacers
import theme.AppTextStyles

/**
 * Wraps the chat's menu rows in MessageBubble with no outer modifier, fillWidth true and all three
 * paddings 0f. The highlighted argument reaches InboxPreviewsState as remindersEnabled, so it
 * alone decides whether Remind me appears for a chat with no due or overdue reminder.
 */
fun InboxPreview(
    inboxPreview: InboxPreview,
    highlighted: Boolean,
    onHeightCalculated: (Int) -> Unit,
    parentComposer: Composer,
    changed: Int
) {
    val composer = parentComposer.i(820160075)
    // Each argument adds one of two bit values to changed: 4 or 2 for inboxPreview, from
    // composer.D, and 32 or 16 for highlighted, from composer.c. The combined value feeds
    // composer.s; when that returns false, only composer.H() runs and no rows are built.
    val dirty = (if (composer.D(inboxPreview)) 4 else 2) or changed or (if (composer.c(highlighted)) 32 else 16)
    if (composer.s(dirty and 1, (dirty and 0x93) != 146)) {
        val viewModel = composer.Q(InboxLocals.LocalInboxPagerViewModel)
        // The label names (id -> name) for a mute's source come from the chat list view model.
        val searchViewModel = composer.Q(locals.LocalChatListViewModel)
        val deleteChatDialogViewModel = composer.Q(InboxLocals.LocalDeleteChatDialogViewModel)
        val reminderDialogViewModel = composer.Q(InboxLocals.LocalReminderDialogViewModel)
        val composeStateSaver = composer.Q(ComposeStateSaverHolder.LocalComposeStateSaver)
        // InboxPreviewsState receives this state, made from the pager view model's pagerState, as
        // showDeleteChat, so the Delete chat row follows its value. searchState is the state whose
        // value is read as the label-name map.
        val pagerState = androidx.compose.runtime.o_2.c(viewModel.pagerState, composer, 0)
        val searchState = androidx.compose.runtime.o_2.c(searchViewModel.velsaVio, composer, 0)
        // Passed on as lowPriorityAllowed. A removed preview never gets the RemoveLowPriority or
        // SetLowPriority rows, and with LabelsV1Pref off it gets MoveToInbox only when archived
        // and not pinned.
        val inInbox = !inboxPreview.isRemoved
        MessageBubbleKt.MessageBubble(
            null,
            true,
            onHeightCalculated,
            0.0f,
            0.0f,
            0.0f,
            androidx.compose.runtime.internal.k_2.c(
                -2131605058,
                InboxPreviewsState(
                    inboxPreview,
                    viewModel,
                    inInbox,
                    reminderDialogViewModel,
                    highlighted,
                    composeStateSaver,
                    deleteChatDialogViewModel,
                    searchState,
                    pagerState
                ),
                composer
            ),
            composer,
            1573296,
            57
        )
    } else {
        composer.H()
    }
    // The restart object keeps the original changed value, not dirty, together with the three
    // arguments.
    val scope = composer.a0()
    if (scope != null) {
        scope.d = InboxPreviewRestart(inboxPreview, highlighted, onHeightCalculated, changed)
    }
}

/**
 * Draws one menu row: the text, a spacer, then the icon. itemHeight 48 is used both in the row
 * modifier and for the spacer, and clicks reach onClick through a remembered
 * ConnectNetworkListCallback wrapper. The enabled flag goes into the z_2.c modifier call and also
 * picks the text and icon colors.
 */
fun ActionItem(
    icon: Any?,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    parentComposer: Composer,
    changed: Int,
    defaults: Int
) {
    var enabled = enabled
    val composer = parentComposer.i(205560278)
    var dirty = changed or (if (composer.D(icon)) 4 else 2) or (if (composer.O(text)) 32 else 16)
    // When defaults has the 4 bit set, enabled counts as omitted: dirty gets 0x180 instead of the
    // composer.c result, and inside the body enabled is forced to true. The rows in this file
    // always call with defaults 0, so the flag they pass is kept.
    val enabledDefault = defaults and 4
    dirty = if (enabledDefault != 0) {
        dirty or 0x180
    } else {
        dirty or (if (composer.c(enabled)) 256 else 128)
    }
    dirty = dirty or (if (composer.D(onClick)) 2048 else 1024)
    if (composer.s(dirty and 1, (dirty and 0x493) != 1170)) {
        if (enabledDefault != 0) {
            enabled = true
        }
        // dimmedColor starts as the color scheme's q value passed to e0_2.c with 0.38. A disabled
        // row keeps it for both text and icon. An enabled row draws its text in e0_2.m and
        // reassigns dimmedColor to g3_2.a_6's value before drawing the icon. Example: a pinned
        // chat's Archive row has enabled false, so its text and icon both get this color.
        var dimmedColor = androidx.compose.ui.graphics.e0_2.c(composer.Q(p2_2.a).q, 0.38f, 0.0f, 0.0f, 0.0f, 14)
        val itemHeight = 48f
        val companion = Modifier.a_2.c
        val modifier = SizeKt.e(SizeKt.g(companion, itemHeight), 1.0f)
        // The wrapper is rebuilt only when dirty's onClick bits equal 2048 or the slot still holds
        // the Composer.a_2.a marker; otherwise the stored ConnectNetworkListCallback is reused.
        val onClickChanged = (dirty and 0x1c00) == 2048
        var onClickBlock = composer.B()
        if (onClickChanged || onClickBlock === Composer.a_2.a) {
            onClickBlock = ConnectNetworkListCallback(5, onClick)
            composer.t(onClickBlock)
        }
        @Suppress("UNCHECKED_CAST")
        val clickableModifier = androidx.compose.foundation.z_2.c(14, modifier, onClickBlock as () -> Unit, null, enabled)
        val iconSize = 24f
        val paddedModifier = r2_2.j(clickableModifier, iconSize, 0.0f, 16f, 0.0f, 10)
        val rowPolicy = a3_2.a(androidx.compose.foundation.layout.k_2.a, androidx.compose.ui.d_2.a_2.k, composer, 48)
        val compositeKeyHash = composer.T.hashCode()
        val localMap = composer.T()
        val materializedModifier = ComposedModifierKt.c(composer, paddedModifier)
        val factory = ComposeUiNode.Companion.b
        // The text, spacer and icon are all emitted between composer.G() here and composer.Y(true)
        // near the end. Inside that span, each composer.P(...) is matched by composer.Y(false) in
        // the same branch.
        composer.G()
        if (composer.S) {
            composer.u(factory)
        } else {
            composer.r()
        }
        w3_2.d(composer, ComposeUiNode.Companion.g, rowPolicy)
        w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
        w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
        w3_2.c(composer, ComposeUiNode.Companion.j)
        w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier)
        if (!(1.0f > 0.0)) {
            z0.a_2.a("invalid weight; must be greater than zero")
        }
        val weight = androidx.compose.foundation.layout.a2_2(1.0f, true)
        val textStyle = AppTextStyles.resolve(composer.Q(rk_2.a).i)
        li.b(
            text, weight, if (enabled) androidx.compose.ui.graphics.e0_2.m else dimmedColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0,
            0, null, textStyle, composer, dirty shr 3 and 0xe, 0, 131064
        )
        Spacers.spacer(composer, SizeKt.s(companion, itemHeight))
        val painter: Painter
        // The icon is either a drawable resource id or a vector image
        if (icon is Int) {
            composer.P(-363371700)
            painter = l2.b_2.a(icon, composer, dirty and 0xe)
        } else {
            composer.P(-363370660)
            painter = VectorPainterKt.c(icon as androidx.compose.ui.graphics.vector.c_2, composer)
        }
        composer.Y(false)
        val iconModifier = SizeKt.o(companion, iconSize)
        if (enabled) {
            composer.P(-363364615)
            dimmedColor = composer.Q(g3_2.a_6).a
            composer.Y(false)
        } else {
            composer.P(-363364193)
            composer.Y(false)
        }
        v9_2.a(painter, null, iconModifier, dimmedColor, composer, 0 or 0x1b0, 0)
        composer.Y(true)
    } else {
        composer.H()
    }
    val scope = composer.a0()
    if (scope != null) {
        scope.d = ActionItemRestart(icon, text, enabled, onClick, changed, defaults)
    }
}

/**
 * Lays out a row like ActionItem's, with the same 48 height modifier, the same 24/16 padding
 * arguments and the same row policy. It holds only the text, always drawn in the 0.38 color. Its
 * click block, androidx.compose.material.u0_2(15), depends on no argument, so it is created the
 * first time the slot is empty and reused afterwards. Rows uses it for the mute-source line under
 * Unmute.
 */
fun DimmedLabel(text: String, parentComposer: Composer, changed: Int) {
    val composer = parentComposer.i(-1869757522)
    val dirty = changed or (if (composer.O(text)) 4 else 2)
    if (composer.s(dirty and 1, (dirty and 3) != 2)) {
        val dimmedColor = androidx.compose.ui.graphics.e0_2.c(composer.Q(p2_2.a).q, 0.38f, 0.0f, 0.0f, 0.0f, 14)
        val modifier = SizeKt.e(SizeKt.g(Modifier.a_2.c, 48f), 1.0f)
        val remembered = composer.B()
        val empty = Composer.a_2.a
        val interactionSource = (if (remembered === empty)
            androidx.camera.camera2.internal.a1_2.i(composer) else remembered) as androidx.compose.foundation.interaction.i_2
        var onClickBlock = composer.B()
        if (onClickBlock === empty) {
            onClickBlock = androidx.compose.material.u0_2(15)
            composer.t(onClickBlock)
        }
        @Suppress("UNCHECKED_CAST")
        val paddedModifier = r2_2.j(
            androidx.compose.foundation.z_2.b(modifier, interactionSource, null, false, null, onClickBlock as () -> Unit, 28),
            24f, 0.0f, 16f, 0.0f, 10
        )
        val rowPolicy = a3_2.a(androidx.compose.foundation.layout.k_2.a, androidx.compose.ui.d_2.a_2.k, composer, 48)
        val compositeKeyHash = composer.T.hashCode()
        val localMap = composer.T()
        val materializedModifier = ComposedModifierKt.c(composer, paddedModifier)
        val factory = ComposeUiNode.Companion.b
        composer.G()
        if (composer.S) {
            composer.u(factory)
        } else {
            composer.r()
        }
        w3_2.d(composer, ComposeUiNode.Companion.g, rowPolicy)
        w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
        w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
        w3_2.c(composer, ComposeUiNode.Companion.j)
        w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier)
        li.b(
            text, null, dimmedColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
            AppTextStyles.resolve(composer.Q(rk_2.a).i), composer, dirty and 0xe, 0, 131066
        )
        composer.Y(true)
    } else {
        composer.H()
    }
    val scope = composer.a0()
    if (scope != null) {
        scope.d = ChatAccountsTitleLambda(text, changed) as (androidx.compose.runtime.Composer, Int) -> Unit
    }
}

// The context menu's card (com.fenlavel.ui.ContextMenu, as the lowered call draws it) in a box of
// the full width that reports its measured height.
private object MessageBubbleKt {
    /**
     * A null modifier falls back to plain Modifier, and fillWidth true adds fillMaxWidth.
     * onSizeChanged passes it.height, in pixels, to onHeightCalculated after the first measure and
     * on each later size change. The 8dp vertical padding sits inside the box, so the reported
     * height includes 16dp of padding. Example: a 200px menu card at density 2 reports 232.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun MessageBubble(
        modifier: Modifier?,
        fillWidth: Boolean,
        onHeightCalculated: (Int) -> Unit,
        startPadding: Float,
        endPadding: Float,
        topPadding: Float,
        content: androidx.compose.runtime.internal.ComposableLambda,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        androidx.compose.runtime.lowered.runComposable(composer, 0) {
            val box = (modifier ?: Modifier).then(if (fillWidth) Modifier.fillMaxWidth() else Modifier)
            androidx.compose.foundation.layout.Box(box.onSizeChanged { onHeightCalculated(it.height) }) {
                com.fenlavel.ui.ContextMenu(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    // The rows through the lambda's own invoke: a cast to Function3 threw (the runtime's
                    // lambda does not pass Kotlin's arity check).
                    content.invoke(this, currentComposer, 0)
                }
            }
        }
    }
}

/**
 * The chat context menu's rows (ActionItem, DimmedLabel for a mute's source) for one preview: a
 * favorite gets pin, reminder and mark read/unread only; each row posts its PreviewAction to the
 * pager view model (the reminder and delete rows open their dialogs; View hidden events then opens
 * the chat with its hidden events shown).
 */
private class InboxPreviewsState(
    private val chat: InboxPreview,
    private val viewModel: InboxPagerViewModel,
    private val lowPriorityAllowed: Boolean,
    private val reminderViewModel: ReminderDialogViewModel,
    private val remindersEnabled: Boolean,
    private val navigator: BeeperNavigationState,
    private val deleteChatViewModel: DeleteChatDialogViewModel,
    private val searchState: androidx.compose.runtime.State<*>,
    private val showDeleteChat: androidx.compose.runtime.State<Boolean>,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The composer argument is cast to Composer, so any other value throws ClassCastException.
     * Rows() then runs inside runComposable, and Unit is returned because Function3 must yield a
     * value.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        androidx.compose.runtime.lowered.runComposable(composer as Composer, 0) { Rows() }
        return Unit
    }

    @androidx.compose.runtime.Composable
    private fun Rows() {
        val c = currentComposer
        fun item(icon: Any, text: String, enabled: Boolean = true, action: () -> Unit) =
            ActionItem(icon, text, enabled, action, c, 0, 0)
        // post builds the PreviewAction for this chat while composing, but sends it to
        // viewModel.post only when the returned lambda runs on click.
        fun post(action: com.fenlavel.inbox4.viewmodel.PreviewAction): () -> Unit = { viewModel.post(action) }
        // pin is computed once and used by both branches. Pinned and unpinned chats share pin_24px
        // and differ only in the text and in posting Unpin or Pin.
        val pin = if (chat.isPinned) {
            Triple(R.drawable.pin_24px, stringResource(R.string.action_unpin), post(PreviewAction.Unpin(chat)))
        } else {
            Triple(R.drawable.pin_24px, stringResource(R.string.action_pin), post(PreviewAction.Pin(chat)))
        }
        // showReminder and the delete row both post PreviewAction.Dismiss to the pager view model
        // first, and only then ask their dialog view model to show.
        val showReminder: () -> Unit = {
            viewModel.post(PreviewAction.Dismiss)
            reminderViewModel.onEvent(com.fenlavel.inbox4.viewmodel.ReminderDialogEvent.Show(chat))
        }
        if (chat.isFavorite) {
            item(pin.first, pin.second, action = pin.third)
            // Unlike the non-favorite branch, a favorite whose reminder is due but not overdue
            // gets only Remind me here, with no Dismiss row. An overdue favorite gets Edit
            // reminder with the EditNotifications icon.
            if (chat.isReminderOverdue || chat.isReminderDue || remindersEnabled) {
                item(
                    if (chat.isReminderOverdue) Icons.Outlined.EditNotifications else Icons.Outlined.Alarm,
                    stringResource(if (chat.isReminderOverdue) R.string.action_edit_reminder else R.string.action_remind_me),
                    action = showReminder,
                )
            }
            ReadRow(::item, ::post)
            return
        }
        if (!chat.isArchivedNotPinned) {
            // A pinned chat still gets Archive, but disabled, because enabled is !chat.isPinned. A
            // chat that is archived and not pinned gets Unarchive or MoveToInbox further down
            // instead.
            item(R.drawable.archive_24px, stringResource(R.string.action_archive), !chat.isPinned, post(PreviewAction.Archive(chat)))
        }
        item(pin.first, pin.second, action = pin.third)
        // With LabelsV1Pref on, leaving low priority and unarchiving are separate rows; with it
        // off, one "move to inbox" row covers both.
        if (com.fenlavel.datastore.readValue(com.fenlavel.datastore.LabelsV1Pref)) {
            if (lowPriorityAllowed && chat.isLowPrio) {
                item(Icons.Outlined.Inbox, stringResource(R.string.action_remove_from_low_priority), action = post(PreviewAction.RemoveLowPriority(chat)))
            }
            if (chat.isArchivedNotPinned) {
                item(R.drawable.archive_24px, stringResource(R.string.action_unarchive), action = post(PreviewAction.Unarchive(chat)))
            }
        } else if ((lowPriorityAllowed && chat.isLowPrio) || chat.isArchivedNotPinned) {
            item(Icons.Outlined.Inbox, stringResource(R.string.action_move_to_inbox), action = post(PreviewAction.MoveToInbox(chat)))
        }
        // Only non-removed chats that are not already low priority get SetLowPriority, so it never
        // appears together with RemoveLowPriority.
        if (lowPriorityAllowed && !chat.isLowPrio) {
            item(Icons.Outlined.LowPriority, stringResource(R.string.action_move_to_low_priority), action = post(PreviewAction.SetLowPriority(chat)))
        }
        // Dismiss appears for due or overdue reminders; editing is offered only when overdue.
        if (chat.isReminderOverdue || chat.isReminderDue) {
            item(Icons.Outlined.NotificationsOff, stringResource(R.string.action_dismiss_reminder), action = post(PreviewAction.CancelReminder(chat)))
        }
        // Example: an overdue reminder gives Dismiss, then Edit reminder. A due-only reminder
        // gives Dismiss, then Remind me if remindersEnabled. With neither, Remind me appears only
        // when remindersEnabled.
        if (chat.isReminderOverdue) {
            item(Icons.Outlined.EditNotifications, stringResource(R.string.action_edit_reminder), action = showReminder)
        } else if (remindersEnabled) {
            item(Icons.Outlined.Alarm, stringResource(R.string.action_remind_me), action = showReminder)
        }
        ReadRow(::item, ::post)
        // The chat's mute state (ChatContextMenu reads it as isReadOnly, which the preview's mapping fills with the room's read-only flag).
        if (chat.isMuted) {
            // Unmute is enabled only when the room mute is the sole reason; else the source shows.
            val reasons = chat.muteReasons
            // Examples: reasons [RoomMute] enables Unmute. Reasons that are null, empty, or
            // [RoomMute, a SpaceLabel] give false, so Unmute is disabled and the source lookup
            // below runs.
            val onlyRoomMute = reasons?.singleOrNull() == app.chatpreview.MuteReason.RoomMute
            item(Icons.Outlined.NotificationsActive, stringResource(R.string.action_unmute), onlyRoomMute, post(PreviewAction.Unmute(chat)))
            if (!onlyRoomMute) {
                val labels = reasons?.mapNotNull { (it as? app.chatpreview.MuteReason.SpaceLabel)?.spaceId }
                // One label with a known name is named; otherwise the count is shown.
                val labelName = labels?.singleOrNull()?.let { (searchState.value as? Map<*, *>)?.get(it) as String? }
                val source = if (labelName != null) {
                    stringResource(R.string.inbox4_muted_by_label, labelName)
                } else if (!labels.isNullOrEmpty()) {
                    androidx.compose.ui.res.pluralStringResource(R.plurals.inbox4_muted_by_labels, labels.size, labels.size)
                } else if (reasons?.any { it is app.chatpreview.MuteReason.NetworkAccount } == true) {
                    stringResource(R.string.inbox4_muted_by_account_settings)
                } else {
                    null
                }
                if (source != null) DimmedLabel(source, c, 0)
            }
        } else {
            item(R.drawable.mute_24px, stringResource(R.string.action_mute), action = post(PreviewAction.Mute(chat)))
        }
        if (com.fenlavel.datastore.readValue(com.fenlavel.datastore.ShowDeveloperToolsPreference)) {
            // navigator is the value read from ComposeStateSaverHolder.LocalComposeStateSaver. The
            // route uses chat.id.toString(), while the delete dialog below gets chat.roomId.
            item(Icons.Outlined.BugReport, stringResource(R.string.action_view_hidden_events)) {
                viewModel.post(PreviewAction.ViewHiddenEvents(chat))
                navigator.navigate(ConversationDestination(chat.id.toString(), showHiddenEvents = true))
            }
        }
        if (showDeleteChat.value) {
            item(R.drawable.delete_24px, stringResource(R.string.room_info_action_delete_chat)) {
                viewModel.post(PreviewAction.Dismiss)
                deleteChatViewModel.post(com.fenlavel.inbox4.viewmodel.DeleteDialogAction.Show(chat.roomId, false))
            }
        }
    }

    /**
     * chat.isUnreadOrMarked() alone picks the row. True gives Mark as read with the
     * mark_chat_read_24px drawable; false gives Mark as unread with a vector icon. Both rows are
     * enabled.
     */
    @androidx.compose.runtime.Composable
    private fun ReadRow(item: (Any, String, Boolean, () -> Unit) -> Unit, post: (PreviewAction) -> () -> Unit) {
        if (chat.isUnreadOrMarked()) {
            item(R.drawable.mark_chat_read_24px, stringResource(R.string.action_mark_as_read), true, post(PreviewAction.MarkRead(chat)))
        } else {
            item(Icons.Outlined.MarkChatUnread, stringResource(R.string.action_mark_as_unread), true, post(PreviewAction.MarkUnread(chat)))
        }
    }
}
