/*
 * Stacks the popovers in an animated column, hiding each one by its show, dismiss and user-dismiss
 * times. A per-item coroutine waits until that item's dismiss time and then updates a remembered
 * clock, which recomposes the item so it can animate out.
 */
package com.fenlavel.chat.booper.inbox.view.popover

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import logging.Logger

/**
 * Sleeps only when dismissAt is later than the stored clock; e.g. dismissAt 10000, clock 4000 and
 * wall time 4050 waits 5950 ms, then stores a time of at least 10000. A dismissAt of -1 never
 * waits.
 */
private suspend fun awaitPopoverDismiss(popoverItem: PopoverKind, currentTime: MutableLongState) {
  Logger.tag("popover")
  Logger.log("PopoverLayout: LaunchedEffect for - ${popoverItem.dismissAt} - ${currentTime.longValue}")
  if (popoverItem.dismissAt > currentTime.longValue) {
    val delayMs = popoverItem.dismissAt - System.currentTimeMillis()
    if (delayMs > 0) {
      delay(delayMs)
    }
    currentTime.longValue = System.currentTimeMillis()
  }
}

@Composable
fun PopoverLayout(
  items: ImmutableList<PopoverKind>,
  onItemTapped: (PopoverKind) -> Unit,
  onItemDismiss: (PopoverKind) -> Unit,
  onItemAction: (PopoverKind, String) -> Unit,
  modifier: Modifier = Modifier,
) {
  val popovers = items.map { popoverItem ->
    @Composable {
      val currentTime = remember { mutableLongStateOf(System.currentTimeMillis()) }

      // Restarts whenever the item changes, cancelling any pending wait for the old one.
      LaunchedEffect(popoverItem) {
        awaitPopoverDismiss(popoverItem, currentTime)
      }

      // Hidden once the user dismissed it, while it has no showFrom (-1: nothing to show), or once its
      // dismiss time has passed; one without a dismiss time (-1) stays until dismissed
      val hidden = popoverItem.userDismissedAt > 0L ||
        (popoverItem.showFrom <= 0L || popoverItem.dismissAt >= 0L) &&
        (popoverItem.dismissAt <= popoverItem.showFrom || popoverItem.dismissAt <= currentTime.longValue)
      // Example: showFrom 1000, dismissAt 5000 and clock 3000 stay visible until the clock reaches
      // 5000.
      AnimatedVisibility(visible = !hidden) {
        PopoverContent(
          popover = popoverItem,
          onItemTapped = onItemTapped,
          onItemDismiss = onItemDismiss,
          onItemAction = onItemAction,
        )
      }
    }
  }

  Column(
    modifier = modifier
      .animateContentSize()
      .wrapContentHeight(),
    verticalArrangement = Arrangement.spacedBy(8.dp)
  ) {
    popovers.forEach {
      it()
    }
  }
}
