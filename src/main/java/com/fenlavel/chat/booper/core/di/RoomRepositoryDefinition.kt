/*
 * Koin definition that builds a RoomRepository from eight constructor arguments, each resolved
 * from the scope.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.conversation.RoomRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RoomRepositoryDefinition : (Scope, ParametersHolder) -> RoomRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): RoomRepository {
        // Each untyped get() resolves the type declared by its constructor parameter, in the order
        // written here, and any type without a definition makes Koin throw.
        return RoomRepository(
            context = p1.get(),
            roomDao = p1.get(),
            roomCache = p1.get(),
            chatDao = p1.get(),
            chatPreviewRepository = p1.get(),
            inboxActionDao = p1.get(),
            readReceiptsRepository = p1.get(),
            beeperSdk = p1.get(),
        )
    }
}
