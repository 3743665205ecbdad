/*
 * Koin definition that builds a PerfTracker from an application, a database and a data store, each
 * resolved by the type its constructor parameter declares.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.perf.PerfTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PerfTrackerDefinition : (Scope, ParametersHolder) -> PerfTracker {
    override fun invoke(p1: Scope, p2: ParametersHolder): PerfTracker {
        return PerfTracker(
            application = p1.get(),
            database = p1.get(),
            dataStore = p1.get(),
        )
    }
}
