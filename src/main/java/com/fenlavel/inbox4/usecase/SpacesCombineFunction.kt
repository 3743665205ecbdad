package com.fenlavel.inbox4.usecase

import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.inbox4.ui.components.buildDisambiguatedTitle
import com.fenlavel.inbox4.viewmodel.InboxSpace
import com.fenlavel.inbox4.viewmodel.resolveNetworkMenuSource
import app.bridge.protocols.BeeperBridge
import protocols.protocolIds

/**
 * Builds the full space list in a fixed order: five built-in spaces, then one entry per spaceItems
 * element in its order, then labelSpaces, then matrixSpaces.
 */
class SpacesCombineFunction {
    operator fun invoke(
        requestState: Pair<Boolean, Int>,
        spaceItems: List<InboxViewModel.SpaceListItem>,
        bridgeAccountKeys: Set<Pair<String, String>>,
        labelSpaces: List<InboxSpace>,
        matrixSpaces: List<InboxSpace.MatrixSpace>,
    ): List<InboxSpace> {
        val (hasUnread, count) = requestState
        return buildList<InboxSpace> {
            add(InboxSpace.BuiltinSpace.BuiltinInboxSpace)
            add(InboxSpace.BuiltinSpace.BuiltinArchiveSpace)
            add(InboxSpace.BuiltinSpace.BuiltinRemindersSpace)
            // The unread flag and count come straight from the RequestStateFunction pair, so this
            // space shows the full candidate count.
            add(InboxSpace.BuiltinSpace.RequestsSpace(isUnread = hasUnread, count = count))
            add(InboxSpace.BuiltinSpace.BuiltinLowPrioritySpace)
            spaceItems.forEach { item ->
                add(
                    when (item) {
                        is InboxViewModel.SpaceListItem.SpaceItem -> {
                            // A cloud account with a null bridge id or account id counts as logged
                            // out instead of being looked up.
                            val isLoggedIn = item.account.let { account ->
                                val bid = account.bridgeId; val aid = account.accountId
                                bid != null && aid != null && Pair(bid, aid) in bridgeAccountKeys
                            }
                            InboxSpace.NetworkSpace(
                                protocol = item.bridgeInfo.protocolIds(),
                                sourceType = InboxSpace.NetworkSourceType.Cloud,
                                bridgeName = item.title,
                                accountId = item.account.accountId,
                                isLoggedIn = isLoggedIn,
                                displayTitle = buildDisambiguatedTitle(item, spaceItems).title,
                                menuTitle = resolveNetworkMenuSource(item, spaceItems),
                                networkAvatar = item.bridgeInfo.appIcon,
                                isBeeper = item.bridgeInfo == BeeperBridge,
                            )
                        }

                        is InboxViewModel.SpaceListItem.BridgeItem -> {
                            val isLoggedIn = Pair(
                                item.login.bridgeId,
                                item.login.accountId
                            ) in bridgeAccountKeys
                            InboxSpace.NetworkSpace(
                                protocol = item.bridgeInfo.protocolIds(),
                                sourceType = InboxSpace.NetworkSourceType.Local,
                                bridgeName = item.title,
                                accountId = item.login.accountId,
                                isLoggedIn = isLoggedIn,
                                displayTitle = buildDisambiguatedTitle(item, spaceItems).title,
                                menuTitle = resolveNetworkMenuSource(item, spaceItems),
                                networkAvatar = item.bridgeInfo.appIcon,
                                avatarUrl = item.login.profile?.avatar,
                                isBeeper = item.bridgeInfo == BeeperBridge,
                            )
                        }

                        is InboxViewModel.SpaceListItem.BridgeSpaceItem -> {
                            val space = item.space
                            val bridgeType = space.bridgeName
                            // A space with no title falls back to fixed placeholder text.
                            val displayTitle = space.title ?: "Unnamed Space"
                            val protocol = space.protocol
                            // The prefix match ignores case, so "Slack" and "slack-anything" both
                            // become Cloud network spaces keyed by spaceId. Here the account id
                            // falls back to loginId when perBridgeAccountId is null. Other bridges
                            // keep a null perBridgeAccountId as is.
                            if (bridgeType.startsWith("slack", ignoreCase = true)) {
                                InboxSpace.NetworkSpace(
                                    protocol = listOf(protocol),
                                    sourceType = InboxSpace.NetworkSourceType.Cloud,
                                    bridgeName = bridgeType,
                                    accountId = space.perBridgeAccountId ?: space.loginId,
                                    spaceId = space.id,
                                    displayTitle = displayTitle,
                                    networkAvatar = item.bridgeInfo.appIcon,
                                    avatarUrl = space.avatarUrl,
                                )
                            } else {
                                InboxSpace.BridgeSpace(
                                    bridgeType = bridgeType,
                                    perBridgeAccountId = space.perBridgeAccountId,
                                    spaceId = space.id,
                                    spaceTitle = displayTitle,
                                    avatarUrl = space.avatarUrl,
                                    protocol = listOf(protocol),
                                )
                            }
                        }
                    }
                )
            }
        } + labelSpaces + matrixSpaces
    }
}
