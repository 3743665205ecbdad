/*
 * Starts verification with the given target and returns the string that awaitStringResponse
 * yields.
 */
package com.fenlavel.chat.booper.sdk

internal suspend fun FFIBeeperSdk.startVerification(to: String): String {
	return awaitStringResponse {
		api.startVerification(to, it)
	}
}
