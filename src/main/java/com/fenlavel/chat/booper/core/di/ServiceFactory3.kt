/*
 * Koin definition that builds a new CharlieService on every call from the held map and the scope,
 * ignoring parameters.
 */
package com.fenlavel.chat.booper.core.di

class ServiceFactory3(@JvmField val map: Map<*, *>) : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> CharlieService {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): CharlieService = CharlieService(map, scope)
}
