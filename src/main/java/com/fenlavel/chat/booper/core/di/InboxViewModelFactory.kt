/*
 * Koin definition producing EditLabelViewModel, taking its EditLabelArgs from the scope and not
 * from params, so those args must be provided there first.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelArgs
import com.fenlavel.inbox4.viewmodel.EditLabelViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class InboxViewModelFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder) = EditLabelViewModel(args = scope.get<EditLabelArgs>())
}
