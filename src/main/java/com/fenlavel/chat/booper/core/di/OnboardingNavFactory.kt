/*
 * Adds the VerifyDestination entry to a navigation entry builder. The captured scope goes into an
 * EmojiSkinToneContent, which is wrapped as a composable lambda and added with the captured extras
 * and ToStringMapper.STRINGIFY.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.navigation3.runtime.EntryProviderScope
import com.fenlavel.chat.booper.ui.navigation.onboarding.VerifyDestination
import org.koin.core.scope.Scope

class OnboardingNavFactory(
    // Inputs captured from the call site.
    val extras: Map<String, Any>,
    val scope: Scope,
) : Function1<EntryProviderScope<Any>, Unit> {
    override fun invoke(builder: EntryProviderScope<Any>) {
        val content = EmojiSkinToneContent(scope)
        val impl = ComposableLambdaImpl(2040161391, content, true)
        builder.addEntryProvider(
            VerifyDestination::class,
            ToStringMapper.STRINGIFY,
            extras,
            impl,
        )
    }
}
