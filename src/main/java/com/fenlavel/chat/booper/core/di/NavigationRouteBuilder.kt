/*
 * Composes one of three screens for a navigation route, chosen by kind: kind 0 shows the inbox,
 * kind 1 the advanced bubble-colour screen, and any other kind the colour-scheme screen. The last
 * two get the current LocalComposeStateSaver's pop as their back action.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import com.fenlavel.chat.booper.ui.navigation.inbox.InboxDestination
import com.fenlavel.chat.booper.ui.navigation.inbox.InboxRoute
import com.fenlavel.chat.booper.ui.navigation.settings.AdvancedMessageBubbleColorsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.MaterialColorSchemeDestination
import androidx.compose.runtime.lowered.runComposable
import com.fenlavel.chat.booper.settings.appearance.AdvancedMessageBubbleColorsScreen
import com.fenlavel.chat.booper.settings.showColorSchemeScreen
import com.fenlavel.chat.booper.ui.navigation.LocalComposeStateSaver
import org.koin.core.scope.Scope

class NavigationRouteBuilder(val kind: Int) : Function4<Scope, Any, Composer, Int, Unit> {
    override fun invoke(scope: Scope, route: Any, composer: Composer, changed: Int) {
        when (kind) {
            // Shifting right by 3 and masking with 0xe moves the route's change bits from bits 4–6
            // down to bits 1–3. For example, changed = 0x20 becomes 4.
            0 -> runComposable(composer, (changed shr 3) and 0xe) { InboxRoute(route as InboxDestination) }
            1 -> runComposable(composer, (changed shr 3) and 0xe) { AdvancedMessageBubbleColorsScreen(route as AdvancedMessageBubbleColorsDestination, LocalComposeStateSaver.current::pop) }
            else -> {
                // Casting here, outside runComposable, throws before any composition starts; the 0
                // passed below carries no change information.
                route as MaterialColorSchemeDestination
                runComposable(composer, 0) { showColorSchemeScreen(LocalComposeStateSaver.current::pop) }
            }
        }
    }
}
