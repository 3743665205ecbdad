/*
 * Forces a refresh of the own sender, then recalculates sender profiles whose account ID was
 * invalidated.
 */
package com.fenlavel.chat.booper.settings

import com.fenlavel.chat.booper.conversation.SenderRepository

internal suspend fun refreshOwnSender(senderRepository: SenderRepository) {
    senderRepository.forceRefreshOwnSender()
    senderRepository.recalculateSenderProfilesWithInvalidatedAccountId()
}
