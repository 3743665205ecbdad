/*
 * Looks up a ChatNetworkRepository from Koin each time it is invoked, with the qualifier and
 * parameter definition supplied at construction.
 */
package com.fenlavel.chat.booper.cnd.viewmodel

import com.fenlavel.chat.booper.cnd.model.ChatNetworkRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Needed for scopeRegistry, which Koin marks as internal API.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class CNDViewModelSpecialInject2(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ChatNetworkRepository {
    override fun invoke(): ChatNetworkRepository {
        // Own scope when the component has one, otherwise the root scope
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // A null qualifier resolves the unqualified definition and null parameters pass nothing
        // in. A missing definition makes get throw.
        return scope.get(ChatNetworkRepository::class, qualifier, parameters)
    }
}
