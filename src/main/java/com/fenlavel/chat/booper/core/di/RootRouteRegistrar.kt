/*
 * When invoked with a builder, adds a single entry for MigrationDestination keyed through
 * ToStringFunction.THIRD, passing the stored options and a composable lambda that captures the
 * Koin scope.
 */
package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.MigrationDestination
import org.koin.core.scope.Scope
import p7.h_2

/**
 * Registers the migration destination's composable content with the entry provider.
 */
class RootRouteRegistrar(
    val options: Map<*, *>,
    val scope: Scope,
) : Function1<h_2, Unit> {
    override fun invoke(moduleBuilder: h_2) {
        // The scope reaches the content only through ComposableContentWrapperThree.
        moduleBuilder.a(
            MigrationDestination::class,
            ToStringFunction.THIRD,
            options,
            composableLambdaInstance(2040161391, true, ComposableContentWrapperThree(scope))
        )
    }
}
