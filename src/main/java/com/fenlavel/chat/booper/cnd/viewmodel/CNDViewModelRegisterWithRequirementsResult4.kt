/*
 * Delegates bridge registration to chatNetworkRepository.authBridge with the given response and
 * auth data, returning that result as is.
 */
package com.fenlavel.chat.booper.cnd.viewmodel

import com.fenlavel.chat.booper.cnd.model.BridgeAuthData
import com.fenlavel.chat.booper.cnd.model.ChatNetworkRepository

internal suspend fun CNDViewModel.registerWithRequirementsResult4(
    agentResponse: String,
    authData: BridgeAuthData,
): ChatNetworkRepository.BridgeResult<String?> =
    chatNetworkRepository.authBridge(agentResponse, authData)
