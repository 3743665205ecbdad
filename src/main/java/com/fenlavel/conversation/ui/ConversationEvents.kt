/*
 * Marker sealed interface; every implementation must sit in this package and module.
 */
package com.fenlavel.conversation.ui

sealed interface ConversationEvents
