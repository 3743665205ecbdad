/*
 * Koin definition that returns a new InboxFilterStateHolder from its no-argument constructor,
 * resolving nothing from the scope.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.inbox4.viewmodel.InboxFilterStateHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class InboxSearchViewModelDefinition : (Scope, ParametersHolder) -> InboxFilterStateHolder {
    override fun invoke(p1: Scope, p2: ParametersHolder): InboxFilterStateHolder {
        return InboxFilterStateHolder()
    }
}
