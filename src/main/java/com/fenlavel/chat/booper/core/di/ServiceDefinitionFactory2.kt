/*
 * Builds the object for one dependency definition, chosen by kind. The kinds cover two reactive
 * data holders, a LagSyncItemManager, three DAOs taken from BeeperRoomDatabase, a
 * SpaceHierarchyResolver, a UserAgent, a RoomInfoViewModel and a NotificationChannelSetup. Kind 9
 * throws instead of building anything. Kinds 0 and 8 read positional parameters, so callers must
 * pass values in the order and types read here. The other kinds use only what the scope resolves.
 */
package com.fenlavel.chat.booper.core.di

import android.content.Context
import com.fenlavel.chat.booper.push.NotificationChannelSetup
import com.fenlavel.chat.booper.sdk.lag.LagSyncItemManager
import com.fenlavel.conversation.ui.components.details.viewmodel.RoomInfoViewModel
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.impl.BeeperReactiveData
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.rooms.RoomDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.inbox.SpaceHierarchyResolver
import app.storage.KeyValueStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.useragent.UserAgent

/** Service definition factory for type-specific Koin service registrations, selected by [kind]. */
class ServiceDefinitionFactory2(@JvmField val kind: Int) : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        0 -> {
            // Parameter 0 must be the CoroutineScope and parameter 1 a List, and that list feeds
            // both the change matcher and the change handler.
            val coroutineScope = params.elementAt<CoroutineScope>(0, CoroutineScope::class)
            val list = params.elementAt<List<*>>(1, List::class)
            val keyMapper = androidx.compose.foundation.lazy.layout.r1_2(list, 7) as (Set<Change2>) -> Boolean
            val onChange = `DataStreamModuleKt$dataStreamModule$1$8$2`(scope, list, null)
            // Changes are throttled at 100 ms here, against 0 ms for kind 1.
            BeeperReactiveData(coroutineScope, keyMapper, onChange, throttleMs = 100L)
        }
        1 -> {
            val job = kotlinx.coroutines.g0_2.f()
            // Kind 1 takes no parameters and builds its own scope on Dispatchers.IO, tied to the
            // job created just above.
            val dataScope = CoroutineScope(Dispatchers.IO + job)
            val mapper = RetryConfigOrChangeMatcher(0) as (Set<Change2>) -> Boolean
            val onChange = `DataStreamModuleKt$dataStreamModule$1$13$2`(null)
            BeeperReactiveData(dataScope, mapper, onChange, throttleMs = 0L)
        }
        2 -> LagSyncItemManager()
        // Kinds 3 to 5 each resolve the database from the scope and return one of its DAOs.
        3 -> scope.get<BeeperRoomDatabase>(BeeperRoomDatabase::class, null, null).roomDao()
        4 -> scope.get<BeeperRoomDatabase>(BeeperRoomDatabase::class, null, null).fullyReadMarkerDao()
        5 -> scope.get<BeeperRoomDatabase>(BeeperRoomDatabase::class, null, null).chatPreviewDao()
        // This resolves RoomDao through the scope, so a RoomDao definition such as kind 3 must be
        // registered.
        6 -> { val roomDao = scope.get<RoomDao>(RoomDao::class, null, null); SpaceHierarchyResolver(roomDao) }
        7 -> { val context = androidx.compose.foundation.layout.e1_2.c(scope); UserAgent(context) }
        8 -> {
            val idParam = params.elementAt<String>(0, String::class)
            val otherIdParam = params.elementAt<String>(1, String::class)
            val flagParam = params.elementAt<Boolean>(2, Boolean::class)
            // Parameters are read as two strings, then two booleans. The constructor takes them in
            // a different order, with the second string second and the first string sixth.
            val otherFlagParam = params.elementAt<Boolean>(3, Boolean::class)
            val roomDao2 = scope.get<RoomDao2>(RoomDao2::class, null, null)
            val keyValueStore = scope.get<KeyValueStore>(KeyValueStore::class, null, null)
            val channelSetup = scope.get<NotificationChannelSetup>(NotificationChannelSetup::class, null, null)
            RoomInfoViewModel(roomDao2, otherIdParam, flagParam, keyValueStore, channelSetup, idParam, otherFlagParam)
        }
        // This message is built for a kind that has no construction path here.
        9 -> throw IllegalArgumentException("ServiceDefinitionFactory2: kind 9 is built by nothing (ServiceDefinitionFactory2Unbuilt.kt)")
        else -> { val context = scope.get<Context>(Context::class, null, null); NotificationChannelSetup(context) }
    }
}
