package androidx.compose.foundation.text

import android.content.Context
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.lowered.a
import androidx.compose.ui.platform.ClipboardManager
import choices.ChoiceGroup
import coil3.compose.AsyncImagePainter
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsAction
import com.fenlavel.chat.booper.connect.ui.chataccounts.showAccountDetails
import com.fenlavel.chat.booper.connect.viewmodel.AccountScreenNavState
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind
import com.fenlavel.chat.booper.ui.navigation.Navigator
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountsDestination as ChatAccountManagementEntry
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountManagementEntryAction
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination
import com.fenlavel.conversation.ui.components.lightbox.FsvItem
import com.fenlavel.conversation.ui.components.lightbox.TransformState
import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.LocalMedia as AttachmentPreview
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerStateHolder as AttachmentsController
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerState as AttachmentsState
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CommandSuggestion
import com.fenlavel.database.persistent.bridges.BridgeAccount
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.inbox4.viewmodel.InboxAction
import com.fenlavel.inbox4.viewmodel.ChatListViewModel
import com.fenlavel.ui.hideKeyboard
import com.fenlavel.util.AppUtils
import logging.Log
import options.OptionCallbacks
import wrapped.Wrapper

// App cases of the R8-merged holder i3_2 that nothing constructs, kept out of the build
// (excluded.txt): they name classes and members that no file of the tree holds (choices.ChoiceGroup,
// options.OptionCallbacks, showAccountDetails, ChatAccountsAction's kind 3 with an action,
// bridges.BridgeAccount, wrapped.Wrapper, lightbox.FsvItem, commands.CommandSuggestion).
// i3_2.kt keeps the other cases.
class i3_2Unbuilt(@JvmField val d: Any?, @JvmField val c: Int, @JvmField val f: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (c) {
            3 -> {
                val callbacks = d as OptionCallbacks
                val choice = f as ChoiceGroup.Choice
                callbacks.onOption.invoke(choice.value)
                return Unit
            }
            4 -> return showAccountDetails(d as ConnectViewModel, f as AccountScreenNavState.AccountDetails)
            10 -> {
                val callback = d as (Any?) -> Unit
                val action = f as () -> Unit
                callback.invoke(ChatAccountsAction(3, action))
                return Unit
            }
            12 -> {
                val navigate = d as (Any?) -> Unit
                val account = f as BridgeAccount
                val action = ChatAccountManagementEntryAction.VIEW_ACCOUNT
                navigate.invoke(ChatAccountManagementEntry(action, account.bridgeId, account.accountId))
                return Unit
            }
            13 -> {
                (d as (Any?) -> Unit).invoke((f as Wrapper).value)
                return Unit
            }
            15 -> {
                (d as (Any?) -> Unit).invoke((f as MutableState<*>).value as FsvItem)
                return Unit
            }
            18 -> {
                AppUtils.copyToClipboard(d as Context, "Command", (f as CommandSuggestion).text.toString())
                return Unit
            }
        }
        return Unit
    }
}
