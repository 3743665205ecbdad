/*
 * A serializable navigation destination with an smsFlow flag; navigating there pops entries above
 * TopLevelSettingsDestination, which itself stays on the stack.
 */
package com.fenlavel.chat.booper.ui.navigation.settings

import androidx.navigation.NavOptionsBuilder
import com.fenlavel.chat.booper.ui.navigation.Destination
import kotlinx.serialization.Serializable

@Serializable
data class ChatNetworksDestination(val smsFlow: Boolean = false) : Destination {
    override fun configuredWith(builder: NavOptionsBuilder) {
        builder.popUpTo(TopLevelSettingsDestination::class) {}
    }
}
