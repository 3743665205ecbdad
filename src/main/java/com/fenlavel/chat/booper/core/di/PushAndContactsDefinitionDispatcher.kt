/*
 * Produces dependency instances, one per caseIndex. invoke does one of three things: it builds an
 * object directly, pulls a DAO from the BeeperRoomDatabase resolved out of scope, or gathers
 * collaborators by type and passes them to a constructor. The two reactive-data cases take a
 * CoroutineScope from the caller as parameter 0 and use a 2000 ms throttle. Any caseIndex beyond
 * those named falls through to PushHandler.
 */
package com.fenlavel.chat.booper.core.di

import android.content.Context
import androidx.compose.animation.core.SwitchingLambda2
import androidx.compose.animation.core.s2_2
import org.koin.android.ext.koin.androidContext
import app.chatpreview.ChatPreviewDao
import coil3.ImageLoader
import com.fenlavel.chat.booper.core.contacts.BooperContactRepository
import com.fenlavel.chat.booper.emoji.MatrixRecentEmojiProvider
import com.fenlavel.chat.booper.inbox.viewmodel.StartNewChatHelper
import com.fenlavel.chat.booper.push.NotificationBuilder
import com.fenlavel.chat.booper.push.PushHandler
import com.fenlavel.conversation.ui.components.messagecomposer.emojipicker.EmojiSearchViewModel
import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.impl.BeeperReactiveData
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.chat.AlwaysNotifyDao
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.emoji.BeeperEmojiManager
import com.fenlavel.media.AttachmentRepository
import com.fenlavel.network.NetworkStateListener
import injection.Scope2
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import qualifiers.QualifierFactory
import app.storage.KeyValueStore

// Dependency definitions; caseIndex selects which one this instance builds.
class PushAndContactsDefinitionDispatcher(val caseIndex: Int) : Function2<Scope2, ParametersHolder, Any?> {
    /**
     * Case 0 reads two parameters, a CoroutineScope at index 0 and a list at index 1; case 1 reads
     * only index 0.
     */
    override fun invoke(scope: Scope2, params: ParametersHolder): Any? {
        return when (caseIndex) {
            0 -> {
                val coroutineScope = params.elementAt(0, CoroutineScope::class) as CoroutineScope
                // The cast cannot check element types, so a list of another element type is
                // accepted here; the same list instance is given to both the selector and the
                // loader.
                val list = params.elementAt(1, List::class) as List<String>
                val selector = SwitchingLambda2(list, 7) as (Set<Change2>) -> Boolean
                val loader = `DataStreamModuleKt$dataStreamModule$1$7$2`(scope, list, null)
                BeeperReactiveData(coroutineScope, selector, loader, throttleMs = 2000L)
            }
            1 -> {
                val coroutineScope = params.elementAt(0, CoroutineScope::class) as CoroutineScope
                val selector = s2_2(7) as (Set<Change2>) -> Boolean
                val loader = `DataStreamModuleKt$dataStreamModule$1$12$2`(scope, null)
                BeeperReactiveData(coroutineScope, selector, loader, throttleMs = 2000L)
            }
            // Built with no arguments and no scope lookup, so each call to invoke for this case
            // creates a new listener.
            2 -> NetworkStateListener()
            // Cases 3 and 5 return two different DAOs, messageDao2 and messageDao, from the same
            // database; keep their indices apart when changing either.
            3 -> (scope.get(BeeperRoomDatabase::class, null, null) as BeeperRoomDatabase).messageDao2()
            4 -> (scope.get(BeeperRoomDatabase::class, null, null) as BeeperRoomDatabase).readReceiptDao()
            5 -> (scope.get(BeeperRoomDatabase::class, null, null) as BeeperRoomDatabase).messageDao()
            6 -> {
                val context = scope.androidContext()
                BooperContactRepository(context)
            }
            7 -> {
                // Case 7 resolves Context from the scope by type, while case 6 goes through
                // androidContext().
                val context = scope.get(Context::class, null, null) as Context
                // These collaborators are resolved by type with no qualifier, and they must be
                // passed in the order the NotificationBuilder constructor declares.
                val chatPreviewDao = scope.get(ChatPreviewDao::class, null, null) as ChatPreviewDao
                val senderDao = scope.get(SenderDao::class, null, null) as SenderDao
                val attachments = scope.get(AttachmentRepository::class, null, null) as AttachmentRepository
                // This is the same named qualifier as the avatar loader in AppDefinitionDispatcher
                // case 6, so both get the ImageLoader defined under that name.
                val avatarQualifier = QualifierFactory.named("avatars")
                val avatarLoader = scope.get(ImageLoader::class, avatarQualifier, null) as ImageLoader
                val keyValueStore = scope.get(KeyValueStore::class, null, null) as KeyValueStore
                val store = scope.get(BooperDataStore::class, null, null) as BooperDataStore
                val alwaysNotifyDao = scope.get(AlwaysNotifyDao::class, null, null) as AlwaysNotifyDao
                NotificationBuilder(context, chatPreviewDao, senderDao, attachments, avatarLoader, keyValueStore, store, alwaysNotifyDao)
            }
            8 -> throw IllegalArgumentException("PushAndContactsDefinitionDispatcher: case 8 is built by nothing (PushAndContactsDefinitionDispatcherUnbuilt.kt)")
            // Both collaborators are resolved by type; the recent-emoji provider goes first and
            // the emoji manager second.
            9 -> EmojiSearchViewModel(
                scope.get(MatrixRecentEmojiProvider::class, null, null) as MatrixRecentEmojiProvider,
                scope.get(BeeperEmojiManager::class, null, null) as BeeperEmojiManager
            )
            else -> PushHandler()
        }
    }
}
