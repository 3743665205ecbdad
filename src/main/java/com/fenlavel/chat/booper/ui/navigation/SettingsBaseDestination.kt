/*
 * A serializable singleton route; as the stack root, it gets the theme background.
 */
package com.fenlavel.chat.booper.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data object SettingsBaseDestination : NavigationRoute
