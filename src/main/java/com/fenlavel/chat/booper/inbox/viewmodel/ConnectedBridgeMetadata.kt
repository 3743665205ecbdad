/*
 * Builds an immutable snapshot of the bridge accounts that are set up and of what each connected
 * one can do for contact lookup and chat creation. Factory.create turns bridge account states into
 * per-account metadata. It then checks each connected account's provisioning capabilities, keyed
 * by bridge id, to sort the account into phone, email and chat-creation groups. The lookup lists
 * feed requiredNetworks and optionalNetworks, while all keeps every account, connected or not, so
 * a changed state means calling create again.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.chat.booper.bridges.api.ProvisioningCapabilities
import com.fenlavel.database.persistent.bridges.BridgeAccountState
import com.fenlavel.database.persistent.bridges.BridgeStateEvent
import com.fenlavel.database.persistent.bridges.RemoteStateEvent
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.collections.immutable.toPersistentSet

/**
 * The default instance has no accounts and empty chat-creation sets, which is what
 * ConnectedBridgeContactState holds before any lookup.
 */
data class ConnectedBridgeMetadata(
    val all: ImmutableList<ConnectedBridgeAccountMetadata> = persistentListOf(),
    val connectedBridgeAccountIds: ImmutableMap<String, ImmutableSet<String>> = persistentMapOf(),
    val supportsAllPhones: ImmutableList<ConnectedBridgeAccountMetadata> = persistentListOf(),
    val supportsPhoneLookup: ImmutableList<ConnectedBridgeAccountMetadata> = persistentListOf(),
    val supportsEmailLookup: ImmutableList<ConnectedBridgeAccountMetadata> = persistentListOf(),
    val supportsGroupChatCreation: ImmutableSet<String?> = persistentSetOf(),
    val supportsDirectChatCreation: ImmutableSet<String?> = persistentSetOf()
) {
    /** The lookup accounts, each with the identifier scheme it looks up (tel: or mailto:). */
    val requiredNetworks: List<Pair<String, ConnectedBridgeAccountMetadata>>
        get() = supportsPhoneLookup.map { "tel:" to it } + supportsEmailLookup.map { "mailto:" to it }

    /** The accounts that take any phone number: their networks are invented without a lookup. */
    val optionalNetworks: List<Pair<String, ConnectedBridgeAccountMetadata>>
        get() = supportsAllPhones.map { "tel:" to it }

    object Factory {
        /**
         * Capabilities are found by bridge id, so accounts on one bridge share them; an account
         * that is not connected, or whose bridge has no entry, stays in all but joins no support
         * group.
         */
        fun create(
            activeBridges: ArrayList<BridgeAccountState>,
            capabilitiesState: Map<String, ProvisioningCapabilities>
        ): ConnectedBridgeMetadata {
            // Multiple-accounts counts accounts of the same network type, and multiple-bridges
            // counts distinct bridge ids of that type: two type-X accounts on b1 give true and
            // false, while one on b1 and one on b2 give true and true. isConnected needs both
            // remote CONNECTED and bridge RUNNING, so a null state gives false.
            val connectedBridgeAccountMetadata =
                activeBridges.map { bridge ->
                    ConnectedBridgeAccountMetadata(
                        bridgeId = bridge.bridgeID,
                        accountId = bridge.accountID,
                        protocolId = bridge.bridge.type,
                        accountDisplayName = bridge.displayName,
                        networkHasMultipleAccountsSetup =
                            activeBridges.count { it.bridge.type == bridge.bridge.type } > 1,
                        networkHasMultipleBridgesSetup =
                            activeBridges
                                .filter { it.bridge.type == bridge.bridge.type }
                                .distinctBy { it.bridgeID }
                                .count() > 1,
                        accountPhone = bridge.profile?.phone,
                        accountEmail = bridge.profile?.email,
                        accountUsername = bridge.profile?.username,
                        isConnected =
                            bridge.state?.state == RemoteStateEvent.CONNECTED &&
                                bridge.bridge.state == BridgeStateEvent.RUNNING
                    )
                }

            val bridgesWithPhoneSupport = mutableListOf<ConnectedBridgeAccountMetadata>()
            val bridgesWithPhoneLookup = mutableListOf<ConnectedBridgeAccountMetadata>()
            val bridgesWithEmailLookupSupport = mutableListOf<ConnectedBridgeAccountMetadata>()
            // These ids always count as supporting chat creation.
            val bridgesWithGroupChatCreationSupport = mutableListOf("hungryserv", "beeper", "", null)
            val bridgesWithDirectChatCreationSupport = mutableListOf("hungryserv", "beeper", "", null)

            connectedBridgeAccountMetadata.forEach {
                val isConnected = it.isConnected
                val bridgeId = it.bridgeId
                if (isConnected) {
                    val capabilities = capabilitiesState[bridgeId]
                    if (capabilities != null) {
                        val allPhones = capabilities.resolveIdentifier.anyPhone
                        // Lookup is dropped when any phone is accepted, so an account with both
                        // anyPhone and lookupPhone lands only in supportsAllPhones.
                        val phoneLookupAllowed =
                            capabilities.resolveIdentifier.lookupPhone && !allPhones
                        val emailLookupAllowed = capabilities.resolveIdentifier.lookupEmail
                        // Null or empty groupCreation means no group creation.
                        val groupCreationAllowed = !capabilities.groupCreation.isNullOrEmpty()
                        val directCreationAllowed = capabilities.resolveIdentifier.createDm
                        // Bridge ids are added once per capable account, and the set built at the
                        // end removes the repeats.
                        if (directCreationAllowed) bridgesWithDirectChatCreationSupport.add(bridgeId)
                        if (allPhones) bridgesWithPhoneSupport.add(it)
                        else if (phoneLookupAllowed) bridgesWithPhoneLookup.add(it)
                        // Email lookup is independent of the phone choice, so one account can sit
                        // in a phone list and in supportsEmailLookup.
                        if (emailLookupAllowed) bridgesWithEmailLookupSupport.add(it)
                        if (groupCreationAllowed) bridgesWithGroupChatCreationSupport.add(bridgeId)
                    }
                }
            }

            // Every bridge seen keeps a key, even with no connected account: b1 with a1 connected
            // and a2 not maps to {a1}, and a bridge with none connected maps to an empty set.
            return ConnectedBridgeMetadata(
                all = connectedBridgeAccountMetadata.toPersistentList(),
                connectedBridgeAccountIds =
                    connectedBridgeAccountMetadata
                        .groupBy { it.bridgeId }
                        .mapValues { it.value.mapNotNull { a -> a.accountId.takeIf { a.isConnected } }.toPersistentSet() }.toPersistentMap(),
                supportsAllPhones = bridgesWithPhoneSupport.toPersistentList(),
                supportsPhoneLookup = bridgesWithPhoneLookup.toPersistentList(),
                supportsEmailLookup = bridgesWithEmailLookupSupport.toPersistentList(),
                supportsGroupChatCreation = bridgesWithGroupChatCreationSupport.toPersistentSet(),
                supportsDirectChatCreation = bridgesWithDirectChatCreationSupport.toPersistentSet()
            )
        }
    }
}
