package com.fenlavel.chat.booper.ui.navigation

import kotlinx.serialization.Serializable

/**
 * Serializable so the route can be encoded with kotlinx.serialization.
 */
@Serializable
data object MissingVerificationDestination : NavigationRoute
