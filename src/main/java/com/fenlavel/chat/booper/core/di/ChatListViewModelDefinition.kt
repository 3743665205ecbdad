package com.fenlavel.chat.booper.core.di

import com.fenlavel.inbox4.viewmodel.ChatListViewModel

/**
 * [ChatListViewModel] — ViewModel definition. The VM takes no constructor
 * arguments.
 */
internal val chatListViewModelDefinition: Function2<cs.a_2, yr.a_2, ChatListViewModel> = fun cs.a_2.(
  _: yr.a_2,
): ChatListViewModel = ChatListViewModel()
