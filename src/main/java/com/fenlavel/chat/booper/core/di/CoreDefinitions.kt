/*
 * Builds core dependencies when Koin asks for them. invoke casts its arguments to the resolving
 * Scope and the call's ParametersHolder, and the fixed index picks what to return. Most branches
 * resolve their collaborators from the scope by type with no qualifier. Two branches build nothing
 * and return DAOs from the scope's Room database.
 */
package com.fenlavel.chat.booper.core.di

import android.app.Application
import app.chatpreview.ChatPreviewDao
import com.fenlavel.analytics.Analytics
import com.fenlavel.analytics.AnonymizeImpl
import com.fenlavel.chat.booper.attachments.BooperAttachmentViewModel
import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.core.work.AttachmentDownloadLaunchReason
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.search.viewmodel.SearchInChatViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.AttachmentPickerViewModel
import com.fenlavel.core.changes.impl.BeeperReactiveData
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.inbox.BridgeSpacesRepository
import com.fenlavel.util.NetworkInfoMigrationProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/** Several Koin definitions sharing one class; [index] selects the definition. */
class CoreDefinitions(@JvmField val index: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val scope = o as Scope
        val params = o1 as ParametersHolder
        when (index) {
            0 -> {
                // The "nudgeEvents" stream: a SupervisorJob keeps one failed child coroutine from
                // cancelling the rest. Each resolution gets a new scope on the IO dispatcher.
                val job = SupervisorJob()
                val coroutineScope = CoroutineScope(Dispatchers.IO + job)
                // One ReactiveFilter instance goes both to BeeperReactiveData and to the update
                // lambda, so the two share the same filter.
                val filter = ReactiveFilter()
                return BeeperReactiveData(coroutineScope, filter, `DataStreamModuleKt$dataStreamModule$1$16$2`(filter, null), throttleMs = 0L)
            }
            1 -> throw IllegalArgumentException("CoreDefinitions: index 1 is built by nothing (CoreDefinitionsUnbuilt.kt)")
            2 -> {
                // Returns the DAO of whatever BeeperRoomDatabase the scope holds, so which
                // database it reads and how long it lives follow that definition, not this one.
                return scope.get<BeeperRoomDatabase>(null, null).chatDao()
            }
            3 -> {
                return NetworkInfoMigrationProcessor(scope.get<BeeperSdk>(null, null), scope.get<IncomingMessageProcessor>(null, null), scope.get<ChatPreviewDao>(null, null))
            }
            4 -> {
                return scope.get<BeeperRoomDatabase>(null, null).roomDao()
            }
            5 -> {
                return BridgeSpacesRepository(scope.get<RoomDao2>(null, null), scope.get<BooperDataStore>(null, null))
            }
            6 -> {
                // The caller must pass a SearchInChatViewModel.Parameters as parameter 0, for
                // example through parametersOf; if the first parameter is missing or has the wrong
                // type, elementAt fails.
                return SearchInChatViewModel(params.elementAt<SearchInChatViewModel.Parameters>(0, SearchInChatViewModel.Parameters::class), scope.get<ChatPreviewDao>(null, null))
            }
            7 -> {
                // Parameter 0 is the String handed to the attachment view model. This branch
                // passes ATTEMPT_RENDER_AVATAR as the launch reason, while ServiceDefinitions
                // index 7 builds the same model with ATTEMPT_RENDER_INLINE_IMAGE.
                return BooperAttachmentViewModel(params.elementAt<String>(0, String::class), null, scope.get<Application>(null, null), AttachmentDownloadLaunchReason.ATTEMPT_RENDER_AVATAR)
            }
            8 -> {
                return AttachmentPickerViewModel(scope.get<Application>(null, null))
            }
            else -> {
                // Every index not matched above, including 9, any larger value and any negative
                // value, builds AnonymizeImpl from e1_2.c(scope) and the scope's Analytics.
                return AnonymizeImpl(androidx.compose.foundation.layout.e1_2.c(scope), scope.get<Analytics>(null, null))
            }
        }
    }
}
