/*
 * Builds one of eight dependencies, chosen by kind, from a Scope2 and a Koin ParametersHolder
 * passed as the two untyped arguments. Kinds 0 and 7 read positional parameters from the holder.
 * Kinds 3, 4, 6 and 7 fetch other dependencies from the scope. Kind 2 caches its database in
 * LagDatabaseSingleton.holder so that later calls reuse it.
 */
package com.fenlavel.chat.booper.core.di

import android.content.Context
import androidx.compose.foundation.layout.e1_2
import androidx.compose.foundation.layout.o2_2
import androidx.lifecycle.ProcessLifecycleOwner
import com.fenlavel.analytics.Analytics
import com.fenlavel.bridge.BridgeAccountStateRepository
import com.fenlavel.chat.booper.core.work.WorkStatusLogger
import com.fenlavel.chat.booper.ui.navigation.StickerMakerDestination
import com.fenlavel.chat.booper.util.ImageTransformer
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.impl.BeeperReactiveData
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.imagepacks.ImagePackDao
import com.fenlavel.database.persistent.lag.LagDatabase
import com.fenlavel.database.persistent.messages.PollResponseDaoImpl
import com.fenlavel.stickers.StickerManager
import com.fenlavel.stickers.StickerMakerViewModel
import kotlinx.coroutines.CoroutineScope
import lagdatabase.LagDatabaseSingleton
import org.koin.core.parameter.ParametersHolder
import scope.Scope2

class KoinDefinitionFactory2(val kind: Int) : Function2<Any?, Any?, Any> {

    override fun invoke(a0: Any?, a1: Any?): Any {
        val scope = a0 as Scope2
        // Both casts run before the kind is examined, so every kind needs a Scope2 and a
        // ParametersHolder, even a kind that never reads them.
        val holder = a1 as ParametersHolder
        // Any kind outside 0 to 7, negative values included, falls to the else branch and throws
        // IllegalArgumentException.
        return when (kind) {
            // Parameter 0 must be the CoroutineScope. Parameter 1 must be the list that is given
            // to o2_2 with 6, whose result is cast to a predicate over sets of Change2.
            0 -> BeeperReactiveData(
                holder.elementAt(0, CoroutineScope::class) as CoroutineScope,
                o2_2(holder.elementAt(1, List::class) as List<*>, 6) as (Set<Change2>) -> Boolean,
                `DataStreamModuleKt$dataStreamModule$1$4$2`(null),
                throttleMs = 100L,
            )

            // Returns the process-wide Lifecycle from androidx ProcessLifecycleOwner rather than
            // building anything.
            1 -> ProcessLifecycleOwner.get().lifecycle

            2 -> {
                // The database is built once, on first use, and the factory is released afterwards.
                val factoryHolder = LagDatabaseSingleton.holder
                val context = e1_2.c(scope)
                // The first, unlocked read lets calls made after initialisation skip the lock.
                var database = factoryHolder.instance
                if (database == null) {
                    synchronized(factoryHolder) {
                        // Reading again under the lock stops a thread that was waiting for the
                        // lock from building a second database after the first thread finished.
                        database = factoryHolder.instance
                        if (database == null) {
                            // Precondition: the holder must still have its factory whenever no
                            // instance exists, or !! throws NullPointerException.
                            val factory = factoryHolder.factory!!
                            database = factory.invoke(context)
                            factoryHolder.instance = database
                            factoryHolder.factory = null
                        }
                    }
                }
                database as LagDatabase
            }

            // Kinds 3, 4 and 6 each derive from the BeeperRoomDatabase registered in the scope, so
            // that database must be resolvable first.
            3 -> (scope.get(BeeperRoomDatabase::class, null, null) as BeeperRoomDatabase).contactDao()

            4 -> (scope.get(BeeperRoomDatabase::class, null, null) as BeeperRoomDatabase).let(::PollResponseDaoImpl)

            5 -> WorkStatusLogger()

            6 -> BridgeAccountStateRepository(scope.get(BeeperRoomDatabase::class, null, null) as BeeperRoomDatabase)

            // Parameter 0 must be the StickerMakerDestination. The other five arguments come from
            // the scope, so each must be registered there.
            7 -> StickerMakerViewModel(
                holder.elementAt(0, StickerMakerDestination::class) as StickerMakerDestination,
                scope.get(Context::class, null, null) as Context,
                scope.get(Analytics::class, null, null) as Analytics,
                scope.get(ImageTransformer::class, null, null) as ImageTransformer,
                scope.get(StickerManager::class, null, null) as StickerManager,
                scope.get(ImagePackDao::class, null, null) as ImagePackDao,
            )

            else -> throw IllegalArgumentException("KoinDefinitionFactory2: kinds above 7 are built by nothing (KoinDefinitionFactory2Unbuilt.kt)")
        }
    }
}
