/*
 * Registers the edit label details destination: invoke casts its argument to p7.h_2 and calls a
 * with EditLabelDetailsDestination's class, ToStringFunction.FIRST, metadata, and a tracked
 * composable lambda whose body is InboxRouteContent over the captured scope.
 */
package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelDetailsDestination
import org.koin.core.scope.Scope

class InboxRouteRegistrar(@JvmField val metadata: Map<*, *>, @JvmField val scope: Scope) : Function1<Any, Any> {
    override fun invoke(o: Any): Any {
        val builder = o as p7.h_2
        val routeContent = InboxRouteContent(this.scope)
        val content = composableLambdaInstance(2040161391, true, routeContent)
        val keyFunction = ToStringFunction.FIRST
        builder.a(EditLabelDetailsDestination::class, keyFunction, metadata, content)
        return Unit
    }
}
