package com.fenlavel.chat.booper.inbox.usecase

import app.chatpreview.ChatPreviewQueries
import app.chatpreview.RequestOrInviteUnreadCandidate
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.InboxChange
import com.fenlavel.core.changes.impl.BeeperReactiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The message requests and invites (ChatPreviewQueries' candidates), reloaded on inbox and room
 * changes while [scope] lives, and which of them arrived after the requests were last marked seen
 * ([MarkMessageRequestsSeenUseCase]).
 */
class HasUnreadMessageRequestsUseCase(scope: CoroutineScope) : KoinComponent {
    data class RequestsData(
        val requestsOrInvites: List<RequestOrInviteUnreadCandidate>,
        val hasUnreadRequests: Boolean,
    )

    private val queries: ChatPreviewQueries = get()
    private val markSeen: MarkMessageRequestsSeenUseCase = get()

    private val candidates =
        BeeperReactiveData(
            scope,
            { changes: Set<Change2> -> changes.any { it is InboxChange || it is Change2.RoomScoped } },
            loader = { queries.getRequestOrInviteUnreadCandidates() },
        )

    /** The candidates created after the seen mark. */
    val unreadRequests: Flow<List<RequestOrInviteUnreadCandidate>> =
        combine(candidates.data, markSeen.seenUntil) { all, seenUntil ->
            all.filter { it.locallyCreatedAt > seenUntil }
        }

    val hasUnreadState: Flow<Boolean> = unreadRequests.map { it.isNotEmpty() }

    val requestOrInviteCandidatesData: Flow<RequestsData> =
        combine(candidates.data, unreadRequests) { all, unread -> RequestsData(all, unread.isNotEmpty()) }
}
