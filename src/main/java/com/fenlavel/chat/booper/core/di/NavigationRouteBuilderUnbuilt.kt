package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import com.fenlavel.chat.booper.ui.navigation.inbox.InboxDestination
import com.fenlavel.chat.booper.ui.navigation.inbox.InboxRoute
import androidx.compose.runtime.lowered.runComposable
import org.koin.core.scope.Scope

// NavigationRouteBuilder's kind 0, kept out of the build (excluded.txt) with the classic inbox route
// it draws: that route's screen (InboxKt.Inbox) and drawer (InboxFilterBarKt.inboxFilterDrawer) are
// in no file; NavigationRouteBuilder throws for kind 0 until they are.
class NavigationRouteBuilderUnbuilt(val kind: Int) : Function4<Scope, Any, Composer, Int, Unit> {
    override fun invoke(scope: Scope, route: Any, composer: Composer, changed: Int) {
        when (kind) {
            // The cast throws if the route type does not match this kind. shr 3 moves the route's
            // flags from the second slot to the first.
            0 -> runComposable(composer, (changed shr 3) and 0xe) { InboxRoute(route as InboxDestination) }
        }
    }
}
