package com.fenlavel.chat.booper.core.di

import com.fenlavel.inbox4.viewmodel.InboxToolbarViewModel

/**
 * [InboxToolbarViewModel] — ViewModel definition. Intentionally dep-free.
 */
internal val inboxToolbarViewModelDefinition: Function2<cs.a_2, yr.a_2, InboxToolbarViewModel> = fun cs.a_2.(
  _: yr.a_2,
): InboxToolbarViewModel = InboxToolbarViewModel()
