/*
 * Shows the inbox back stack with horizontal slide transitions. On the first composition, if the
 * stack opens on a conversation launched from outside, all three transition specs use no
 * animation. A remembered flag is cleared by a one-shot effect after the first composition, so
 * only that first pass can count as an external launch.
 */
package com.fenlavel.chat.booper.ui.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import org.koin.compose.navigation3.koinEntryProvider

@Composable
fun InboxAndConversationNavHost(
    beeperNavigation: BeeperNavigationState,
) {
    val inboxStack = beeperNavigation.inboxStack

    // Track whether this is the initial composition (only once)
    var isFirstComposition by remember { mutableStateOf(true) }

    // Check if we're launching directly into a conversation opened from outside
    // and it's the first composition
    val isExternalLaunch = isFirstComposition &&
        inboxStack.size > 1 &&
        (inboxStack.last() as? ConversationDestination)?.openFromExternal == true

    // Runs once after the first composition. Setting the state triggers a recomposition in which
    // isExternalLaunch becomes false, so later pushes and pops animate.
    LaunchedEffect(Unit) {
        isFirstComposition = false
    }

    // Transitions are skipped for an external launch
    InboxAndConversationNavDisplay(
        backStack = inboxStack,
        onBack = beeperNavigation::pop,
        transitionSpec = {
            if (isExternalLaunch) {
                EnterTransition.None togetherWith ExitTransition.None
            } else {
                // Forward navigation: the new screen enters from a full width to the right, and
                // the old one slides out a full width to the left.
                slideInHorizontally { it } togetherWith slideOutHorizontally { -it }
            }
        },
        popTransitionSpec = {
            if (isExternalLaunch) {
                EnterTransition.None togetherWith ExitTransition.None
            } else {
                // A pop reverses the forward direction. The new top comes in from the left while
                // the leaving screen slides out to the right.
                slideInHorizontally { -it } togetherWith slideOutHorizontally { it }
            }
        },
        predictivePopTransitionSpec = {
            if (isExternalLaunch) {
                EnterTransition.None togetherWith ExitTransition.None
            } else {
                // Predictive back uses the same slides as a normal pop.
                slideInHorizontally { -it } togetherWith slideOutHorizontally { it }
            }
        },
        entryProvider = koinEntryProvider(),
        beeperNavigation.canPop(),
    )
}
