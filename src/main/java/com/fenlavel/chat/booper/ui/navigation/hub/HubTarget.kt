/*
 * Declares the two hub targets, inbox and conversation, as enum values.
 */
package com.fenlavel.chat.booper.ui.navigation.hub

internal enum class HubTarget {
    Inbox,

    Conversation,
}
