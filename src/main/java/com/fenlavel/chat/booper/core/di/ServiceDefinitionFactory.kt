/*
 * Builds the service selected by kind, resolving each constructor argument from the Koin scope by
 * type, with named qualifiers picking a specific CoroutineScope. Kind 4 is the only one that also
 * reads from the call-site parameters. Kind 2 throws instead of building. Any kind above 8 or
 * below 0 returns a new OutgoingAttachmentCopier with no dependencies.
 */
package com.fenlavel.chat.booper.core.di

import android.app.Application
import android.content.Context
import androidx.work.WorkerParameters
import com.fenlavel.bridge.BridgeAccountStateRepository
import com.fenlavel.chat.booper.conversation.BooperAttachmentRepository
import com.fenlavel.chat.booper.core.config.AppConfiguration
import com.fenlavel.chat.booper.core.work.SendReadReceiptWorker
import com.fenlavel.chat.booper.inbox.viewmodel.ShareSheetStateHolder
import com.fenlavel.chat.booper.inbox.viewmodel.StartNewChatHelper
import com.fenlavel.chat.booper.onboarding.login.RecoveryCodeViewModel
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.conversation.model.ConversationRepository
import com.fenlavel.core.changes.impl.ReadReceiptSendChanges
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.bridges.LocalBridgeStateDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.inbox.BridgeSpacesRepository
import com.fenlavel.inbox.ChatRepository
import com.fenlavel.inbox4.usecase.GetBridgeAndSpaceItemsUseCase
import com.fenlavel.messages.LocalEchoRepository
import com.fenlavel.messages.MessageRepository
import com.fenlavel.util.OutgoingAttachmentCopier
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.chatpreview.ChatPreviewDao

class ServiceDefinitionFactory(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        // ShareSheetStateHolder needs eight dependencies, and resolution fails if any of them is
        // missing from the scope.
        0 -> ShareSheetStateHolder(
            application = scope.get<Application>(),
            localEchoRepository = scope.get<LocalEchoRepository>(),
            roomDao = scope.get<RoomDao2>(),
            conversationRepository = scope.get<ConversationRepository>(),
            chatRepository = scope.get<ChatPreviewDao>(),
            messageRepository = scope.get<MessageRepository>(),
            newChatCreator = scope.get<StartNewChatHelper>(),
            inboxStore = scope.get<ChatRepository>(),
        )
        1 -> ReadReceiptSendChanges(
            scope = scope.get<CoroutineScope>(named("send processor scope")),
        )
        2 -> throw IllegalArgumentException("ServiceDefinitionFactory: kind 2 is built by nothing (ServiceDefinitionFactoryUnbuilt.kt)")
        // Returns the DAO taken from the resolved BeeperRoomDatabase rather than constructing a
        // new object.
        3 -> scope.get<BeeperRoomDatabase>().appSettingsDao()
        // The scope comes from the call-site parameters, not the container, so resolving this
        // without passing a CoroutineScope fails.
        4 -> GetBridgeAndSpaceItemsUseCase(
            repository = scope.get<BridgeAccountStateRepository>(),
            bridgeStateDao = scope.get<LocalBridgeStateDao>(),
            inboxStore = scope.get<BridgeSpacesRepository>(),
            sdk = scope.get<BeeperSdk>(),
            roomRepository = scope.get<RoomDao2>(),
            scope = parameters.get<CoroutineScope>(),
        )
        5 -> AppConfiguration(
            scope = scope.get<CoroutineScope>(named("appCoroutineScope")),
            dataStore = scope.get<BooperDataStore>(),
        )
        6 -> BooperAttachmentRepository(
            context = scope.get<Context>(),
            httpClient = scope.get(),
        )
        7 -> RecoveryCodeViewModel(
            application = androidx.compose.foundation.layout.e1_2.b(scope),
            sdk = scope.get(),
            analytics = scope.get(),
        )
        8 -> SendReadReceiptWorker(
            context = scope.get<Context>(),
            params = scope.get<WorkerParameters>(),
        )
        else -> OutgoingAttachmentCopier()
    }
}
