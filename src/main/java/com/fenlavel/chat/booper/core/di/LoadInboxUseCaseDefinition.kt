/*
 * Koin definition that returns a new AvailableInboxSpacesUseCase from its no-argument constructor,
 * with no scope lookups.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.inbox4.usecase.AvailableInboxSpacesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LoadInboxUseCaseDefinition : (Scope, ParametersHolder) -> AvailableInboxSpacesUseCase {
    override fun invoke(p1: Scope, p2: ParametersHolder): AvailableInboxSpacesUseCase {
        return AvailableInboxSpacesUseCase()
    }
}
