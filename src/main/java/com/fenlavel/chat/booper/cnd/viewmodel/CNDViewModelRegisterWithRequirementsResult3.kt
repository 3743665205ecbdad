/*
 * Returns success at once; the agent response goes unused and no repository is called.
 */
package com.fenlavel.chat.booper.cnd.viewmodel

import com.fenlavel.chat.booper.cnd.model.ChatNetworkRepository

internal suspend fun CNDViewModel.registerWithRequirementsResult3(
    agentResponse: String
): ChatNetworkRepository.BridgeResult<String> = ChatNetworkRepository.BridgeResult(true)
