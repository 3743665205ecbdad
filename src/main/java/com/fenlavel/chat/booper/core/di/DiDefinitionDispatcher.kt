package com.fenlavel.chat.booper.core.di

import com.fenlavel.core.changes.impl.BeeperReactiveData
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** The data stream module's "roomLabels" (0) and "roomDeleted" (1) streams, one per call. */
class DiDefinitionDispatcher(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        0 -> {
            // The reader's scope is the one parameter; the labels reload on each label change.
            val coroutineScope = params.elementAt<CoroutineScope>(0, CoroutineScope::class)
            BeeperReactiveData(coroutineScope, LabelChangeChecker(), `DataStreamModuleKt$dataStreamModule$1$9$2`(scope, null))
        }
        else -> {
            // The opened room's id is the one parameter; the stream emits once the room is deleted.
            val roomId = params.elementAt<String>(0, String::class)
            BeeperReactiveData(null, RoomDeletedChecker(roomId), `DataStreamModuleKt$dataStreamModule$1$14$2`(scope, roomId, null))
        }
    }
}
