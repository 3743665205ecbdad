/*
 * Koin definition that returns a new ChatAccountsRepo from its no-argument constructor, reading
 * nothing from the scope.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.bridge.ChatAccountsRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChatAccountsRepoDefinition : (Scope, ParametersHolder) -> ChatAccountsRepo {
    override fun invoke(p1: Scope, p2: ParametersHolder): ChatAccountsRepo {
        return ChatAccountsRepo()
    }
}
