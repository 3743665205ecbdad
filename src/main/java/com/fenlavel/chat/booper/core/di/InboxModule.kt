package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.inbox.usecase.HasUnreadMessageRequestsUseCase
import com.fenlavel.chat.booper.search.viewmodel.InboxAuxiliarySearchViewModel
import com.fenlavel.inbox4.viewmodel.ReminderDialogViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The inbox's repositories and view models, built by their definitions of this package. */
val inboxModule: Module = module {
    includes(markMessageRequestsSeenUseCasePlatformModule())
    // Bound to the scope its caller passes (parametersOf(scope)).
    factory { params -> HasUnreadMessageRequestsUseCase(params.get()) }
    single { InboxActionRepositoryFactory()(this, it) }
    viewModel { InboxViewModelFactory2()(this, it) as ReminderDialogViewModel }
    // The inbox search, on its caller's parameters (parametersOf(inboxMode, onDone, onNavigate)).
    viewModel { params -> InboxAuxiliarySearchViewModel(params[0], params[1], params[2]) }
}
