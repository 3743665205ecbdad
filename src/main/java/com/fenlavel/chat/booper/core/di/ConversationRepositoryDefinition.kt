/*
 * Koin definition that resolves the Room database, two DAOs and a Context from the scope and
 * passes them into a new ConversationRepository.
 */
package com.fenlavel.chat.booper.core.di

import android.content.Context
import com.fenlavel.conversation.model.ConversationRepository
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.chat.AlwaysNotifyDao
import app.inbox.db.InboxActionDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ConversationRepositoryDefinition : (Scope, ParametersHolder) -> ConversationRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): ConversationRepository {
        val db = p1.get<BeeperRoomDatabase>()
        val inboxActionDao = p1.get<InboxActionDao>()
        val alwaysNotifyDao = p1.get<AlwaysNotifyDao>()
        val context = p1.get<Context>()

        // These arguments are positional, so their order must stay database, inbox action DAO,
        // always-notify DAO, context to match the constructor.
        return ConversationRepository(
            db,
            inboxActionDao,
            alwaysNotifyDao,
            context,
        )
    }
}
