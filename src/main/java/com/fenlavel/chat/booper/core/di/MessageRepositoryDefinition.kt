/*
 * Koin definition that resolves two message data sources, the chat preview repository, the room
 * DAO, the data store and a Context from the scope, then combines them into a MessageRepository.
 */
package com.fenlavel.chat.booper.core.di

import android.content.Context
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.MessageQueries
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.messages.MessageRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MessageRepositoryDefinition : (Scope, ParametersHolder) -> MessageRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): MessageRepository {
        // Lookups run one after another in this order, and if any of these types has no
        // definition, Koin throws before the repository is built.
        val messageDao = p1.get<MessageDao>()
        val messageQueries = p1.get<MessageQueries>()
        val chatPreviewRepository = p1.get<ChatPreviewRepository>()
        val roomDao = p1.get<RoomDao2>()
        val dataStore = p1.get<BooperDataStore>()
        val context = p1.get<Context>()

        // The names don't line up one to one: the RoomDao2 instance goes in as roomRepository and
        // MessageQueries goes in as messageStore.
        return MessageRepository(
            chatPreviewRepository = chatPreviewRepository,
            dataStore = dataStore,
            roomRepository = roomDao,
            messageStore = messageQueries,
            messageDao = messageDao,
            context = context
        )
    }
}
