/*
 * Registers MergeChatsDestination with the builder passed to invoke, pairing the route-key mapper
 * and options with composable content that wraps the stored Koin scope.
 */
package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.inbox4.MergeChatsDestination
import org.koin.core.scope.Scope
import p7.h_2

class InboxRouteRegistrar2(
    val options: Map<*, *>,
    val scope: Scope,
) : Function1<h_2, Unit> {
    override fun invoke(moduleBuilder: h_2) {
        // A new wrapper is built on each invoke.
        moduleBuilder.a(
            MergeChatsDestination::class,
            ToStringMapperInbox.routeKeyMapper,
            options,
            composableLambdaInstance(2040161391, true, ComposableContentWrapperOne(scope))
        )
    }
}
