/*
 * Creates a fresh EmojiService on each invocation; neither the Scope nor the ParametersHolder
 * argument is used.
 */
package com.fenlavel.chat.booper.core.di

import emoji.EmojiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NoDependencyFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any = EmojiService()
}
