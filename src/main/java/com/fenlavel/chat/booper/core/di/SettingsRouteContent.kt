package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import com.fenlavel.chat.booper.ui.navigation.settings.AppearanceDestination

/**
 * The entry content that SettingsRouteRegistrar4 (AppearanceDestination) and
 * SettingsRouteRegistration (AdvancedMessageBubbleColorsDestination) register: hands the Koin scope
 * and the route to that route's body, NavigationBuilder's appearance branch or
 * NavigationRouteBuilder's bubble colours branch.
 */
class SettingsRouteContent(@JvmField val scope: org.koin.core.scope.Scope) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(route: Any, composer: Composer, changed: Int) {
        var flags = changed
        if ((flags and 6) == 0) {
            flags = flags or if (if ((flags and 8) == 0) composer.changed(route) else composer.changedInstance(route)) 4 else 2
        }
        if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
            val body = if (route is AppearanceDestination) SettingsEntryContents.appearance else SettingsEntryContents.advancedMessageBubbleColors
            body.invoke(scope, route, composer, (flags shl 3) and 0x70)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
