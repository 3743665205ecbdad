/*
 * Reads account data for one event name; the result may be null.
 */
package com.fenlavel.chat.booper.sdk

internal suspend fun FFIBeeperSdk.getAccountData(event: String): String? =
    awaitSdkJson { api_.getAccountData(event, it) }
