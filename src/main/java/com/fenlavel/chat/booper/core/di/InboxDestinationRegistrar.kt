/*
 * When invoked with an h_2 builder, passes EditLabelMembersDestination, ToStringFunction.FIRST,
 * the options map and a tracked composable lambda around ScopedComposableWrapperOne to builder.a.
 */
package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelMembersDestination
import p7.h_2

class InboxDestinationRegistrar(
    private val options: Map<String, Any>,
    private val scope: org.koin.core.scope.Scope,
) : (h_2) -> kotlin.Unit {
    override fun invoke(builder: h_2) {
        // The options map is handed over as received. The wrapper captures this object's Koin
        // scope.
        builder.a(
            EditLabelMembersDestination::class,
            ToStringFunction.FIRST,
            options,
            composableLambdaInstance(2040161391, true, ScopedComposableWrapperOne(scope)),
        )
    }
}
