/*
 * Constructs a ChatPreviewRepository from twenty-one dependencies, all resolved from the Koin
 * Scope passed as the first argument. The class has the shape of a Koin definition function: it
 * takes a Scope and a ParametersHolder and returns Any, so it can be registered where Koin expects
 * a definition. Every dependency is looked up by type alone, with no qualifier and no injection
 * parameters, and the ParametersHolder argument is never read.
 */
package com.fenlavel.chat.booper.core.di

import android.content.Context
import app.chatpreview.ChatPreviewDao
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.database.persistent.bridges.NetworkVisibilityDao
import com.fenlavel.database.persistent.chat.ChatDao
import com.fenlavel.database.persistent.chat.MutedRoomsDao
import com.fenlavel.database.persistent.chat.RoomAccountDataDao
import com.fenlavel.database.persistent.chat.RoomTagDao
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.matrix.rooms.RoomPowerLevelRepository
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.MessageDao2
import com.fenlavel.database.persistent.messages.MessageDao4
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.formatting.MessagePreviewFormatter
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.inbox.InboxActionRepository
import com.fenlavel.messages.DraftRepository
import app.inbox.db.InboxActionDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.chat.store.ReadReceiptDao
import app.storage.KeyValueStore

class ChatPreviewRepositoryFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Kotlin evaluates the arguments left to right, so the dependencies are resolved in the listed
     * order each time the factory is invoked. Each lookup returns the default definition the Scope
     * holds for that type.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) =
        ChatPreviewRepository(
            p1.get(Context::class, null, null),
            p1.get(ChatPreviewDao::class, null, null),
            p1.get(MessageDao::class, null, null),
            p1.get(MessageDao4::class, null, null),
            p1.get(RoomDao2::class, null, null),
            p1.get(ChatDao::class, null, null),
            p1.get(SenderDao::class, null, null),
            p1.get(ReadReceiptDao::class, null, null),
            p1.get(MessageDao2::class, null, null),
            p1.get(MutedRoomsDao::class, null, null),
            p1.get(KeyValueStore::class, null, null),
            p1.get(BooperDataStore::class, null, null),
            p1.get(RoomTagDao::class, null, null),
            p1.get(RoomAccountDataDao::class, null, null),
            p1.get(InboxActionDao::class, null, null),
            p1.get(RoomPowerLevelRepository::class, null, null),
            p1.get(BooperNotifier::class, null, null),
            p1.get(MessagePreviewFormatter::class, null, null),
            p1.get(NetworkVisibilityDao::class, null, null),
            p1.get(InboxActionRepository::class, null, null),
            p1.get(DraftRepository::class, null, null),
        )
}
