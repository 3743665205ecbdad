/*
 * Looks up a LocalChatNetworkRepository in Koin whenever it is called. It uses the component's
 * scope if it has one, and otherwise the root scope through scopeRegistry.
 */
package com.fenlavel.chat.booper.cnd.viewmodel

import com.fenlavel.chat.booper.cnd.LocalChatNetworkRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * This opt-in allows access to scopeRegistry, which Koin treats as internal API.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class CNDViewModelSpecialInject5(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> LocalChatNetworkRepository {
    override fun invoke(): LocalChatNetworkRepository {
        // Own scope when the component has one, otherwise the root scope
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // No result is kept between calls. A null qualifier means the unqualified definition, and
        // a failed lookup throws from get.
        return scope.get(LocalChatNetworkRepository::class, qualifier, parameters)
    }
}
