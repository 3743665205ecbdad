package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import com.fenlavel.inbox.ChatPreviewRepository
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The inbox's definitions that come into the build with the start: the chat preview repository
 * (it takes the notifier), its forced refresh processor (the Application verifies the preview
 * revision through it) and the legacy inbox's view model, which the inbox route creates with
 * parametersOf(mode, sharedViewModel) and which takes the mode.
 */
val inboxStartModule: Module = module {
    single { ChatPreviewRepositoryFactory()(this, it) as ChatPreviewRepository }
    single { chatPreviewForceRefreshProcessorDefinition(this, it) }
    viewModel { params -> InboxViewModel(params.get<InboxMode>()) }
}
