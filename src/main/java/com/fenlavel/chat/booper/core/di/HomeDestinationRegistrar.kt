/*
 * When invoked with an h_2 builder, passes InboxAndConversationBaseDestination,
 * ToStringFunction.FIRST, the options map and a tracked composable lambda around
 * DestinationContentWrapper to builder.a.
 */
package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.InboxAndConversationBaseDestination
import p7.h_2

class HomeDestinationRegistrar(
    private val options: Map<String, Any>,
    private val scope: org.koin.core.scope.Scope,
) : (h_2) -> kotlin.Unit {
    override fun invoke(builder: h_2) {
        // A new wrapper is built on each invoke, capturing the Koin scope given to this object.
        builder.a(
            InboxAndConversationBaseDestination::class,
            ToStringFunction.FIRST,
            options,
            composableLambdaInstance(2040161391, true, DestinationContentWrapper(scope)),
        )
    }
}
