/*
 * Returns the SDK's account data for an event, decoded as UTF-8 text.
 */
package com.fenlavel.chat.booper.matrix

internal fun FFIBridge.getAccountDataBody(
  event: String,
): String = sdk.matrix.getAccountData(event).decodeToString()
