/*
 * Holds one immutable snapshot of the account list screen: cloud and local networks with their
 * gated variants, accounts on this and other devices, plan data and add-account flags. Every field
 * has a default, so ChatAccountListState() is a valid empty state.
 */
package com.fenlavel.chat.booper.connect.viewmodel

data class ChatAccountListState(
    val cloudNetworks: List<NetworkItem> = emptyList(),
    val gatedCloudNetworks: List<NetworkItem> = emptyList(),
    val localNetworks: List<NetworkItem> = emptyList(),
    val gatedLocalNetworks: List<NetworkItem> = emptyList(),
    val chatAccountsOnThisDevice: List<NetworkItemWithAccount> = emptyList(),
    val chatAccountsOnOtherDevices: List<NetworkItemWithAccount> = emptyList(),
    val thisDevice: NetworkItemDevice? = null,
    val remainingAccounts: Int? = null,
    val currentPlan: BeeperPlan? = null,
    val plans: List<BeeperPlan> = emptyList(),
    val accountsUsedPerNetwork: Map<String, Int> = mapOf(),
    val canAddAccount: Boolean = false,
    val preferLocalNetworks: Boolean = false,
)
