/*
 * Passes inactiveFlow and the identity predicate to v, returning its Boolean result.
 */
package com.fenlavel.chat.booper.sdk

import kotlinx.coroutines.flow.v

private suspend fun FFIBeeperSdk.FinishedFlowCollect(): Boolean {
    return v(::FinishedFlowPredicate, inactiveFlow)
}
