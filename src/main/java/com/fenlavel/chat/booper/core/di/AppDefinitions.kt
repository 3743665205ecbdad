package com.fenlavel.chat.booper.core.di

import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.impl.BeeperReactiveData
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** The data stream module's "unreadCounts" stream (0), one per call. */
class AppDefinitions(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        0 -> {
            // The reader's scope is the one parameter; the counts reload on each change to a room.
            val coroutineScope = params.elementAt<CoroutineScope>(0, CoroutineScope::class)
            BeeperReactiveData(coroutineScope, { changes: Set<Change2> -> changes.any { it is Change2.RoomScoped } }, `DataStreamModuleKt$dataStreamModule$1$1$2`(scope, null))
        }
        else -> throw IllegalArgumentException("AppDefinitions: kind $kind is built by nothing")
    }
}
