/*
 * Looks up a BooperDataStore through Koin every time it is invoked, with the qualifier and
 * parameters captured at construction.
 */
package com.fenlavel.chat.booper.cnd.viewmodel

import com.fenlavel.datastore.BooperDataStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in is required because the root-scope fallback goes through Koin's internal
 * scopeRegistry.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class CNDViewModelSpecialInject8(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> BooperDataStore {
    override fun invoke(): BooperDataStore {
        // Own scope when the component has one, otherwise the root scope
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Nothing here stores the result. Null parameters inject nothing, and get throws if no
        // BooperDataStore definition matches.
        return scope.get(BooperDataStore::class, qualifier, parameters)
    }
}
