/*
 * Ties a view model to one BridgeAuthData, so that invoking it with an identifier runs authBridge
 * on the view model's chatNetworkRepository.
 */
package com.fenlavel.chat.booper.cnd.viewmodel

import com.fenlavel.chat.booper.cnd.model.BridgeAuthData
import com.fenlavel.chat.booper.cnd.model.ChatNetworkRepository

private class CNDViewModelRegisterResult8(
    private val viewModel: CNDViewModel,
    private val requirements: BridgeAuthData,
) {
    /**
     * Because this is an operator invoke, callers can use the instance like a suspend function of
     * the identifier.
     */
    suspend operator fun invoke(identifier: String): ChatNetworkRepository.BridgeResult<String?> =
        viewModel.chatNetworkRepository.authBridge(identifier, requirements)
}
