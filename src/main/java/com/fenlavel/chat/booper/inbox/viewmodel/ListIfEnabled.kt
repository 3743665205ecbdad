/*
 * Returns the candidate list unchanged when enabled is true and null otherwise, passing the same
 * list through without copying it.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import app.chatpreview.RequestOrInviteUnreadCandidate

internal class ListIfEnabled {
    suspend operator fun invoke(enabled: Boolean, result: List<RequestOrInviteUnreadCandidate>): List<RequestOrInviteUnreadCandidate>? {
        return if (enabled) {
            result
        } else {
            null
        }
    }
}
