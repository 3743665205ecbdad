/*
 * Koin definition creating BridgeAccountStateChanges without dependencies; the scope and params
 * arguments are both unused here.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.core.changes.impl.BridgeAccountStateChanges
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class BridgeAccountStateChangesFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        BridgeAccountStateChanges()
}
