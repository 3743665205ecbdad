package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelMembersDestination
import navscreens.NavigationScreens
import settingsscreens.SettingsEntryScreens

class NavigationRouteContent(val contentType: Int) : Function4<cs.a_2, Any, Composer, Int, Unit> {
    override fun invoke(scope: cs.a_2, route: Any, composer: Composer, route2: Int) {
        when (contentType) {
            // shr 3 and 14 moves the route's change flags from the second-parameter slot to the
            // first, e.g. 0x20 becomes 0x4.
            0 -> NavigationScreens.editLabelMembers(
                route as EditLabelMembersDestination,
                composer,
                route2 shr 3 and 14
            )
            else -> SettingsEntryScreens.show(composer, 0)
        }
    }
}
