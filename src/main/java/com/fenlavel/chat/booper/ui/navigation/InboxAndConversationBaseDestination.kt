/*
 * A singleton, argument-free navigation route that kotlinx.serialization can encode.
 */
package com.fenlavel.chat.booper.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
data object InboxAndConversationBaseDestination : NavigationRoute
