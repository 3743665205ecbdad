/*
 * Draws one navigation entry through SettingsEntryContents.materialColorScheme with the bound
 * scope and route, and lets Compose skip it when the route is unchanged.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import org.koin.core.scope.Scope

class ScopedPanelRenderer(val scope: Scope) : (Any, Composer, Int) -> Unit {
    override fun invoke(route: Any, composer: Composer, changed: Int) {
        var dirty = changed
        // Records whether the route changed so that the content is skipped when nothing did.
        if ((dirty and 6) == 0) {
            val routeChanged = if ((dirty and 8) == 0) composer.changed(route) else composer.changedInstance(route)
            dirty = dirty or (if (routeChanged) 4 else 2)
        }
        // Skipping is possible only when dirty and 0x13 equals 18. For example, dirty = 2 gives 2,
        // not 18, so the body still runs.
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            SettingsEntryContents.materialColorScheme(scope, route, composer, (dirty shl 3) and 0x70)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
