/*
 * Koin definition that builds a new ApiServerClient on every invoke, with no dependencies and
 * params ignored.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.apiserver.ApiServerClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ApiServerFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder) = ApiServerClient()
}
