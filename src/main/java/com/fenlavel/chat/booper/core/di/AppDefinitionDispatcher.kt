/*
 * Builds the object for one dependency definition per instance. invoke switches on caseIndex and
 * does one of three things: it builds a value from caller-supplied parameters, assembles one from
 * collaborators resolved out of scope, or hands out a DAO from a database found in scope. The two
 * reactive-data cases pair a change selector with a loader that receives scope, and they take
 * their CoroutineScope from the caller. Any caseIndex that no branch names falls through to
 * FcmTokenFetcher.
 */
package com.fenlavel.chat.booper.core.di

import org.koin.android.ext.koin.androidContext
import coil3.ImageLoader
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.analytics.RudderstackAnalytics
import com.fenlavel.chat.booper.bridges.NetworkCapabilitiesRepository
import com.fenlavel.chat.booper.push.FcmTokenFetcher
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.impl.BeeperReactiveData
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.chat.ChatDao
import com.fenlavel.database.persistent.lag.LagDatabase
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.stickers.AccountImagePacksViewModel
import app.inbox.InboxImageStateCache
import injection.Scope2
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import qualifiers.QualifierFactory

// Dependency definitions; caseIndex selects which one this instance builds.
class AppDefinitionDispatcher(val caseIndex: Int) : Function2<Scope2, ParametersHolder, Any?> {
    /**
     * Cases 0, 1 and 8 read parameter 0, so those definitions must be requested with a
     * CoroutineScope or a String argument; the other cases use only scope, and the cast throws if
     * the argument has another type.
     */
    override fun invoke(scope: Scope2, params: ParametersHolder): Any? {
        return when (caseIndex) {
            0 -> {
                val coroutineScope = params.elementAt(0, CoroutineScope::class) as CoroutineScope
                val selector = HasChatChangeChecker()
                val loader = `DataStreamModuleKt$dataStreamModule$1$6$2`(scope, null)
                BeeperReactiveData(coroutineScope, selector, loader, throttleMs = 0L)
            }
            1 -> {
                val coroutineScope = params.elementAt(0, CoroutineScope::class) as CoroutineScope
                // The cast checks only that the matcher is a one-argument function; its
                // Set<Change2> and Boolean types are not verified at runtime.
                val selector = TimeoutConfigOrChangeMatcher(0) as (Set<Change2>) -> Boolean
                val loader = `DataStreamModuleKt$dataStreamModule$1$11$2`(scope, null)
                BeeperReactiveData(coroutineScope, selector, loader, throttleMs = 2000L)
            }
            2 -> RudderstackAnalytics
            // Cases 3 to 5 need the matching database definition in the same container, and each
            // call asks that database for the DAO again.
            3 -> (scope.get(LagDatabase::class, null, null) as LagDatabase).getSecondDao()
            4 -> (scope.get(BeeperRoomDatabase::class, null, null) as BeeperRoomDatabase).inboxActionDao()
            5 -> (scope.get(BeeperRoomDatabase::class, null, null) as BeeperRoomDatabase).roomAccountDataDao()
            6 -> {
                val database = scope.get(BeeperRoomDatabase::class, null, null) as BeeperRoomDatabase
                // Two ImageLoader definitions are told apart by these names, and the cache takes
                // the avatar loader before the media loader, so swapping either a name or the
                // order hands it the wrong loader.
                val avatarQualifier = QualifierFactory.named("avatars")
                val avatarLoader = scope.get(ImageLoader::class, avatarQualifier, null) as ImageLoader
                val mediaQualifier = QualifierFactory.named("media")
                val mediaLoader = scope.get(ImageLoader::class, mediaQualifier, null) as ImageLoader
                val context = scope.androidContext()
                InboxImageStateCache(database, avatarLoader, mediaLoader, context)
            }
            7 -> throw IllegalArgumentException("AppDefinitionDispatcher: case 7 is built by nothing (AppDefinitionDispatcherUnbuilt.kt)")
            8 -> {
                val accountId = params.elementAt(0, String::class) as String
                val repository = scope.get(NetworkCapabilitiesRepository::class, null, null) as NetworkCapabilitiesRepository
                AccountImagePacksViewModel(accountId, repository)
            }
            else -> {
                val context = scope.androidContext()
                FcmTokenFetcher(context)
            }
        }
    }
}
