/*
 * Produces an ApiServerClient from Koin on each invocation, with the qualifier and parameter
 * definition that were fixed when it was created.
 */
package com.fenlavel.chat.booper.cnd.viewmodel

import com.fenlavel.chat.booper.apiserver.ApiServerClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Needed because the fallback path reads scopeRegistry, a member of Koin's internal API.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class CNDViewModelSpecialInject6(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ApiServerClient {
    override fun invoke(): ApiServerClient {
        // Own scope when the component has one, otherwise the root scope
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Each call repeats this lookup, and a missing or mismatched definition makes get throw
        // rather than return null.
        return scope.get(ApiServerClient::class, qualifier, parameters)
    }
}
