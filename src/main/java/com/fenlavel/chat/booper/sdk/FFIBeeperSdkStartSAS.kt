/*
 * Starts SAS for the given transaction ID and suspends until awaitUnitResponse returns.
 */
package com.fenlavel.chat.booper.sdk

internal suspend fun FFIBeeperSdk.startSAS(txnId: String) {
	awaitUnitResponse {
		api.startSAS(txnId, it)
	}
}
