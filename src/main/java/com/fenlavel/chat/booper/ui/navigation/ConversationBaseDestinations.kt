package com.fenlavel.chat.booper.ui.navigation

import kotlinx.serialization.Serializable

/** The base entry of a conversation's message screens in the root stack. */
@Serializable
data object ConversationMessageBaseDestination : NavigationRoute

/** The base entry of a conversation's media gallery in the root stack. */
@Serializable
data object ConversationMediaGalleryBaseDestinationGraph : NavigationRoute
