package com.fenlavel.chat.booper.core.di

import androidx.room.Room
import com.fenlavel.chat.booper.core.IoExecutors
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.core.changes.impl.ChangeStream
import com.fenlavel.database.persistent.BeeperRoomDatabase
import app.database.migrations.AppMigrations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.scope.a
import roomdebug.RoomDebugSupport
import kotlin.coroutines.EmptyCoroutineContext
import java.util.concurrent.Executors

// App types 0, 1, 3 and 4 of the Koin holder KoinDefinitionFactory, kept out of the build
// (excluded.txt): type 0 is the "chatMeta" data stream over ChangeStream, and its loader
// (DataStreamModuleKt$dataStreamModule$1$3$2), which no file holds; type 1 is the app database's
// own builder (its debug flag, open callback and first job, KoinKt$..., and IoExecutors and
// RoomDebugSupport are in no file; the start module builds the database through
// BeeperRoomDatabaseFactory); types 3 and 4 read a database dao() and UserManager.current(),
// members no file holds. KoinDefinitionFactory.kt throws for them.
class KoinDefinitionFactoryUnbuilt(val factoryType: Int) {
    fun invoke(scope: Any, any: Any): Any {
        return when (factoryType) {
            0 -> {
                val scope = scope as org.koin.core.scope.Scope
                val parameters = any as org.koin.core.parameter.ParametersHolder
                // Positions 0..3 must match the order the caller passes them. A wrong type fails
                // its cast with ClassCastException.
                val coroutineScope = parameters.a(0, CoroutineScope::class) as CoroutineScope
                val name = parameters.a(1, String::class) as String
                val key = parameters.a(2, String::class) as String
                val list = parameters.a(3, List::class) as List<*>
                ChangeStream(
                    coroutineScope,
                    androidx.work.impl.model.c_2(key, 1),
                    `DataStreamModuleKt$dataStreamModule$1$3$2`(scope, name, key, list, null),
                    null,
                    1000L
                )
            }
            1 -> {
                val scope = scope as org.koin.core.scope.Scope
                // Blocks the resolving thread until the debug flag is read, because the flag
                // decides whether query logging is set up before build.
                val debugDatabase = runBlocking(
                    EmptyCoroutineContext,
                    `KoinKt$appModule$1$48$debugDatabase$1`(scope, null) as suspend CoroutineScope.() -> Any?
                ) as Boolean
                val builder = Room.databaseBuilder(
                    androidx.compose.foundation.layout.e1_2.c(scope),
                    BeeperRoomDatabase::class.java,
                    "beeper-db"
                )
                val migrations = (AppMigrations.migrations as Collection<v7.b_2>).toTypedArray()
                builder.addMigrations(*migrations)
                builder.addCallback(`KoinKt$c`(scope))
                builder.setQueryExecutor(IoExecutors.executor)
                if (debugDatabase) {
                    builder.j = RoomDebugSupport(9)
                    val queryCallback = androidx.camera.camera2.internal.h1_2(scope, 3)
                    // A single-thread executor delivers query callbacks one at a time, in the
                    // order they were submitted.
                    builder.setQueryCallback(queryCallback, Executors.newSingleThreadExecutor())
                }
                val database = builder.build()
                (scope.a(
                    CoroutineScope::class,
                    xn.b_2.d("appCoroutineScope"),
                    null
                ) as CoroutineScope).launch(
                    block = `KoinKt$appModule$1$48$3$1`(database, null) as suspend CoroutineScope.() -> Unit
                )
                // The job launched on appCoroutineScope is not awaited, so callers can receive the
                // database before that job finishes.
                database
            }
            3 -> {
                val scope = scope as org.koin.core.scope.Scope
                (scope.a(BeeperRoomDatabase::class, null, null) as BeeperRoomDatabase)
                    .dao()
            }
            // current() is read when this definition resolves, so the result reflects the user at
            // that moment.
            4 -> {
                val scope = scope as org.koin.core.scope.Scope
                (scope.a(UserManager::class, null, null) as UserManager)
                    .current()
            }
            else -> throw IllegalArgumentException("KoinDefinitionFactoryUnbuilt holds types 0, 1, 3 and 4 only")
        }
    }
}
