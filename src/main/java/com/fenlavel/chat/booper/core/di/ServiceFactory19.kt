/*
 * Koin definition that builds a new SierraService from the held map and the resolving scope,
 * ignoring parameters.
 */
package com.fenlavel.chat.booper.core.di

class ServiceFactory19(@JvmField val map: Map<*, *>) : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> SierraService {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): SierraService = SierraService(map, scope)
}
