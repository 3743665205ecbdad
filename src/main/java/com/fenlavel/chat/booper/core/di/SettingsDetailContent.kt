package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer

/**
 * The settings list's entry content (SettingsDetailRegistration registers it for
 * TopLevelSettingsDestination): hands the registrar's Koin scope and the route to the settings
 * list's body, NavigationBuilderLambda's settings branch.
 */
class SettingsDetailContent(@JvmField val scope: org.koin.core.scope.Scope) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(route: Any, composer: Composer, changed: Int) {
        var flags = changed
        if ((flags and 6) == 0) {
            flags = flags or if (if ((flags and 8) == 0) composer.changed(route) else composer.changedInstance(route)) 4 else 2
        }
        if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
            SettingsEntryContents.topLevelSettings.invoke(scope, route, composer, (flags shl 3) and 0x70)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
