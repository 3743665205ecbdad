/*
 * Passes AllLabelIconsDestination, ToStringFunction.SECOND, the captured extras and a composable
 * lambda wrapping NavigationScreenContentAlt over the captured scope to the builder's a method.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.navigation3.runtime.EntryProviderScope
import com.fenlavel.chat.booper.ui.navigation.settings.AllLabelIconsDestination
import org.koin.core.scope.Scope
import p7.a

class SettingsNavFactory(
    val extras: Map<String, Any>,
    val scope: Scope,
) : Function1<EntryProviderScope<Any>, Unit> {
    override fun invoke(builder: EntryProviderScope<Any>) {
        val navScreenContent = NavigationScreenContentAlt(scope)
        val impl = ComposableLambdaImpl(2040161391, navScreenContent, true)
        builder.a(
            AllLabelIconsDestination::class,
            ToStringFunction.SECOND,
            extras,
            impl,
        )
    }
}
