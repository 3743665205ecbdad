/*
 * Groups the data the account list draws from: bridge account states per string key, self-hosted
 * and local networks, and local bridge states from other devices. Every field defaults to an empty
 * persistent collection, so AccountListInfo() describes a list with nothing in it.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.database.persistent.bridges.BridgeAccountState
import com.fenlavel.database.persistent.bridges.LocalBridgeStateEntity

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * As a data class, equality compares the four collections by content.
 */
data class AccountListInfo(
    val bridgeAccountStates: ImmutableMap<String, List<BridgeAccountState>> = persistentMapOf(),
    val selfHostedNetworks: ImmutableList<Network> = persistentListOf(),
    val availableLocalNetworks: ImmutableList<Network> = persistentListOf(),
    val localBridgeStatesFromOtherDevices: ImmutableList<LocalBridgeStateEntity> = persistentListOf(),
)
