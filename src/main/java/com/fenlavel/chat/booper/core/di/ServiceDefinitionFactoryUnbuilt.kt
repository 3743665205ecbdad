package com.fenlavel.chat.booper.core.di

import com.fenlavel.database.persistent.BeeperRoomDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// App kind 2 of the Koin holder ServiceDefinitionFactory, kept out of the build (excluded.txt): it
// hands out the database's thread state DAO, which no file holds (the database has no
// threadStateDao and nothing resolves its type). ServiceDefinitionFactory.kt throws for it.
class ServiceDefinitionFactoryUnbuilt(val kind: Int) {
    fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        // Both DAOs come from the one resolved database, so they share its lifetime.
        2 -> scope.get<BeeperRoomDatabase>().threadStateDao()
        else -> throw IllegalArgumentException("ServiceDefinitionFactoryUnbuilt holds kind 2 only")
    }
}
