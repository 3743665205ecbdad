package com.fenlavel.chat.booper.ui.navigation

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * The stacks are snapshot lists, so Compose readers recompose when routes are pushed or popped.
 */
interface BeeperNavigationState {
    val backStack: SnapshotStateList<NavigationRoute>
    val inboxStack: SnapshotStateList<NavigationRoute>
    val settingsStack: SnapshotStateList<NavigationRoute>

    val currentDestination: NavigationRoute?

    fun push(route: NavigationRoute)
    fun replaceTop(route: NavigationRoute)
    fun pop()
    fun navigateTo(route: NavigationRoute, isAtRoot: Boolean)
    fun canPop(): Boolean
    fun resetStacks()
    fun isChatOpen(chatId: String): Boolean
    fun clear()

    val detailStack: SnapshotStateList<NavigationRoute>
}
