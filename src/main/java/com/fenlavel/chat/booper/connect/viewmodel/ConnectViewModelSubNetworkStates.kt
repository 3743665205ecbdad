/*
 * Converts each network's sub-network load result into visibility rows for the UI. Every key and
 * load state is kept, and only successful lists are rewritten.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import chatlist.ruleForKey
import com.fenlavel.chat.booper.connect.model.SubNetworkVisibilityInfo
import com.fenlavel.chat.booper.connect.ui.sheet.ChatListVisibility
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel.DynamicLoadState
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel.SubNetworkMetadata

/**
 * The visibility map wins for a key. For example, key k mapped to ShowDms yields ShowDms even if
 * the stored rule for k is ALL, because the stored rule is consulted only when the map has no
 * entry.
 */
internal suspend fun buildSubNetworkStates(
  source: Map<String, DynamicLoadState<List<SubNetworkMetadata>>>,
  visibility: Map<String, ChatListVisibility>,
): Map<String, DynamicLoadState<List<SubNetworkVisibilityInfo>>> {
  // Keys are unchanged. A network whose list is still Loading, or failed with Error, keeps that
  // state in the output.
  return source.mapValues { (_, state) ->
    when (state) {
      is DynamicLoadState.Success ->
        DynamicLoadState.Success(
          state.data.map { subNetwork ->
            SubNetworkVisibilityInfo(
              id = subNetwork.id,
              name = subNetwork.name,
              // Falls back to the stored rule when no visibility is known for the key.
              visibility =
                visibility[subNetwork.chatListVisibilityKey]
                  ?: ruleForKey(subNetwork.chatListVisibilityKey).asChatListVisibility(),
              enabled = subNetwork.enabled,
              accountKey = subNetwork.accountKey,
              chatListVisibilityKey = subNetwork.chatListVisibilityKey,
              canToggle = subNetwork.canToggle,
            )
          }
        )
      is DynamicLoadState.Error -> state
      DynamicLoadState.Loading -> DynamicLoadState.Loading
    }
  }
}
