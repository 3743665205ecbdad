package com.fenlavel.chat.booper.core.di

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import com.fenlavel.analytics.Analytics
import com.fenlavel.bridge.BridgeStateWatcher
import com.fenlavel.chat.booper.auth.AuthRepository
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.config.AppConfiguration
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedScreenViewModel
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.settings.NotificationKeywordsViewModel
import com.fenlavel.conversation.ui.components.WallpaperBitmapProvider
import com.fenlavel.core.changes.impl.BridgeAccountStateChanges
import com.fenlavel.core.changes.impl.ReactionSendChanges
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.bridges.BridgeDao
import com.fenlavel.database.persistent.matrix.members.MembersDao
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.typing.TypingRepository
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope

/**
 * Koin definitions for singletons and view models; [kind] selects which instance is created.
 */
class ServiceFactory(@JvmField val kind: Int) : (cs.a_2, yr.a_2) -> Any? {
    override fun invoke(scope: cs.a_2, parameters: yr.a_2): Any? {
        // Kind 9, any larger value and any negative value all produce a TypingRepository.
        when (kind) {
            // May return null, because Android returns null from getSystemService when the service
            // is unavailable.
            0 -> return androidx.compose.foundation.layout.e1_2.b(scope)
                .getSystemService(TelephonyManager::class.java)
            1 -> {
                // The qualifier name must match the name under which the CoroutineScope is
                // defined, or resolution fails.
                val qualifier = xn.b_2.d("send processor scope")
                val coroutineScope = scope.a(CoroutineScope::class, qualifier, null) as CoroutineScope
                return ReactionSendChanges(coroutineScope)
            }
            // The DAO comes from the shared database singleton rather than being created here.
            2 -> return (scope.a(BeeperRoomDatabase::class, null, null) as BeeperRoomDatabase).entityDao()
            3 -> {
                val store = scope.a(BooperDataStore::class, null, null) as BooperDataStore
                return WallpaperBitmapProvider(store)
            }
            // Resolved from the same database as kind 2.
            4 -> return (scope.a(BeeperRoomDatabase::class, null, null) as BeeperRoomDatabase).recordDao()
            5 -> {
                val application = scope.a(Application::class, null, null) as Application
                val httpClient = scope.a(HttpClient::class, null, null) as HttpClient
                val configuration = scope.a(AppConfiguration::class, null, null) as AppConfiguration
                val analytics = scope.a(Analytics::class, null, null) as Analytics
                return AuthRepository(application, httpClient, configuration, analytics)
            }
            6 -> {
                val store = scope.a(BooperDataStore::class, null, null) as BooperDataStore
                return NotificationKeywordsViewModel(store)
            }
            7 -> {
                // The e1_2.b result is typed Application here. Kind 0 reads the telephony service
                // from the same call.
                val application: Application = androidx.compose.foundation.layout.e1_2.b(scope)
                val configuration = scope.a(AppConfiguration::class, null, null) as AppConfiguration
                val store = scope.a(BooperDataStore::class, null, null) as BooperDataStore
                val manager = scope.a(UserManager::class, null, null) as UserManager
                val analytics = scope.a(Analytics::class, null, null) as Analytics
                return GetStartedScreenViewModel(application, configuration, store, manager, analytics)
            }
            8 -> {
                val bridgeDao = scope.a(BridgeDao::class, null, null) as BridgeDao
                val changes = scope.a(BridgeAccountStateChanges::class, null, null) as BridgeAccountStateChanges
                val sdk = scope.a(BeeperSdk::class, null, null) as BeeperSdk
                // A Context is taken from e1_2.c, not from a scope lookup by class.
                val context: Context = androidx.compose.foundation.layout.e1_2.c(scope)
                val analytics = scope.a(Analytics::class, null, null) as Analytics
                return BridgeStateWatcher(bridgeDao, changes, sdk, context, analytics)
            }
            else -> {
                val membersDao = scope.a(MembersDao::class, null, null) as MembersDao
                return TypingRepository(membersDao)
            }
        }
    }
}
