/*
 * Builds the inbox drawer's list of spaces, returning it with a flag that says whether the
 * override order matches the chat list rules order. Each group is sorted, then inserted in front
 * of the groups collected before it, and duplicate keys are dropped. Bridge spaces are checked
 * against the known bridge states or networks and logged, but none are removed. The result is then
 * ordered by the override order, or else by the rules order.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel.SpaceListItem
import com.fenlavel.compose.search.view.ChatNetworkItem
import com.fenlavel.database.persistent.bridges.LocalBridgeStateEntity
import com.fenlavel.inbox.BridgeSpaceNavigationItem
import com.google.android.gms.internal.mlkit_code_scanner.ad_2
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import qs.Logger2
import app.chatlist.ChatListRulesEntity
import app.bridge.protocols.BeeperBridge

internal suspend fun InboxViewModel.orderedBridgeAndBridgeSpacesItems(
    chatListRules: ChatListRulesEntity?,
    networks: ImmutableList<ChatNetworkItem>?,
    deviceStates: List<LocalBridgeStateEntity>,
    bridges: List<BridgeSpaceNavigationItem>,
    overrideOrder: List<String>?,
): Pair<ImmutableList<SpaceListItem>, Boolean> {
  val beeperBridge = BeeperBridge
  val spaceListItems = mutableListOf<SpaceListItem>()

  // A default ChatNetworkItem goes in first, so it stays last before the final ordering.
  spaceListItems.add(SpaceListItem.SpaceItem(ChatNetworkItem()))

  // A null networks list gives an empty group, and networks with id "slackgo" or equal to
  // BeeperBridge are left out.
  val networkNodes =
      networks
          .orEmpty()
          .filter { it.network.getNetworkId() != "slackgo" && it.network != beeperBridge }
          .map { SpaceListItem.SpaceItem(it) }
          .sortedWith(ItemNameComparator())
  // Each later group goes in front of the items collected so far
  spaceListItems.addAll(0, networkNodes)

  val unsetupBridgeItems =
      deviceStates
          .filter {
            // Only states for the current session's device count, and bridge ids starting with
            // "slack" are excluded.
            it.deviceId == beeperSdk.currentSession().value.deviceId &&
                listOf("SETUP", "ERROR").contains(it.deviceState) &&
                !it.bridgeId.startsWith("slack")
          }
          .map { SpaceListItem.BridgeItem(it) }
          .sortedWith(ItemIdComparator())

  // Before the final sort the order is: bridge spaces, then unset-up bridges, then networks, then
  // the default item.
  spaceListItems.addAll(0, unsetupBridgeItems)

  val bridgeSpaces =
      bridges
          .filter { it.protocol != null }
          .map { SpaceListItem.BridgeSpaceItem(it) }

  // Each item is returned unchanged, so this pass only logs.
  val sanityCheckedBridgeSpaces =
      bridgeSpaces.map { item ->
        val roomBridgeId = item.navigationItem.id
        val roomLoginId = item.navigationItem.loginId
        val roomAccountId = item.navigationItem.perBridgeAccountId
        val roomName = item.navigationItem.bridgeName

        // The account id falls back to the login id, and a null id matches a state with any
        // account.
        val stateAccountId = item.navigationItem.perBridgeAccountId ?: item.navigationItem.loginId
        val title = item.title
        // A bridge space is suspicious when no matching bridge state or network is known for it
        val isSusKnownBridge =
            if (title != null && ad_2.v(title)) {
              deviceStates.none { s ->
                s.bridgeId == title && (s.accountId == stateAccountId || stateAccountId == null)
              }
            } else if ((title == null || !ad_2.x(title)) && networks != null) {
              networks.none { s ->
                s.bridgeId == title && (s.accountId == stateAccountId || stateAccountId == null)
              }
            } else {
              false
            }
        if (isSusKnownBridge) {
          // The name is logged only when ad_2.x fails on the title. Otherwise it becomes
          // "redacted[n]", where n is the name length or "null".
          val safeBridgeName =
              (if (title != null && !ad_2.x(title)) roomName else null)
                  ?: "redacted[${roomName?.length}]"
          Logger2.instance
              .also { it.tag("BridgeSpaceSanity") }
              .warn(
                  "Did not find expected bridge state for bridge space: n=$safeBridgeName i=$roomBridgeId, b=$title, a=$roomAccountId, l=$roomLoginId",
              )
          // Loads every room for each suspicious space, keeping those with the same network id,
          // account and login.
          val sampleRooms = roomDao.getAllRoomEntities().filter {
            it.network?.id == roomBridgeId && it.accountId == roomAccountId && it.loginId == roomLoginId
          }
          Logger2.instance
              .also { it.tag("BridgeSpaceSanity") }
              .warn("Sample rooms: [${sampleRooms.joinToString { "r=${it.roomId}/t=${it.type}/bt=${it.bridgeRoomType}/b=${it.bridgeName}/a=${it.accountId}/l=${it.loginId}" }}]")
        } else {
          Logger2.instance
              .also { it.tag("BridgeSpaceSanity") }
              .info(
                  "Unsuspicious bridge space r=${item.key}/b=${item.navigationItem.protocol}/a=$roomAccountId/l=$roomLoginId",
              )
        }
        item
      }

  val sortedBridgeSpaces =
      sanityCheckedBridgeSpaces.sortedWith(ItemPositionComparator())

  spaceListItems.addAll(0, sortedBridgeSpaces)

  val distinctItems = mutableSetOf<String>()
  // add returns false for a repeated key, so the first occurrence is kept. Because of the front
  // insertion, a bridge space wins over a network with the same key.
  val distinctSpaceListItems = spaceListItems.filter { distinctItems.add(it.key) }
  if (distinctSpaceListItems.size < spaceListItems.size) {
    Logger2.instance.also { it.tag("DrawerOrder") }.error(
        "Items to show yielded some duplicates! [${spaceListItems.joinToString()}]",
    )
  }

  val chatListRulesSpaces = chatListRules?.data?.order
  val networkIds =
      distinctSpaceListItems
          .map { it.subtitle }
          .toSet()
  // Either order being null gives false. With rules [a, b, c] and subtitles {a, c}, an override of
  // [a, c] gives true and [c, a] gives false.
  val orderMatchAfterPosFiltering =
      if (overrideOrder == null || chatListRulesSpaces == null) {
        false
      } else {
        overrideOrder == chatListRulesSpaces.filter { networkIds.contains(it) }
      }

  // The override order wins; with neither order, the insertion order is kept.
  val order = overrideOrder ?: chatListRulesSpaces

  // sortedWith is stable, so items at the same position keep their relative order. This includes
  // items missing from the order, which all get Int.MAX_VALUE.
  val finalSpaces =
      (order?.let { distinctSpaceListItems.sortedWith(OrderedItemComparator(it)) }
          ?: distinctSpaceListItems).toImmutableList()

  Logger2.instance.also { it.tag("DrawerOrder") }
      .debug("orderedBridgeAndBridgeSpacesItems: ${finalSpaces.map { it.subtitle }} (using order: $order)")

  return finalSpaces to orderMatchAfterPosFiltering
}
