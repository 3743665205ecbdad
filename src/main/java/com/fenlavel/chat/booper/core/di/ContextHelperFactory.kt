/*
 * Koin definition building ProcessScheduledMessageWorkImpl from the scope's Context; nothing is
 * taken from params, so lookup parameters have no effect.
 */
package com.fenlavel.chat.booper.core.di

import android.content.Context
import unnamed.ProcessScheduledMessageWorkImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ContextHelperFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        ProcessScheduledMessageWorkImpl(context = scope.get<Context>())
}
