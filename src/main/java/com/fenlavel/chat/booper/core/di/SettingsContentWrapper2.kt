/*
 * Renders the new appearance settings entry: once it has settled whether the destination changed,
 * it forwards scope and destination or skips to the group end.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer

/**
 * Composable entry content that forwards the destination and [scope] to the
 * settings composable singleton.
 */
class SettingsContentWrapper2(@JvmField val scope: org.koin.core.scope.Scope) : (Any, Composer, Int) -> Unit {
    override fun invoke(destination: Any, composer: Composer, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (if ((dirty and 8) == 0) composer.changed(destination) else composer.changedInstance(destination)) 4 else 2)
        }
        if (composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
            val childChanged = dirty shl 3 and 112
            // The destination's flags reach the callee shifted three bits left, so a recorded 2
            // arrives as 16.
            SettingsEntryContents.newAppearance.invoke(scope, destination, composer, childChanged)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
