/*
 * Koin definition that builds a FullyReadMarkerRepository from the fully-read-marker DAO, the
 * inbox action DAO, the chat preview repository and the fully-read-marker change sink, all
 * resolved from the scope.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.core.changes.impl.FullyReadMarkerSendChanges
import com.fenlavel.database.persistent.chat.FullyReadMarkerDao
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.messages.FullyReadMarkerRepository
import app.inbox.db.InboxActionDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ReadMarkerUpdaterDefinition : (Scope, ParametersHolder) -> FullyReadMarkerRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): FullyReadMarkerRepository {
        val fullyReadMarkerDao = p1.get<FullyReadMarkerDao>()
        // The DAO itself is resolved here and is later passed to the constructor's
        // inboxActionRepository parameter, so that parameter's type has to accept an
        // InboxActionDao.
        val inboxActionDao = p1.get<InboxActionDao>()
        val chatPreviewRepository = p1.get<ChatPreviewRepository>()
        val changes = p1.get<FullyReadMarkerSendChanges>()
        // The FullyReadMarkerSendChanges instance goes in as sendChanges, and the other three
        // arguments keep the names they have here.
        return FullyReadMarkerRepository(
            fullyReadMarkerDao = fullyReadMarkerDao,
            inboxActionRepository = inboxActionDao,
            chatPreviewRepository = chatPreviewRepository,
            sendChanges = changes,
        )
    }
}
