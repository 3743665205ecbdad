/*
 * Koin definition that builds a DailyStatsWorker from a Context plus four dependencies resolved
 * from the scope.
 */
package com.fenlavel.chat.booper.core.di

import android.content.Context
import com.fenlavel.analytics.DailyStatsWorker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DailyStatsWorkerDefinition : (Scope, ParametersHolder) -> DailyStatsWorker {
    override fun invoke(p1: Scope, p2: ParametersHolder): DailyStatsWorker {
        val context = p1.get<Context>()
        // The untyped get() calls infer their types from the named constructor parameters, so
        // renaming or retyping a parameter changes what Koin looks up.
        return DailyStatsWorker(
            context = context,
            params = p1.get(),
            statsDao = p1.get(),
            batteryStatsGenerator = p1.get(),
            analytics = p1.get(),
        )
    }
}
