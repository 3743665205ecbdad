/*
 * Koin definition that wraps the scope's Context in a ChatNetworkSetupKeepAliveLauncher; lookup
 * params are ignored, and a missing Context definition makes resolution fail.
 */
package com.fenlavel.chat.booper.core.di

import android.content.Context
import com.fenlavel.chat.booper.services.ChatNetworkSetupKeepAliveLauncher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ContextServiceFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        ChatNetworkSetupKeepAliveLauncher(context = scope.get<Context>())
}
