/*
 * A serializable navigation destination that pops the back stack to the top-level settings
 * destination when navigated to.
 */
package com.fenlavel.chat.booper.ui.navigation.settings

import androidx.navigation.NavOptionsBuilder
import com.fenlavel.chat.booper.ui.navigation.NavigationDestination
import kotlinx.serialization.Serializable

@Serializable
data object BridgeStatesDestination : NavigationDestination {
    override fun configure(builder: NavOptionsBuilder) {
        // Inclusive defaults to false, so the settings entry itself stays on the stack.
        builder.popUpTo<TopLevelSettingsDestination>()
    }
}
