/*
 * Wraps the SDK's prepareMessage call as a suspend lambda that passes its string argument straight
 * through.
 */
package com.fenlavel.chat.booper.shared

import com.fenlavel.chat.booper.sdk.BeeperSdk

internal fun prepareMessageFunction(sdk: BeeperSdk): suspend (String) -> Unit = {
    sdk.prepareMessage(it)
}
