package com.fenlavel.inbox4.usecase

import app.bridge.protocols.BridgeSpec
import app.bridge.protocols.DefaultBridge
import com.fenlavel.bridge.BridgeType
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel.SpaceListItem
import com.fenlavel.database.persistent.bridges.Profile
import com.fenlavel.extensions.BridgeNetworks

/**
 * The network a drawer entry belongs to: a cloud network's own spec, a local bridge's by its
 * bridge id (the bridge type's name), a bridge space's by its protocol.
 */
val SpaceListItem.bridgeInfo: BridgeSpec
    get() = when (this) {
        is SpaceListItem.SpaceItem -> chatNetworkItem.network
        is SpaceListItem.BridgeItem ->
            BridgeType.fromTypeName(bridgeStateEntity.bridgeId)?.let { BridgeType.getConnector(it) } ?: DefaultBridge
        is SpaceListItem.BridgeSpaceItem -> BridgeNetworks.fromProtocol(navigationItem.protocol)
    }

/** The account the entry stands for (a bridge space's per-bridge account). */
val SpaceListItem.accountId: String?
    get() = when (this) {
        is SpaceListItem.SpaceItem -> chatNetworkItem.accountId
        is SpaceListItem.BridgeItem -> bridgeStateEntity.accountId
        is SpaceListItem.BridgeSpaceItem -> navigationItem.perBridgeAccountId
    }

/**
 * The entry's title as the spaces menu tells entries apart: a network's or local bridge's bridge
 * id (a self-hosted one starts "sh-"), a bridge space's own title.
 */
val SpaceListItem.title: String?
    get() = when (this) {
        is SpaceListItem.SpaceItem -> chatNetworkItem.bridgeId
        is SpaceListItem.BridgeItem -> bridgeStateEntity.bridgeId
        is SpaceListItem.BridgeSpaceItem -> navigationItem.title
    }

/** The protocol ids a network serves (the keys of its feature sets). */
fun BridgeSpec.protocolIds(): List<String> = getFeatures().keys.map { it.id }

/** A bridge login's shown name: its profile name, else its username, phone or email. */
fun bridgeProfileDisplayName(profile: Profile): String? =
    profile.name ?: profile.username ?: profile.phone ?: profile.email
