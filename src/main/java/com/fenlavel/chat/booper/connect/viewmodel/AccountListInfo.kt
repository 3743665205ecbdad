package com.fenlavel.chat.booper.connect.viewmodel

import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.database.persistent.bridges.BridgeAccountState
import com.fenlavel.database.persistent.bridges.LocalBridgeStateEntity

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

import kp.b_2
import kp.c_2

/**
 * Every field defaults to an empty collection, so AccountListInfo() is a valid value with no
 * accounts, networks or bridge states.
 */
data class AccountListInfo(
    val bridgeAccountStates: c_2<String, List<BridgeAccountState>> = persistentMapOf(),
    val selfHostedNetworks: b_2<Network> = persistentListOf(),
    val availableLocalNetworks: b_2<Network> = persistentListOf(),
    val localBridgeStatesFromOtherDevices: b_2<LocalBridgeStateEntity> = persistentListOf(),
)
