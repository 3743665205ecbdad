package com.fenlavel.chat.booper.core.di

import com.fenlavel.inbox4.viewmodel.InboxToolbarViewModel

/**
 * [InboxToolbarViewModel] — ViewModel definition. Intentionally dep-free.
 */
internal val inboxToolbarViewModelDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, InboxToolbarViewModel> = fun org.koin.core.scope.Scope.(
  _: org.koin.core.parameter.ParametersHolder,
): InboxToolbarViewModel = InboxToolbarViewModel()
