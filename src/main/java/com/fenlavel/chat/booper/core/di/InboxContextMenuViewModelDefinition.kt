package com.fenlavel.chat.booper.core.di

import com.fenlavel.inbox4.viewmodel.InboxContextMenuViewModel

/**
 * [InboxContextMenuViewModel] — ViewModel definition; takes no dependencies.
 */
internal val inboxContextMenuViewModelDefinition: Function2<cs.a_2, yr.a_2, InboxContextMenuViewModel> = fun cs.a_2.(
  _: yr.a_2,
): InboxContextMenuViewModel = InboxContextMenuViewModel()
