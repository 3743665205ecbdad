package com.fenlavel.chat.booper.core.di

import com.fenlavel.billing.ManageSubscriptionsViewModel

/**
 * [ManageSubscriptionsViewModel] — ViewModel definition. The ViewModel takes
 * no dependencies.
 */
internal val manageSubscriptionsViewModelDefinition: Function2<cs.a_2, yr.a_2, ManageSubscriptionsViewModel> = fun cs.a_2.(
  _: yr.a_2,
): ManageSubscriptionsViewModel = ManageSubscriptionsViewModel()
