package com.fenlavel.chat.booper.ui.navigation

import com.fenlavel.chat.booper.ui.navigation.isCurrentChat
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.chat.booper.ui.navigation.inbox.InboxDestination
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination
import timber.log.Timber

/**
 * Keeps only routes for currentChatId on its own stack and hands every other route to onHandoff.
 */
class BubbleNavigator() : BeeperNavigationState {
    /** The conversation this bubble displays. */
    var currentChatId: String? = null

    var bubbleEnabled: Boolean = true
    var onBackPressed: () -> Unit = {}
    var onStackEmpty: () -> Unit = {}
    var onHandoff: (NavigationRoute) -> Unit = {}

    val inboxRoute = InboxDestination()
    override val rootBackStack = mutableStateListOf<NavigationRoute>(InboxAndConversationBaseDestination)

    override val backStack = mutableStateListOf<NavigationRoute>(inboxRoute)

    override val settingsBackStack = mutableStateListOf<NavigationRoute>(TopLevelSettingsDestination)
    override val onboardingBackStack: SnapshotStateList<NavigationRoute> = SnapshotStateList()

    override val currentDestination: NavigationRoute
        get() = inboxRoute

    /**
     * Pops entries for [chatId] off the top of the stack (calling onBackPressed instead for the last
     * remaining entry) and returns whether any matched.
     */
    override fun isChatOpen(chatId: String): Boolean {
        var found = false
        while (true) {
            // An empty stack reports no match.
            val top = backStack.lastOrNull() ?: return false
            if (top.isCurrentChat(chatId)) {
                found = true
                // The last entry is never removed, so this loop never empties the stack.
                if (backStack.size <= 1) {
                    onBackPressed()
                    break
                }
                backStack.removeLast()
                continue
            }
            break
        }
        // The exit check runs only after something was popped or onBackPressed was called.
        if (found) {
            exitIfNoConversation()
        }
        return found
    }

    /** Pops the bubble-local stack, or calls onBackPressed if only one entry remains. */
    override fun pop() {
        if (backStack.size > 1) {
            backStack.removeAt(backStack.lastIndex)
            exitIfNoConversation()
            return
        }
        onBackPressed()
    }

    /** Calls onStackEmpty if the stack contains no ConversationDestination in any position. */
    fun exitIfNoConversation() {
        // An inbox-only stack counts as having no conversation.
        val hasConversation = backStack.any { it is ConversationDestination }
        if (!hasConversation) onStackEmpty()
    }

    override fun clear() {}

    override fun push(destination: NavigationRoute) {}

    override fun navigateTo(
        route: NavigationRoute,
        launchSingleTop: Boolean,
    ) {
        when (route) {
            is ConversationDestination -> {
                // A conversation for another chat is shown by the main app, not this bubble.
                if (route.chatId != currentChatId) {
                    handoffToMain(route)
                    return
                }
                // Replace the stack with the conversation
                backStack.clear(); backStack.add(route)
            }
            is ConversationSearchDestination -> {
                if (route.chatId != currentChatId) {
                    handoffToMain(route)
                    return
                }
                // The existing base entry is reused only if it is for the same chat. Either way
                // the stack ends as [conversation, search].
                var conversation = backStack.firstOrNull() as? ConversationDestination
                if (conversation != null && conversation.chatId != route.chatId) {
                    conversation = null
                }
                if (conversation != null) {
                    backStack.clear(); backStack.add(conversation); backStack.add(route)
                } else {
                    val conversation = ConversationDestination(chatId = route.chatId)
                    backStack.clear(); backStack.add(conversation); backStack.add(route)
                }
            }
            InboxAndConversationBaseDestination -> {
                // Nothing to do for the base destination.
            }
            else -> {
                handoffToMain(route)
            }
        }
    }

    override fun goBack() {}

    /**
     * Reflects bubbleEnabled only, not the stack size.
     */
    override fun canPop(): Boolean = bubbleEnabled

    override fun goToRoot(route: NavigationRoute) {
        // Reset the stack to just the inbox, then navigate to the route.
        backStack.clear()
        backStack.add(inboxRoute)

        navigateTo(route, false)
        // Checked once navigateTo has run, so a conversation for this bubble's chat keeps it open.
        exitIfNoConversation()
    }

    fun handoffToMain(route: NavigationRoute) {
        Timber.tag("BubbleNavigation").d("Handoff from bubble to main for %s", route)
        onHandoff(route)
    }
}
