/*
 * Koin definition returning a new MergeChatsViewModel from its no-argument constructor, ignoring
 * scope and params.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.inbox4.viewmodel.MergeChatsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MergeChatsViewModelFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder) = MergeChatsViewModel()
}
