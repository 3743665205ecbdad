package com.fenlavel.chat.booper.connect.ui.chataccounts

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.fenlavel.chat.booper.connect.ui.sheet.ChatListVisibility
import com.fenlavel.chat.booper.connect.ui.sheet.DeleteAction
import com.fenlavel.chat.booper.connect.viewmodel.AccountScreenNavState
import com.fenlavel.chat.booper.connect.viewmodel.ConnectEvent
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel

/** The account details' "delete from this device": the view model disconnects the account's local bridge. */
internal fun deleteLocalBridge(details: AccountScreenNavState.AccountDetails, viewModel: ConnectViewModel, confirmation: MutableState<Any?>) =
    deleteBridge(details, viewModel, confirmation, DeleteAction.DELETE_LOCAL)

/** The account details' "delete everywhere": the view model deletes all of the local bridge's data. */
internal fun deleteBridgeAll(details: AccountScreenNavState.AccountDetails, viewModel: ConnectViewModel, confirmation: MutableState<Any?>) =
    deleteBridge(details, viewModel, confirmation, DeleteAction.DELETE_ALL_LOCAL)

// The confirmation that asked closes; without an account there is nothing to delete.
private fun deleteBridge(details: AccountScreenNavState.AccountDetails, viewModel: ConnectViewModel, confirmation: MutableState<Any?>, action: DeleteAction) {
    confirmation.value = false
    val account = details.info.account ?: return
    viewModel.handle(ConnectEvent.DeleteBridge(details.info.chatNetwork, account, action))
}

/**
 * The chat accounts screen's warning sheet closes: it hides, and once hidden (or the hide is
 * cancelled) the warning it showed is cleared.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun dismissSheet(sheetState: SheetState, warning: MutableState<Any?>, scope: CoroutineScope) {
    scope.launch { sheetState.hide() }.invokeOnCompletion { warning.value = null }
}

/**
 * A sub-network's inbox visibility chosen in the account details (the choice's index among hide,
 * direct chats only and all chats; none chosen changes nothing).
 */
internal fun setInboxVisibility(viewModel: ConnectViewModel, details: AccountScreenNavState.AccountDetails, subspaceId: String, choice: Int?) {
    val visibility = listOf(ChatListVisibility.DoNotShow, ChatListVisibility.ShowDms, ChatListVisibility.ShowAll).getOrNull(choice ?: return) ?: return
    viewModel.handle(ConnectEvent.ChangeInboxVisibility(details.info.key, details.info.account?.accountId, subspaceId, visibility))
}
