/*
 * Koin definition for EditLabelMembersViewModel whose EditLabelArgs are resolved from the scope
 * rather than from params, so the args must be registered there.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelArgs
import com.fenlavel.inbox4.viewmodel.EditLabelMembersViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class EditLabelMembersViewModelFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder) = EditLabelMembersViewModel(args = scope.get<EditLabelArgs>())
}
