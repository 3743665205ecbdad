package com.fenlavel.chat.booper.core.di

import com.fenlavel.billing.ManageSubscriptionsViewModel

/**
 * [ManageSubscriptionsViewModel] — ViewModel definition. The ViewModel takes
 * no dependencies.
 */
internal val manageSubscriptionsViewModelDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ManageSubscriptionsViewModel> = fun org.koin.core.scope.Scope.(
  _: org.koin.core.parameter.ParametersHolder,
): ManageSubscriptionsViewModel = ManageSubscriptionsViewModel()
