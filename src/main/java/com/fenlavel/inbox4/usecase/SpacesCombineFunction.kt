/*
 * Assembles the complete ordered inbox space list from five upstream values: the request state
 * pair, the network and bridge list items, the logged-in bridge account keys, the label spaces and
 * the Matrix spaces. Each list item is mapped by its subtype into a Network or a BridgeSpace
 * entry. For two of the subtypes, login status is checked against the key set. The parameter types
 * line up with the outputs of RequestStateFunction, PairSetMapCollector, LabelsFlatMapLatest and
 * RoomSpaceMapCollector.
 */
package com.fenlavel.inbox4.usecase

import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.inbox4.ui.components.buildDisambiguatedTitle
import com.fenlavel.inbox4.usecase.bridgeInfo
import com.fenlavel.inbox4.viewmodel.InboxSpace
import com.fenlavel.inbox4.viewmodel.computeNetworkMenuSourceForItem
import app.bridge.protocols.BeeperBridge

class SpacesCombineFunction {
    operator fun invoke(
        requestState: Pair<Boolean, Int>,
        spaceItems: List<InboxViewModel.SpaceListItem>,
        bridgeAccountKeys: Set<Pair<String, String>>,
        labelSpaces: List<InboxSpace>,
        matrixSpaces: List<InboxSpace.MatrixSpace>,
    ): List<InboxSpace> {
        // The pair holds the unread flag and the request count, as built by RequestStateFunction;
        // for example, (true, 3) yields a RequestsSpace with hasUnread true and totalRequests 3.
        val (hasUnread, count) = requestState
        // The result order is fixed: five builtin spaces, then one entry per space item in input
        // order, then labelSpaces, then matrixSpaces. With all inputs empty, the list still holds
        // the five builtins.
        return buildList<InboxSpace> {
            add(InboxSpace.BuiltinSpace.BuiltinInboxSpace)
            add(InboxSpace.BuiltinSpace.BuiltinArchiveSpace)
            add(InboxSpace.BuiltinSpace.BuiltinRemindersSpace)
            add(InboxSpace.BuiltinSpace.RequestsSpace(hasUnread = hasUnread, totalRequests = count))
            add(InboxSpace.BuiltinSpace.BuiltinLowPrioritySpace)
            // Every item adds exactly one entry, and duplicate items are not merged.
            spaceItems.forEach { item ->
                add(
                    when (item) {
                        is InboxViewModel.SpaceListItem.SpaceItem -> {
                            // A cloud item counts as logged in only when both ids are non-null and
                            // the pair is in the key set. For example, bridgeId "x" with a null
                            // accountId gives false, so hasBridgeError is true.
                            val isLoggedIn = item.chatNetworkItem.let { account ->
                                val bid = account.bridgeId; val aid = account.accountId
                                bid != null && aid != null && Pair(bid, aid) in bridgeAccountKeys
                            }
                            // Title and menu disambiguation both receive the whole spaceItems
                            // list, so these values can depend on the other items and not only on
                            // this one.
                            InboxSpace.Network(
                                protocols = item.bridgeInfo.protocolIds(),
                                sourceType = InboxSpace.NetworkSourceType.Cloud,
                                bridgeId = item.chatNetworkItem.bridgeId,
                                accountId = item.chatNetworkItem.accountId,
                                hasBridgeError = !isLoggedIn,
                                displayTitle = buildDisambiguatedTitle(item, spaceItems).text,
                                menuSourceDisambiguation = computeNetworkMenuSourceForItem(item, spaceItems),
                                drawerIconRes = item.bridgeInfo.getAppIcon(),
                                isBeeperNetwork = item.bridgeInfo == BeeperBridge,
                            )
                        }

                        is InboxViewModel.SpaceListItem.BridgeItem -> {
                            // Local bridge ids are used without null checks, so membership in the
                            // key set alone decides login state.
                            val isLoggedIn = Pair(
                                item.bridgeStateEntity.bridgeId,
                                item.bridgeStateEntity.accountId
                            ) in bridgeAccountKeys
                            InboxSpace.Network(
                                protocols = item.bridgeInfo.protocolIds(),
                                sourceType = InboxSpace.NetworkSourceType.Local,
                                bridgeId = item.bridgeStateEntity.bridgeId,
                                accountId = item.bridgeStateEntity.accountId,
                                hasBridgeError = !isLoggedIn,
                                displayTitle = buildDisambiguatedTitle(item, spaceItems).text,
                                menuSourceDisambiguation = computeNetworkMenuSourceForItem(item, spaceItems),
                                drawerIconRes = item.bridgeInfo.getAppIcon(),
                                avatarUrl = item.bridgeStateEntity.profile?.avatar,
                                isBeeperNetwork = item.bridgeInfo == BeeperBridge,
                            )
                        }

                        is InboxViewModel.SpaceListItem.BridgeSpaceItem -> {
                            // Bridge spaces are not checked against bridgeAccountKeys. A null
                            // title becomes "Unnamed Space", and a null protocol gives an empty
                            // protocols list.
                            val space = item.navigationItem
                            val bridgeType = space.bridgeName
                            val displayTitle = space.title ?: "Unnamed Space"
                            val protocol = space.protocol
                            // The prefix match ignores case, so "SlackGo" or "slack" both become a
                            // Cloud Network. Only this branch falls back to loginId when
                            // perBridgeAccountId is null.
                            if (bridgeType.startsWith("slack", ignoreCase = true)) {
                                InboxSpace.Network(
                                    protocols = listOfNotNull(protocol),
                                    sourceType = InboxSpace.NetworkSourceType.Cloud,
                                    bridgeId = bridgeType,
                                    accountId = space.perBridgeAccountId ?: space.loginId,
                                    networkId = space.id,
                                    displayTitle = displayTitle,
                                    drawerIconRes = item.bridgeInfo.getAppIcon(),
                                    avatarUrl = space.avatarUrl,
                                )
                            } else {
                                // Every other bridge name becomes a BridgeSpace, whose accountId
                                // may stay null.
                                InboxSpace.BridgeSpace(
                                    bridgeId = bridgeType,
                                    accountId = space.perBridgeAccountId,
                                    networkId = space.id,
                                    displayTitle = displayTitle,
                                    avatarUrl = space.avatarUrl,
                                    protocols = listOfNotNull(protocol),
                                )
                            }
                        }
                    }
                )
            }
        } + labelSpaces + matrixSpaces
    }
}
