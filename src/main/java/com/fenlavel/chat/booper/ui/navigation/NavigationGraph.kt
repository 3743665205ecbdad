/*
 * Names the navigation graphs: root, inbox with conversations, settings and onboarding.
 */
package com.fenlavel.chat.booper.ui.navigation

enum class NavigationGraph {
    ROOT,
    INBOX_CONVERSATION,
    SETTINGS,
    ONBOARDING,
}
