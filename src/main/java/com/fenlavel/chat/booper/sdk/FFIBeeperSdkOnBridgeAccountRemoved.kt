/*
 * Logs a removed bridge account and tells the account state repository to delete that bridge's
 * state.
 */
package com.fenlavel.chat.booper.sdk

import qs.Logger

internal suspend fun FFIBeeperSdk.onBridgeAccountRemoved(bridgeId: String, accountId: String) {
	Logger.withTag("FFIBridge")
	Logger.i("OnBridgeAccountRemoved bridgeId: $bridgeId accountId: $accountId")
	accountStateRepository.onBridgeStateDeleted(bridgeId, accountId)
}
