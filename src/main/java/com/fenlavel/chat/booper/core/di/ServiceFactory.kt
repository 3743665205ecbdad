/*
 * Creates one object per call, chosen by kind: a TelephonyManager, a ReactionSendChanges, a
 * WallpaperBitmapProvider, an AuthRepository or one of two view models. Dependencies are obtained
 * through the given scope and cast to each constructor's parameter types, and the parameters
 * holder is never read. Kinds 2, 4 and 8, and any value outside 0 to 7, throw.
 */
package com.fenlavel.chat.booper.core.di

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import com.fenlavel.analytics.Analytics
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
import com.fenlavel.datastore.BooperDataStore
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineScope
import org.koin.core.qualifier.named
import org.koin.core.scope.a

/**
 * Koin definitions for singletons and view models; [kind] selects which instance is created.
 */
class ServiceFactory(@JvmField val kind: Int) : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> Any? {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any? {
        when (kind) {
            // Android's getSystemService returns null when the service is unavailable, and that
            // null is returned unchanged.
            0 -> return androidx.compose.foundation.layout.e1_2.b(scope)
                .getSystemService(TelephonyManager::class.java)
            1 -> {
                // The named qualifier is passed together with the CoroutineScope class, so the
                // scope handed on is the one under this name.
                val qualifier = named("send processor scope")
                val coroutineScope = scope.a(CoroutineScope::class, qualifier, null) as CoroutineScope
                return ReactionSendChanges(coroutineScope)
            }
            // The message is the same as in the else branch, so the exception alone cannot tell
            // these kinds apart from values above 7.
            2, 4, 8 -> throw IllegalArgumentException("ServiceFactory: kinds 2, 4, 8 and 9 up are built by nothing (ServiceFactoryUnbuilt.kt)")
            3 -> {
                // Each call constructs a new provider; whether one instance is shared depends on
                // how this factory is registered.
                val store = scope.a(BooperDataStore::class, null, null) as BooperDataStore
                return WallpaperBitmapProvider(store)
            }
            5 -> {
                // All four dependencies are fetched and cast first, so a failed lookup or cast
                // stops creation before AuthRepository is built.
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
                // The application comes from the same call as kind 0's context and goes first,
                // ahead of the four others in constructor order.
                val application: Application = androidx.compose.foundation.layout.e1_2.b(scope)
                val configuration = scope.a(AppConfiguration::class, null, null) as AppConfiguration
                val store = scope.a(BooperDataStore::class, null, null) as BooperDataStore
                val manager = scope.a(UserManager::class, null, null) as UserManager
                val analytics = scope.a(Analytics::class, null, null) as Analytics
                return GetStartedScreenViewModel(application, configuration, store, manager, analytics)
            }
            else -> throw IllegalArgumentException("ServiceFactory: kinds 2, 4, 8 and 9 up are built by nothing (ServiceFactoryUnbuilt.kt)")
        }
    }
}
