package com.fenlavel.chat.booper.core.di

import com.fenlavel.inbox4.viewmodel.NewChatViewModel

/**
 * [NewChatViewModel] — ViewModel definition. The VM takes no constructor
 * arguments.
 */
internal val newChatViewModelDefinition: Function2<cs.a_2, yr.a_2, NewChatViewModel> = fun cs.a_2.(
  _: yr.a_2,
): NewChatViewModel = NewChatViewModel()
