package com.fenlavel.chat.booper.ui.navigation

import androidx.navigation.NavOptionsBuilder

/**
 * A destination of the navigation-controller host. It may set the options it is opened with; the
 * destinations name this either configure or configuredWith, and each hands on to the other's
 * default.
 */
interface NavigationDestination {
    fun configure(builder: NavOptionsBuilder): Unit = configuredWith(builder)

    fun configuredWith(builder: NavOptionsBuilder) {}
}

/** The same destination type under the name some destinations give it. */
typealias Destination = NavigationDestination
