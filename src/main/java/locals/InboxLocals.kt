package locals

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.fenlavel.inbox4.viewmodel.ChatListViewModel
import com.fenlavel.inbox4.viewmodel.DeleteChatDialogViewModel
import com.fenlavel.inbox4.viewmodel.InboxContextMenuViewModel
import com.fenlavel.inbox4.viewmodel.InboxPagerViewModel
import com.fenlavel.inbox4.viewmodel.InboxToolbarViewModel
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionsViewModel
import com.fenlavel.inbox4.viewmodel.PopoversViewModel
import com.fenlavel.inbox4.viewmodel.ReminderDialogViewModel

// The inbox's view models, as the inbox screen's host provides them to the inbox's composables.

val LocalChatListViewModel: ProvidableCompositionLocal<ChatListViewModel> =
    staticCompositionLocalOf { error("No ChatListViewModel provided") }

val LocalInboxContextMenuViewModel: ProvidableCompositionLocal<InboxContextMenuViewModel> =
    staticCompositionLocalOf { error("No InboxContextMenuViewModel provided") }

internal val LocalInboxToolbarViewModel: ProvidableCompositionLocal<InboxToolbarViewModel> =
    staticCompositionLocalOf { error("No InboxToolbarViewModel provided") }

/** The toolbar view model's local, under the name the inbox screen, its menu and space bar give it. */
internal val LocalInboxViewModel: ProvidableCompositionLocal<InboxToolbarViewModel> get() = LocalInboxToolbarViewModel

val LocalPopoversViewModel: ProvidableCompositionLocal<PopoversViewModel> =
    staticCompositionLocalOf { error("No PopoversViewModel provided") }

val LocalDeleteChatDialogViewModel: ProvidableCompositionLocal<DeleteChatDialogViewModel> =
    staticCompositionLocalOf { error("No DeleteChatDialogViewModel provided") }

val LocalReminderDialogViewModel: ProvidableCompositionLocal<ReminderDialogViewModel> =
    staticCompositionLocalOf { error("No ReminderDialogViewModel provided") }

val LocalInboxPagerViewModel: ProvidableCompositionLocal<InboxPagerViewModel> =
    staticCompositionLocalOf { error("No InboxPagerViewModel provided") }

val LocalMergeChatSuggestionsViewModel: ProvidableCompositionLocal<MergeChatSuggestionsViewModel> =
    staticCompositionLocalOf { error("No MergeChatSuggestionsViewModel provided") }

/** The same locals, as the lowered inbox composables name them. */
object InboxLocals {
    val LocalInboxPagerViewModel get() = locals.LocalInboxPagerViewModel
    val LocalMergeChatSuggestionsViewModel get() = locals.LocalMergeChatSuggestionsViewModel
    val LocalDeleteChatDialogViewModel get() = locals.LocalDeleteChatDialogViewModel
    val LocalReminderDialogViewModel get() = locals.LocalReminderDialogViewModel
    internal val LocalInboxViewModel get() = locals.LocalInboxToolbarViewModel
}
