/*
 * Registers the appearance settings destination: invoke casts its argument to p7.h_2 and calls a
 * with AppearanceDestination's class, ToStringFunction.THIRD, metadata, and a tracked composable
 * lambda whose body is SettingsRouteContent over the captured scope.
 */
package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.settings.AppearanceDestination
import org.koin.core.scope.Scope

class SettingsRouteRegistrar4(@JvmField val metadata: Map<*, *>, @JvmField val scope: Scope) : Function1<Any, Any> {
    override fun invoke(o: Any): Any {
        val builder = o as p7.h_2
        val routeContent = SettingsRouteContent(scope)
        val content = composableLambdaInstance(2040161391, true, routeContent)
        val keyFunction = ToStringFunction.THIRD
        builder.a(AppearanceDestination::class, keyFunction, metadata, content)
        return Unit
    }
}
