/*
 * Registers MissingVerificationDestination on the given registry with ToStringFunction.SECOND, the
 * supplied options and a tracked composable lambda keyed 2040161391 that wraps
 * MissingVerificationEntryContent for the captured Koin scope.
 */
package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.MissingVerificationDestination
import org.koin.core.scope.Scope

class NavigationRegistration(
    val options: Map<String, Any>,
    val scope: Scope,
) : Function1<p7.h_2, Unit> {
    override fun invoke(registry: p7.h_2) {
        val content = composableLambdaInstance(2040161391, true, MissingVerificationEntryContent(scope))
        registry.a(MissingVerificationDestination::class, ToStringFunction.SECOND, options, content)
    }
}
