package com.fenlavel.chat.booper.ui.navigation

import kotlinx.serialization.Serializable

/**
 * Serializable route without arguments, used as a navigation key.
 */
@Serializable
data object IncomingVerificationDestination : NavigationRoute
