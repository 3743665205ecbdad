/*
 * Renders the detail back stack of BeeperNavigationState with NavDisplay. Screens come from the
 * Koin entry provider, and back presses go to the state's pop. An effect can first replace the
 * default inbox entry with a different start destination. Three transition specs handle push, pop
 * and predictive-back pop. Each one treats moves between a conversation message and its media
 * gallery differently from all other moves.
 */
package com.fenlavel.chat.booper.ui

import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.navigation3.ui.NavDisplay
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.ConversationMediaGalleryBaseDestinationGraph
import com.fenlavel.chat.booper.ui.navigation.ConversationMessageBaseDestination
import com.fenlavel.chat.booper.ui.navigation.InboxAndConversationBaseDestination
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import org.koin.compose.navigation3.koinEntryProvider

@Composable
internal fun RootNavHost(
  modifier: Modifier,
  beeperNavigation: BeeperNavigationState,
  startDestination: NavigationRoute
) {
  val backStack = beeperNavigation.detailStack

  // This only runs when a non-default start is requested and the top entry is still the inbox. For
  // example, [Inbox] with start X becomes [X], while [Inbox, Y] stays as it is because its last
  // entry is Y. The stack must not be empty, since last() throws on an empty list.
  LaunchedEffect(startDestination) {
    if (
      startDestination != InboxAndConversationBaseDestination &&
        backStack.last() == InboxAndConversationBaseDestination
    ) {
      backStack.clear()
      backStack.add(startDestination)
    }
  }

  NavDisplay(
    backStack = backStack,
    modifier = modifier.fillMaxSize(),
    onBack = { beeperNavigation.pop() },
    transitionSpec = {
      if (
        initialState is ConversationMessageBaseDestination &&
          targetState is ConversationMediaGalleryBaseDestinationGraph
      ) {
        // Pushing from a message to its gallery switches instantly, with no enter or exit
        // animation.
        EnterTransition.None togetherWith ExitTransition.None
      } else {
        fadeIn().togetherWith(fadeOut())
      }
    },
    popTransitionSpec = {
      if (
        initialState is ConversationMessageBaseDestination &&
          targetState is ConversationMediaGalleryBaseDestinationGraph
      ) {
        // When a pop moves between a message and a gallery, in either direction, the screens
        // crossfade instead of sliding.
        fadeIn().togetherWith(fadeOut())
      } else if (
        targetState is ConversationMessageBaseDestination &&
          initialState is ConversationMediaGalleryBaseDestinationGraph
      ) {
        fadeIn().togetherWith(fadeOut())
      } else {
        // In the default pop, the revealed screen slides in toward the right, while the leaving
        // one shrinks to 90% and fades.
        slideIntoContainer(SlideDirection.Right)
          .togetherWith(
            scaleOut(targetScale = 0.9f) + fadeOut(),
          )
      }
    },
    predictivePopTransitionSpec = {
      if (
        initialState is ConversationMessageBaseDestination &&
          targetState is ConversationMediaGalleryBaseDestinationGraph
      ) {
        fadeIn().togetherWith(fadeOut())
      } else if (
        targetState is ConversationMessageBaseDestination &&
          initialState is ConversationMediaGalleryBaseDestinationGraph
      ) {
        // For a predictive back gesture from the gallery to the message, there is no animation,
        // unlike the crossfade that a normal pop uses for the same move.
        EnterTransition.None togetherWith ExitTransition.None
      } else {
        slideIntoContainer(SlideDirection.Right)
          .togetherWith(
            scaleOut(targetScale = 0.9f) + fadeOut(),
          )
      }
    },
    entryProvider = koinEntryProvider(),
  )
}
