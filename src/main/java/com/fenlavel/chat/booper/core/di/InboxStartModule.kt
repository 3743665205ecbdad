package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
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
    single { ChatPreviewRepositoryFactory()(this, it) }
    single { chatPreviewForceRefreshProcessorDefinition(this, it) }
    viewModel { params -> InboxViewModel(params.get<InboxMode>()) }
    // The inbox screen's view models (Inbox4ScreenHost resolves them) and what they inject: the
    // filter holder is one for the app (the route and the view models share the selected space).
    viewModel { chatListViewModelDefinition(this, it) }
    viewModel { inboxToolbarViewModelDefinition(this, it) }
    viewModel { inboxContextMenuViewModelDefinition(this, it) }
    viewModel { PopoversViewModelFactory()(this, it) }
    viewModel { DeleteChatDialogViewModelFactory()(this, it) }
    viewModel { MergeChatsViewModelFactory()(this, it) }
    single { InboxSearchViewModelDefinition()(this, it) }
    single { ArchiveInboxUseCaseDefinition()(this, it) }
    single { LoadInboxUseCaseDefinition()(this, it) }
    single { chatBatchActionUseCaseDefinition(this, it) }
    single { InboxQueryRepoFactory()(this, it) }
}
