/*
 * Registers Google Messages by submitting its cookies and showing the returned emoji on the sheet.
 * It then waits for confirmation and either closes the sheet or shows an error.
 */
package com.fenlavel.chat.booper.cnd.viewmodel

import com.fenlavel.chat.booper.cnd.model.BridgeAuthData
import com.fenlavel.chat.booper.cnd.model.ChatNetworkRepository
import com.fenlavel.chat.booper.cnd.model.GoogleMessagesAuthData
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel.SheetState
import kotlinx.coroutines.flow.update

internal suspend fun CNDViewModel.registerWithRequirementsResult10(
    agentResponse: String,
    authData: BridgeAuthData,
): ChatNetworkRepository.BridgeResult<String> {
    // authData must be GoogleMessagesAuthData or this cast throws.
    val submitResult =
        chatNetworkRepository.submitGoogleMessagesCookies(authData as GoogleMessagesAuthData)
    // A failed submit returns its item only if it is a String and leaves the sheet unchanged.
    if (!submitResult.successful) return ChatNetworkRepository.BridgeResult(false, submitResult.item as? String)

    state.update {
        it.copy(
            sheetState = SheetState.GoogleMessages.Emoji(submitResult.item as String)
        )
    }

    val confirmResult = chatNetworkRepository.waitForGoogleMessagesConfirmation()

    if (confirmResult.successful) {
        state.update { it.copy(sheetState = SheetState.None) }
    } else {
        state.update { it.copy(sheetState = SheetState.GoogleMessages.Error(null)) }
    }
    // The result carries no item either way.
    return ChatNetworkRepository.BridgeResult(confirmResult.successful, null)
}
