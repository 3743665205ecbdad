package com.fenlavel.chat.booper.core.di

import com.fenlavel.core.changes.impl.BeeperReactiveData
import com.fenlavel.database.persistent.BeeperRoomDatabase
import kotlinx.coroutines.CoroutineScope
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

// App indexes 0 and 4 of the Koin holder ServiceDefinitions (ServiceDefinitions2.kt), kept out of
// the build (excluded.txt): index 0 is the "roomsUnreadCount" data stream, whose change filter
// (n_2 case 5) and loader (DataStreamModuleKt$dataStreamModule$1$2$2) are in no file and which
// nothing resolves; index 4 hands out the database's user DAO, which no file holds.
// ServiceDefinitions2.kt throws for them.
class ServiceDefinitions2Unbuilt(@JvmField val index: Int) {
    fun invoke(scope: Scope, params: ParametersHolder): Any? {
        when (index) {
            0 -> {
                // A List and a CoroutineScope must both be passed when resolving, looked up by
                // type. A missing one throws DefinitionParameterException naming that type.
                val list = params.getOrNull<List<*>>(List::class)
                    ?: throw DefinitionParameterException("No value found for type '" + List::class.getFullName() + '\'')
                val coroutineScope = params.getOrNull<CoroutineScope>(CoroutineScope::class)
                    ?: throw DefinitionParameterException("No value found for type '" + CoroutineScope::class.getFullName() + '\'')
                val filter = androidx.compose.foundation.layout.n_2(list, 5)
                val producer = `DataStreamModuleKt$dataStreamModule$1$2$2`(scope, list, null)
                // Runs in the caller's scope, so its lifetime follows the caller rather than a
                // scope created here.
                return BeeperReactiveData(coroutineScope, filter, producer, throttleMs = 100L)
            }
            4 -> {
                return scope.get<BeeperRoomDatabase>(null, null).userDao()
            }
            else -> throw IllegalArgumentException("ServiceDefinitions2Unbuilt holds indexes 0 and 4 only")
        }
    }
}
