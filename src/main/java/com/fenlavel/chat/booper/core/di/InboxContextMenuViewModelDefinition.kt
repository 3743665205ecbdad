package com.fenlavel.chat.booper.core.di

import com.fenlavel.inbox4.viewmodel.InboxContextMenuViewModel

/**
 * [InboxContextMenuViewModel] — ViewModel definition; takes no dependencies.
 */
internal val inboxContextMenuViewModelDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, InboxContextMenuViewModel> = fun org.koin.core.scope.Scope.(
  _: org.koin.core.parameter.ParametersHolder,
): InboxContextMenuViewModel = InboxContextMenuViewModel()
