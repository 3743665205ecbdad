/*
 * Koin definition that builds BatteryStatsGenerator, passing the scope's PerfDao as its repository
 * argument; params are ignored.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.perf.database.PerfDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PerfRepositoryFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder) = com.fenlavel.perf.BatteryStatsGenerator(repository = scope.get<PerfDao>())
}
