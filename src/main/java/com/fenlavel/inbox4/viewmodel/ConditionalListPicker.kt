/*
 * Returns the candidate list unchanged when enabled is true and null otherwise, so the flag
 * decides whether it is kept.
 */
package com.fenlavel.inbox4.viewmodel

import app.chatpreview.RequestOrInviteUnreadCandidate

internal class ConditionalListPicker {
    suspend fun invoke(enabled: Boolean, list: List<RequestOrInviteUnreadCandidate>): List<RequestOrInviteUnreadCandidate>? {
        if (enabled) {
            return list
        }
        return null
    }
}
