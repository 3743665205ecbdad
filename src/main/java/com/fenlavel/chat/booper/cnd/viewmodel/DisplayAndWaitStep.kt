/*
 * Suspends until the repository gives a local network's next login step, then hands it on.
 */
package com.fenlavel.chat.booper.cnd.viewmodel

import com.fenlavel.chat.booper.cnd.model.Network

internal suspend fun CNDViewModel.displayAndWaitForNextStep(network: Network.Local) {
    val nextStep = localChatNetworkRepository.waitForNextStep(network)
    handleLocalLoginStep(network, nextStep)
}
