/*
 * Koin definition that builds AppIconManager with the Context resolved from the scope; the passed
 * params are never read.
 */
package com.fenlavel.chat.booper.core.di

import android.content.Context
import com.fenlavel.icon.AppIconManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AppIconManagerFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        AppIconManager(context = scope.get<Context>())
}
