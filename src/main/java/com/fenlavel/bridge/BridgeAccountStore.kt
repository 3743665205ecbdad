/*
 * Contract for saving bridge account states from a coroutine, plus a non-suspending reset.
 */
package com.fenlavel.bridge

import com.fenlavel.database.persistent.bridges.BridgeAccountState

interface BridgeAccountStore {

	suspend fun saveAccounts(accounts: List<BridgeAccountState>)

	fun reset()
}
