package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelMembersDestination
import androidx.compose.runtime.lowered.runComposable
import com.fenlavel.inbox4.ui.EditLabelMembersScreen

class NavigationRouteContent(val contentType: Int) : Function4<org.koin.core.scope.Scope, Any, Composer, Int, Unit> {
    override fun invoke(scope: org.koin.core.scope.Scope, route: Any, composer: Composer, route2: Int) {
        when (contentType) {
            // shr 3 and 14 moves the route's change flags from the second-parameter slot to the
            // first, e.g. 0x20 becomes 0x4.
            0 -> runComposable(composer, route2 shr 3 and 14) { EditLabelMembersScreen((route as EditLabelMembersDestination).labelKey) }
            // Kinds other than 0 (which nothing constructs) showed a screen no file of the tree
            // holds (settingsscreens.SettingsEntryScreens.show); see README.
            else -> Unit
        }
    }
}
