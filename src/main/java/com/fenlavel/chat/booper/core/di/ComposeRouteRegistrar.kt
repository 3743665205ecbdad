/*
 * Registers the detail pane destination: invoke casts its argument to p7.h_2 and calls a with
 * DetailPaneDestination's class, NavigationKeyFunction.SECOND, metadata, and a tracked composable
 * lambda that runs SharedContentLambda over the captured scope.
 */
package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.DetailPaneDestination
import org.koin.core.scope.Scope

class ComposeRouteRegistrar(@JvmField val metadata: Map<*, *>, @JvmField val scope: Scope) : Function1<Any, Any> {
    override fun invoke(o: Any): Any {
        val builder = o as p7.h_2
        val routeContent = SharedContentLambda(scope)
        val content = composableLambdaInstance(2040161391, true, routeContent)
        val keyFunction = NavigationKeyFunction.SECOND
        builder.a(DetailPaneDestination::class, keyFunction, metadata, content)
        return Unit
    }
}
