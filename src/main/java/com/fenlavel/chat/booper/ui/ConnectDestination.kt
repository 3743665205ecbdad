package com.fenlavel.chat.booper.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.fenlavel.chat.booper.lock.LockOverlay
import com.fenlavel.chat.booper.lock.LockStateHolder
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.LocalBeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute

/**
 * The app's screens: the navigation host, with the navigation state provided to every screen,
 * and while the app is locked the lock overlay above it; unlocking clears the lock state.
 */
@Composable
internal fun ConnectDestination(
  beeperNavigation: BeeperNavigationState,
  lockStateHolder: LockStateHolder,
  startDestination: NavigationRoute,
  isLocked: Boolean,
) {
  Box(modifier = Modifier.fillMaxSize()) {
    CompositionLocalProvider(LocalBeeperNavigation provides beeperNavigation) {
      RootNavHost(Modifier, beeperNavigation, startDestination)
    }
    if (isLocked) {
      val unlock = remember(lockStateHolder) { { lockStateHolder.lockState.value = false } }
      LockOverlay(onUnlockSuccess = unlock)
    }
  }
}
