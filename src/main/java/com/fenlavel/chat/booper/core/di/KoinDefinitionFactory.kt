/*
 * Builds one Koin-provided object per call, chosen by the factoryType fixed at construction. The
 * options are a chat starter or a cloud repository with no inputs, a reminder menu view model from
 * two call-site parameters plus scoped dependencies, a notifications repository from its DAO, or a
 * network tool from a Context. Wherever a branch reads them, the first argument must be a Koin
 * Scope and the second a ParametersHolder, or the casts throw ClassCastException.
 */
package com.fenlavel.chat.booper.core.di

import android.content.Context
import com.fenlavel.chat.booper.bridges.api.StartNewChatManager
import com.fenlavel.chat.booper.connect.model.CloudChatNetworkRepository
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.compose.ReminderContextMenuViewModel
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.notification.DisabledNotificationsDao
import com.fenlavel.database.persistent.notification.NotificationsRepository
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.inbox.InboxActionRepository
import com.fenlavel.network.NetworkTool
import org.koin.core.scope.a

// Each factoryType stands for one Koin definition.
class KoinDefinitionFactory(val factoryType: Int) : Function2<Any, Any, Any> {
    override fun invoke(scope: Any, any: Any): Any {
        return when (factoryType) {
            // Types 0, 1, 3 and 4 build nothing, and any call with them throws.
            0, 1, 3, 4 -> throw IllegalArgumentException("KoinDefinitionFactory: types 0, 1, 3 and 4 are built by nothing (KoinDefinitionFactoryUnbuilt.kt)")
            2 -> {
                StartNewChatManager()
            }
            5 -> {
                CloudChatNetworkRepository()
            }
            6 -> {
                val scope = scope as org.koin.core.scope.Scope
                val parameters = any as org.koin.core.parameter.ParametersHolder
                // Parameters are read by position: index 0 must be the String and index 1 any
                // Number, narrowed with toInt, so a Long 12 becomes Int 12.
                ReminderContextMenuViewModel(
                    parameters.elementAt<Any>(0, String::class) as String,
                    (parameters.elementAt<Any>(1, Int::class) as Number).toInt(),
                    androidx.compose.foundation.layout.e1_2.b(scope),
                    scope.a(BeeperSdk::class, null, null) as BeeperSdk,
                    scope.a(BooperDataStore::class, null, null) as BooperDataStore,
                    scope.a(InboxActionRepository::class, null, null) as InboxActionRepository
                )
            }
            7 -> {
                val scope = scope as org.koin.core.scope.Scope
                NotificationsRepository(scope.a(
                    DisabledNotificationsDao::class,
                    null,
                    null
                ) as DisabledNotificationsDao)
            }
            else -> {
                // Every other value, such as 8 or -1, lands here and builds a NetworkTool.
                val scope = scope as org.koin.core.scope.Scope
                NetworkTool(scope.a(
                    Context::class,
                    null,
                    null
                ) as Context)
            }
        }
    }
}
