/*
 * Registers the personal-stickers settings destination: invoke wraps SettingsEntryContent(scope)
 * as a composable and adds it under PersonalStickersDestination, keyed by
 * SettingsKeyMapper.DEFAULT and carrying the given options unchanged.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.settings.PersonalStickersDestination
import injection.Scope2
import navigation.NavEntryRegistry
import navigation.addEntry

class SettingsNavigationRegistrar(val options: Map<*, *>, val scope: Scope2) : Function1<NavEntryRegistry, Unit> {
    override fun invoke(builder: NavEntryRegistry) {
        val content = SettingsEntryContent(scope)
        val composable = composableLambdaInstance(2040161391, true, content)
        builder.addEntry(PersonalStickersDestination::class, SettingsKeyMapper.DEFAULT, options, composable)
    }
}
