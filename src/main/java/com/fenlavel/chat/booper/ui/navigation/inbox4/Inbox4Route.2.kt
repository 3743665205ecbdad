package com.fenlavel.chat.booper.ui.navigation.inbox4

import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import kotlinx.serialization.Serializable

@Serializable
data object Inbox4Route : NavigationRoute {
    /**
     * The string form is "Inbox4Destination", not the type name, so anything reading toString sees
     * that.
     */
    override fun toString(): String = "Inbox4Destination"
}
