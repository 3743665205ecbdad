/*
 * Koin definition that builds PerfTracker2 from the Context and BeeperSdk resolved in the scope;
 * lookup params are never read by invoke.
 */
package com.fenlavel.chat.booper.core.di

import android.content.Context
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.perf.PerfTracker2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PerfMonitorFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder) = PerfTracker2(context = scope.get<Context>(), beeperSdk = scope.get<BeeperSdk>())
}
