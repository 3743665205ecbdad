/*
 * Sets up the app's navigation root. It first runs PrepareMarkdownCodeblocks so the injected
 * EventHtmlRenderer gets theme-based colors and a markdown renderer. It then collects the lock
 * state from the injected LockStateHolder. ConnectDestination, inside a full-size Surface,
 * receives the navigation state, the holder, the start destination and the current lock value.
 */
package com.fenlavel.chat.booper.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.MaterialTheme
import com.fenlavel.chat.booper.lock.LockStateHolder
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.InboxAndConversationBaseDestination
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.conversation.ui.components.content.util.EventHtmlRenderer
import org.koin.compose.koinInject

@Composable
public fun BeeperNavigation(
  modifier: Modifier,
  beeperNavigation: BeeperNavigationState,
  startDestination: NavigationRoute = InboxAndConversationBaseDestination,
) {
  PrepareMarkdownCodeblocks()
  val lockStateHolder = koinInject<LockStateHolder>()
  // collectAsState turns the holder's flow into Compose state, so each new lock value recomposes
  // this function and reaches ConnectDestination.
  val lockState by lockStateHolder.lockStateFlow.collectAsState()
  Surface(modifier = modifier.fillMaxSize()) {
    ConnectDestination(beeperNavigation, lockStateHolder, startDestination, lockState)
  }
}

@Composable
@JvmName("PrepareMarkdownCodeblocks")
internal fun PrepareMarkdownCodeblocks(
  color: Color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f),
  contentColor: Color = MaterialTheme.colorScheme.onSurface,
) {
  val htmlRenderer = koinInject<EventHtmlRenderer>()
  // The effect is keyed on the renderer and both colors, so it runs again only when one of them
  // changes, for example on a theme switch. The renderer is configured from a coroutine after
  // composition, not during it.
  LaunchedEffect(htmlRenderer, color, contentColor) {
    htmlRenderer.apply {
      // linkColor takes the color parameter, which defaults to surfaceVariant at 60% alpha.
      this.linkColor = color
      this.mentionFg = contentColor
      // This is assigned after the two colors, and a new markdown renderer is built on every run
      // of the effect.
      this.markdownRenderer = buildMarkdownRenderer()
    }
  }
}
