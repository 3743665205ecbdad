/*
 * Koin definition that builds a ReadReceiptsRepository, not a message sender, from the Room
 * database, the chat preview and fully-read-marker repositories, the read-receipt change sink and
 * the SDK, all taken from the scope.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.core.changes.impl.ReadReceiptSendChanges
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.messages.FullyReadMarkerRepository
import com.fenlavel.messages.ReadReceiptsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MessageSenderDefinition : (Scope, ParametersHolder) -> ReadReceiptsRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReadReceiptsRepository {
        val db = p1.get<BeeperRoomDatabase>()
        val chatPreviewRepository = p1.get<ChatPreviewRepository>()
        // This asks the scope for FullyReadMarkerRepository, which is the type that
        // ReadMarkerUpdaterDefinition returns, so this lookup depends on that type being
        // registered.
        val fullyReadMarkerRepository = p1.get<FullyReadMarkerRepository>()
        val readReceiptSendChanges = p1.get<ReadReceiptSendChanges>()
        val beeperSdk = p1.get<BeeperSdk>()
        // The database is passed under the name roomDatabase, and the other four values go to
        // parameters that match their local names.
        return ReadReceiptsRepository(
            roomDatabase = db,
            chatPreviewRepository = chatPreviewRepository,
            fullyReadMarkerRepository = fullyReadMarkerRepository,
            readReceiptSendChanges = readReceiptSendChanges,
            beeperSdk = beeperSdk
        )
    }
}
