/*
 * Helpers for the connect screen: they map a stored chat-list rule to the sheet's visibility
 * choice, expose a bridge account's status flow as Compose state, and map data inside a load
 * state.
 */
@file:JvmName("ConnectViewModelKt")

package com.fenlavel.chat.booper.connect.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenlavel.chat.booper.connect.model.BridgeManagementInfo
import com.fenlavel.chat.booper.connect.model.BridgeStatus
import com.fenlavel.chat.booper.connect.ui.sheet.ChatListVisibility
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel.DynamicLoadState
import com.fenlavel.database.persistent.inboxrules.ChatListVisibilityRule

/**
 * There is no else branch, so a new rule constant stops compilation until it is mapped here; for
 * example, DM_ONLY becomes ShowDms.
 */
internal fun ChatListVisibilityRule.asChatListVisibility(): ChatListVisibility =
  when (this) {
    ChatListVisibilityRule.ALL -> ChatListVisibility.ShowAll
    ChatListVisibilityRule.DM_ONLY -> ChatListVisibility.ShowDms
    ChatListVisibilityRule.NONE -> ChatListVisibility.DoNotShow
  }

@Composable
fun ConnectViewModel.collectBridgeAccountStatus(managedAccount: BridgeManagementInfo): State<BridgeStatus> {
  // Keyed on the account, so the flow is rebuilt only when the account changes, not on every
  // recomposition.
  val flow = remember(managedAccount) { followBridgeAccountStatus(managedAccount) }
  return flow.collectAsStateWithLifecycle()
}

/**
 * Only Success data is transformed; Error and Loading carry no data and pass through.
 */
private inline fun <T, R> DynamicLoadState<T>.mapSuccess(
  transform: (T) -> R,
): DynamicLoadState<R> =
  when (this) {
    is DynamicLoadState.Success -> DynamicLoadState.Success(transform(data))
    is DynamicLoadState.Error -> this
    DynamicLoadState.Loading -> DynamicLoadState.Loading
  }
