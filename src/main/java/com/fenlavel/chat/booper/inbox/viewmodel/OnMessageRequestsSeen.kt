/*
 * Passes the request and invite candidates unchanged to markMessageRequestsSeen.markRequestsSeen,
 * suspending until it returns.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import app.chatpreview.RequestOrInviteUnreadCandidate

suspend fun InboxViewModel.onMessageRequestsSeen(candidates: List<RequestOrInviteUnreadCandidate>) {
    markMessageRequestsSeen.markRequestsSeen(candidates)
}
