/*
 * Koin definition that returns a newly constructed CheckMissedAlarmsWorkImpl on every invoke; the
 * params argument is never read, so lookup parameters cannot change what is built.
 */
package com.fenlavel.chat.booper.core.di

import android.content.Context
import com.fenlavel.chat.booper.core.work.CheckMissedAlarmsWorkImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * CheckMissedAlarmsWorkImpl takes only a Context, resolved from the scope.
 */
internal class WorkContextFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder) = CheckMissedAlarmsWorkImpl(context = scope.get<Context>())
}
