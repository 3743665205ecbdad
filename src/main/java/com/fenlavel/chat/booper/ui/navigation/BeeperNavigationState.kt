package com.fenlavel.chat.booper.ui.navigation

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * The stacks are snapshot lists, so Compose readers recompose when routes are pushed or popped.
 */
interface BeeperNavigationState {
    val backStack: SnapshotStateList<NavigationRoute>
    val inboxStack: SnapshotStateList<NavigationRoute>
        get() = backStack
    val settingsStack: SnapshotStateList<NavigationRoute>
        get() = settingsBackStack

    val currentDestination: NavigationRoute?
        get() = currentRoot

    fun push(route: NavigationRoute)
    fun replaceTop(route: NavigationRoute): Unit = goToRoot(route)
    fun pop()
    fun navigateTo(route: NavigationRoute, isAtRoot: Boolean)
    /** navigateTo under the name most screens call it by. */
    fun navigate(route: NavigationRoute, isAtRoot: Boolean = false): Unit = navigateTo(route, isAtRoot)
    fun canPop(): Boolean = canPop
    fun resetStacks() {}
    fun isChatOpen(chatId: String): Boolean
    fun clear()

    val detailStack: SnapshotStateList<NavigationRoute>
        get() = rootBackStack

    // The implementations name some of the members above differently; each overrides one name of
    // a pair and the other hands on to it.
    val rootBackStack: SnapshotStateList<NavigationRoute>
        get() = detailStack
    val settingsBackStack: SnapshotStateList<NavigationRoute>
        get() = settingsStack
    val onboardingStack: SnapshotStateList<NavigationRoute>
        get() = onboardingBackStack
    val onboardingBackStack: SnapshotStateList<NavigationRoute>
        get() = onboardingStack
    val currentRoot: NavigationRoute
        get() = checkNotNull(currentDestination)
    val canPop: Boolean
        get() = canPop()

    fun goToRoot(route: NavigationRoute): Unit = replaceTop(route)
    fun goBack(): Unit = pop()
    fun clearForwarded() {}
}

/** The navigation state under the name the screens' lambdas give it. */
typealias Navigator = BeeperNavigationState
