/*
 * Koin definition that constructs ChatNetworkSetupKeepAliveImpl with no arguments, so scope and
 * params both go unused.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.services.ChatNetworkSetupKeepAliveImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ChatNetworkKeepAliveFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder) = ChatNetworkSetupKeepAliveImpl()
}
