/*
 * Koin definition assembling InboxActionRepository from BeeperRoomDatabase, BooperDataStore,
 * KeyValueStore and DraftRepository, all resolved from the scope in that order. Lookup params are
 * never read, so each of the four must have a definition visible in this scope.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.inbox.InboxActionRepository
import com.fenlavel.messages.DraftRepository
import app.storage.KeyValueStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class InboxActionRepositoryFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder) = InboxActionRepository(database = scope.get<BeeperRoomDatabase>(),
            dataStore = scope.get<BooperDataStore>(),
            keyValueStore = scope.get<KeyValueStore>(),
            draftRepository = scope.get<DraftRepository>()
    )
}
