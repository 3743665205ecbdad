/*
 * Koin definition that creates LocalChatNetworkRepository with its no-argument constructor; scope
 * and params are both left unread.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.connect.LocalChatNetworkRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class LocalChatNetworkRepositoryFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder) = LocalChatNetworkRepository()
}
