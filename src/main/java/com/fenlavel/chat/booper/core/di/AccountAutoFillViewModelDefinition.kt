package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.connect.viewmodel.AccountAutoFillViewModel

/**
 * [AccountAutoFillViewModel] — ViewModel definition.
 *
 * [AccountAutoFillViewModel] binds no additional deps.
 */
internal val accountAutoFillViewModelDefinition: Function2<cs.a_2, yr.a_2, AccountAutoFillViewModel> = fun cs.a_2.(
  _: yr.a_2,
): AccountAutoFillViewModel = AccountAutoFillViewModel()
