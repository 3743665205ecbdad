/*
 * Starts a Signal login and passes each emitted result on to handleSignalResult.
 */
package com.fenlavel.chat.booper.cnd.viewmodel

internal suspend fun CNDViewModel.collectSignalLogin(
    bridgeState: String
) {
    chatNetworkRepository.initiateSignalLogin().collect { handleSignalResult(it) }
}
