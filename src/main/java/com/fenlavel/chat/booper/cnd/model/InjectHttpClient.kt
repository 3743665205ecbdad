/*
 * Supplies the HttpClient through a deferred Koin lookup that runs on every call. A scoped
 * component resolves from its own scope, and any other component resolves from the root, so the
 * client returned follows the registered definition.
 */
package com.fenlavel.chat.booper.cnd.model

import io.ktor.client.HttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Opt-in needed because scopeRegistry is internal Koin API.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class InjectHttpClient(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> HttpClient {
    // Resolves from the component's own scope if it has one, otherwise from the root scope.
    override fun invoke(): HttpClient {
        val component = koinComponent
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(HttpClient::class, qualifier, parameters)
    }
}
