/*
 * Holds an immutable snapshot of connection state: bridge account states keyed by string,
 * self-hosted and available local networks, the open sheet, and any network being set up or
 * deleted. All collections are persistent immutable types, so a new state must come from copy().
 */
package com.fenlavel.chat.booper.connect.viewmodel

import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.database.persistent.bridges.BridgeAccountState
import com.fenlavel.database.persistent.bridges.LocalBridgeStateEntity
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * With no arguments this is the empty starting state: empty collections, no sheet, nothing active,
 * and addingAccount false.
 */
data class ConnectState(
    val bridgeAccountStates: ImmutableMap<String, BridgeAccountState> = persistentMapOf(),
    val selfHostedNetworks: ImmutableList<Network> = persistentListOf(),
    val availableLocalNetworks: ImmutableList<Network> = persistentListOf(),
    val sheetState: ConnectSheetState = ConnectSheetState.None,
    val activeSetup: Network? = null,
    val activeAccountId: String? = null,
    val activeDelete: Network? = null,
    val discordTicket: String? = null,
    val activeSignalQueryParam: String? = null,
    val localBridgeStatesFromOtherDevices: ImmutableList<LocalBridgeStateEntity> = persistentListOf(),
    val addingAccount: Boolean = false,
)
