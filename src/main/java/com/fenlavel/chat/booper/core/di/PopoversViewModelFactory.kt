/*
 * Koin definition returning a new PopoversViewModel built with no arguments; scope and params both
 * go unused.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.inbox4.viewmodel.PopoversViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PopoversViewModelFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder) = PopoversViewModel()
}
