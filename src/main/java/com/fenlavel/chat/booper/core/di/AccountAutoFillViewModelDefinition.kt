package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.connect.viewmodel.AccountAutoFillViewModel

/**
 * [AccountAutoFillViewModel] — ViewModel definition.
 *
 * [AccountAutoFillViewModel] binds no additional deps.
 */
internal val accountAutoFillViewModelDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AccountAutoFillViewModel> = fun org.koin.core.scope.Scope.(
  _: org.koin.core.parameter.ParametersHolder,
): AccountAutoFillViewModel = AccountAutoFillViewModel()
