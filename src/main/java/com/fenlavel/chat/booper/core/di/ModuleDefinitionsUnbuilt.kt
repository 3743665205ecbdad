package com.fenlavel.chat.booper.core.di

import androidx.compose.animation.core.q2_2
import com.fenlavel.core.changes.impl.BeeperReactiveData
import com.fenlavel.database.persistent.BeeperRoomDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// App kinds 0, 3 and 4 of the Koin holder ModuleDefinitions, kept out of the build (excluded.txt):
// kind 0 is the "roomsWithNewMessages" data stream, whose loader
// (DataStreamModuleKt$dataStreamModule$1$5$2) is in no file and whose filter q2_2 case 14 is not a
// change filter in the tree; kinds 3 and 4 hand out the database's typing and bridge DAOs, which
// no file holds. ModuleDefinitions.kt throws for them.
class ModuleDefinitionsUnbuilt(val kind: Int) {
    fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        // SupervisorJob keeps one failing child from cancelling the rest of this scope, and its
        // work runs on the IO dispatcher.
        0 -> BeeperReactiveData(
            CoroutineScope(Dispatchers.IO + SupervisorJob()),
            q2_2(14),
            `DataStreamModuleKt$dataStreamModule$1$5$2`(null),
            throttleMs = 100L,
        )
        3 -> scope.get<BeeperRoomDatabase>(BeeperRoomDatabase::class, null, null).typingDao()
        4 -> scope.get<BeeperRoomDatabase>(BeeperRoomDatabase::class, null, null).bridgeDao()
        else -> throw IllegalArgumentException("ModuleDefinitionsUnbuilt holds kinds 0, 3 and 4 only")
    }
}
