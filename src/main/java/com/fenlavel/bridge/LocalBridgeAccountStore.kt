package com.fenlavel.bridge

import com.fenlavel.database.persistent.bridges.BridgeAccountState
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's BridgeAccountStore (no file of the tree implements it): keeps the accounts whose
 * profile changed, by bridge and account, until the repository resets it after each update.
 */
class LocalBridgeAccountStore : BridgeAccountStore {
	private val accounts = ConcurrentHashMap<Pair<String, String>, BridgeAccountState>()

	override suspend fun saveAccounts(accounts: List<BridgeAccountState>) {
		accounts.forEach { this.accounts[it.bridgeID to it.accountID] = it }
	}

	override fun reset() {
		accounts.clear()
	}
}
