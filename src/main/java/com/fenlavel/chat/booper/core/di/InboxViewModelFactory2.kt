/*
 * Returns a new ReminderDialogViewModel on each call and needs nothing from the Scope or the
 * ParametersHolder it receives.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.inbox4.viewmodel.ReminderDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class InboxViewModelFactory2 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any = ReminderDialogViewModel()
}
