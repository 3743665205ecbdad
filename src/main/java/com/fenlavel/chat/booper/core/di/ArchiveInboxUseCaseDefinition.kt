/*
 * Koin definition function that, on each call, returns a new DefaultInboxSpaceUseCase built with
 * its no-argument constructor, resolving nothing from the scope.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.inbox4.usecase.DefaultInboxSpaceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ArchiveInboxUseCaseDefinition : (Scope, ParametersHolder) -> DefaultInboxSpaceUseCase {
    override fun invoke(p1: Scope, p2: ParametersHolder): DefaultInboxSpaceUseCase {
        return DefaultInboxSpaceUseCase()
    }
}
