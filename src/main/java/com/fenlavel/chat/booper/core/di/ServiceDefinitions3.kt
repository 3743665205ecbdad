/*
 * Builds a Koin definition result selected by variant, resolving the needed dependencies from the
 * given scope, and the ParametersHolder is not read. Variants 2 and 3 return DAOs from the shared
 * BeeperRoomDatabase, while the others construct a new object on each call. Any variant outside 0
 * to 8, negative ones included, yields a DateChangedBroadcastReceiver.
 */
package com.fenlavel.chat.booper.core.di

import android.content.Context
import app.breadcrumb.BreadcrumbStore
import androidx.work.WorkerParameters
import com.fenlavel.chat.booper.bridges.NetworkCapabilitiesRepository
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.work.SendPollResponseWorker
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import com.fenlavel.conversation.model.RoomCache
import com.fenlavel.core.changes.impl.PollResponseSendChanges
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datetime.DateChangedBroadcastReceiver
import com.fenlavel.emoji.BeeperEmojiManager
import io.ktor.client.HttpClient
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class ServiceDefinitions3(
    val variant: Int,
) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any =
        when (variant) {
            0 ->
                BeeperEmojiManager(
                    scope.get<BeeperSdk>(),
                    scope.get<BooperDataStore>(),
                    scope.get<emojicatalog.EmojiCatalog>(),
                )

            // The qualifier name must match the registered CoroutineScope exactly, or resolution
            // fails.
            1 ->
                PollResponseSendChanges(
                    scope.get<CoroutineScope>(named("send processor scope")),
                )

            2 -> scope.get<BeeperRoomDatabase>().roomStateDao()
            3 -> scope.get<BeeperRoomDatabase>().localBridgeStateDao()
            // Each call creates a fresh IO-dispatched scope whose context also includes
            // kotlinx.coroutines.g0_2.f().
            4 -> CoroutineScope(Dispatchers.IO + kotlinx.coroutines.g0_2.f())
            5 ->
                RoomCache(
                    scope.get<RoomDao2>(),
                    scope.get<BreadcrumbStore>(),
                )

            6 ->
                BeeperNavigation().apply {
                    observeFeatureFlags()
                }

            // This variant uses the scope named appCoroutineScope, unlike variant 1's send
            // processor scope.
            7 ->
                NetworkCapabilitiesRepository(
                    scope.get<BeeperSdk>(),
                    scope.get<HttpClient>(),
                    scope.get<UserManager>(),
                    scope.get<WhoAmIProvider>(),
                    scope.get<BooperDataStore>(),
                    scope.get<CoroutineScope>(named("appCoroutineScope")),
                )

            8 ->
                SendPollResponseWorker(
                    scope.get<Context>(),
                    scope.get<WorkerParameters>(),
                )

            else -> DateChangedBroadcastReceiver()
        }
}
