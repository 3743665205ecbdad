package com.fenlavel.chat.booper.core.di

import com.fenlavel.inbox4.viewmodel.NewChatViewModel

/**
 * [NewChatViewModel] — ViewModel definition. The VM takes no constructor
 * arguments.
 */
internal val newChatViewModelDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, NewChatViewModel> = fun org.koin.core.scope.Scope.(
  _: org.koin.core.parameter.ParametersHolder,
): NewChatViewModel = NewChatViewModel()
