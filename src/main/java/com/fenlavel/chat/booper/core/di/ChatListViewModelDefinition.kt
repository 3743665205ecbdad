package com.fenlavel.chat.booper.core.di

import com.fenlavel.inbox4.viewmodel.ChatListViewModel

/**
 * [ChatListViewModel] — ViewModel definition. The VM takes no constructor
 * arguments.
 */
internal val chatListViewModelDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ChatListViewModel> = fun org.koin.core.scope.Scope.(
  _: org.koin.core.parameter.ParametersHolder,
): ChatListViewModel = ChatListViewModel()
