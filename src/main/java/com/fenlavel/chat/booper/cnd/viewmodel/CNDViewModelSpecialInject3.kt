/*
 * Returns a NetworkVisibilitySettingsDao from Koin on every call, choosing the component's own
 * scope when it has one and otherwise the scope reached through its Koin instance.
 */
package com.fenlavel.chat.booper.cnd.viewmodel

import com.fenlavel.database.persistent.bridges.NetworkVisibilitySettingsDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CNDViewModelSpecialInject3(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> NetworkVisibilitySettingsDao {
    override fun invoke(): NetworkVisibilitySettingsDao {
        // Own scope when the component has one, otherwise the root scope
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().a.d
        // The arguments go in this order: parameters, then qualifier, then class token. Keep that
        // order when editing, because the first two are both nullable.
        return scope.b<NetworkVisibilitySettingsDao>(parameters, qualifier, NetworkVisibilitySettingsDao::class)
    }
}
