/*
 * Koin definition returning a new DeleteChatDialogViewModel built without arguments; neither the
 * scope nor params is consulted.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.inbox4.viewmodel.DeleteChatDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DeleteChatDialogViewModelFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder) = DeleteChatDialogViewModel()
}
