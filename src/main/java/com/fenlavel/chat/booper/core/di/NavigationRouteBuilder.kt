package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import com.fenlavel.chat.booper.ui.navigation.inbox.InboxDestination
import com.fenlavel.chat.booper.ui.navigation.inbox.InboxRoute
import com.fenlavel.chat.booper.ui.navigation.settings.AdvancedMessageBubbleColorsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.MaterialColorSchemeDestination
import com.google.android.gms.internal.mlkit_vision_label.db_2
import org.koin.core.scope.Scope

class NavigationRouteBuilder(val kind: Int) : Function4<Scope, Any, Composer, Int, Unit> {
    override fun invoke(scope: Scope, route: Any, composer: Composer, changed: Int) {
        when (kind) {
            // The cast throws if the route type does not match this kind. shr 3 moves the route's
            // flags from the second slot to the first.
            0 -> InboxRoute(route as InboxDestination, composer, (changed shr 3) and 0xe)
            1 -> db_2.a(route as AdvancedMessageBubbleColorsDestination, composer, (changed shr 3) and 0xe)
            else -> {
                // This cast only checks the type. The value is unused, and 0 passes no change
                // flags.
                route as MaterialColorSchemeDestination
                com.google.android.gms.internal.mlkit_common.r_2.a(composer, 0)
            }
        }
    }
}
