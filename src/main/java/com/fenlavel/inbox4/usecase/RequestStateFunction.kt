/*
 * Packs the unread flag and the request count into the pair that SpacesCombineFunction
 * destructures; an empty list gives a count of 0.
 */
package com.fenlavel.inbox4.usecase

import app.chatpreview.RequestOrInviteUnreadCandidate

class RequestStateFunction {
    operator fun invoke(
        isUnread: Boolean,
        requests: List<RequestOrInviteUnreadCandidate>,
    ): Pair<Boolean, Int> {
        return isUnread to requests.size
    }
}
