/*
 * Koin definition that builds a ChatRepository over the BeeperRoomDatabase resolved from the
 * scope, ignoring any lookup params passed in.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.inbox.ChatRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class InboxStoreFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder) = ChatRepository(database = scope.get<BeeperRoomDatabase>())
}
