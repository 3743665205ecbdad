/*
 * Holds chat accounts split between this device and other devices, with remaining allowance under
 * the current and fallback plans, per-network usage counts in insertion order and subscription
 * data; plan fields may be null.
 */
package com.fenlavel.bridge

import com.fenlavel.billing.BeeperSubscriptionApiResponse
import com.fenlavel.chat.booper.connect.viewmodel.BeeperPlan
import com.fenlavel.database.persistent.bridges.BridgeAccountState

data class ChatAccountsState(
	val chatAccountsOnThisDevice: List<BridgeAccountState>,
	val chatAccountsOnOtherDevices: List<BridgeAccountState>,
	val remainingAccountsUnderCurrentPlan: Int?,
	val remainingAccountsUnderFallbackPlan: Int?,
	val currentPlan: BeeperPlan?,
	val accountsUsedPerNetwork: LinkedHashMap<String, Int>,
    val subscriptionPlans: BeeperSubscriptionApiResponse?
)
