/*
 * Decides whether a swipe on an inbox row may settle at its new SwipeToDismissBox value, and
 * carries out the action configured for that direction. The handler reads the row's preview from
 * swipeValue and maps the direction to a swipe preference from settings. It rejects the change
 * when that preference is disabled or a confirmation is already under way. An accepted swipe sets
 * isConfirming, then either calls the matching RoomEventListener action or raises a dialog flag,
 * and triggers hapticFeedback. Only the archive preference lets the dismissal complete.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import com.fenlavel.compose.InboxSettings
import com.fenlavel.datastore.BooperDataStore
import app.accessibility.InboxNavigator
import app.inbox.InboxPreview
import app.events2.RoomEventListener
import lists.idListOf
import logging.Logger

class SwipeConfirmHandler(
  private val settings: InboxSettings,
  private val isConfirming: MutableState<Boolean>,
  private val actions: RoomEventListener,
  private val isArchived: MutableState<Boolean>,
  private val isReminderEnabled: State<Boolean>,
  private val hapticFeedback: InboxNavigator,
  private val swipeValue: MutableState<InboxPreview>,
  private val layoutCoordinates: MutableState<LayoutCoordinates?>,
  private val onSetReminder: (LayoutCoordinates, InboxPreview) -> Unit,
  private val isShowingUpgradeDialog: MutableState<Boolean>,
) : (SwipeToDismissBoxValue) -> Boolean {

  override fun invoke(s: SwipeToDismissBoxValue): Boolean {
    Logger.tag("InboxListItems")
    Logger.debug("Confirming value change for incoming $s")
    val preview = swipeValue.value
    // Settled always maps to DISABLED, so a swipe returning to rest is rejected with no side
    // effects; likewise, EndToStart with endToStartSwipe set to DISABLED returns false at the
    // check below.
    val preference = when (s) {
      SwipeToDismissBoxValue.Settled -> BooperDataStore.SwipePreference.DISABLED
      SwipeToDismissBoxValue.StartToEnd -> settings.startToEndSwipe
      SwipeToDismissBoxValue.EndToStart -> settings.endToStartSwipe
    }
    if (preference == BooperDataStore.SwipePreference.DISABLED || isConfirming.value) {
      Logger.tag("InboxListItems")
      Logger.warn("Can't confirm this swipe, returning false - $s:  ${preview.id}")
      return false
    }
    Logger.tag("InboxListItems")
    Logger.debug("Confirmable swipe - $s:  ${preview.id}")
    // This is set before any action runs, so a repeated call while the flag stays true is turned
    // away by the check above; nothing in this method sets it back to false.
    isConfirming.value = true
    // Branches are chosen by the ordinal of the swipe preference.
    when (preference.ordinal) {
      2 -> {
        if (swipeValue.value.isMuted) {
          Logger.tag("InboxListItems")
          Logger.debug("Swiped $s to unmute: ${preview.id}")
          actions.unmute(swipeValue.value)
        } else {
          Logger.tag("InboxListItems")
          Logger.debug("Swiped $s to mute: ${swipeValue.value.id}")
          actions.mute(swipeValue.value)
        }
      }

      1 -> {
        Logger.tag("InboxListItems")
        Logger.debug("Swiped $s to archive triggered: ${swipeValue.value.id}")
        actions.archive(idListOf(swipeValue.value.id), true)
        isArchived.value = true
      }

      3 -> {
        if (swipeValue.value.isUnreadOrMarked()) {
          Logger.tag("InboxListItems")
          Logger.debug("Swiped $s to mark read: ${swipeValue.value.id}")
          actions.markRead(swipeValue.value)
        } else {
          Logger.tag("InboxListItems")
          Logger.debug("Swiped $s to mark unread: ${swipeValue.value.id}")
          actions.markUnread(swipeValue.value)
        }
      }

      4 -> {
        if (swipeValue.value.isLowPriority) {
          Logger.tag("InboxListItems")
          Logger.debug("Swiped $s to remove from low priority: ${swipeValue.value.id}")
          actions.removeFromLowPriority(swipeValue.value)
        } else {
          Logger.tag("InboxListItems")
          Logger.debug("Swiped $s to move to low priority: ${swipeValue.value.id}")
          actions.moveToLowPriority(swipeValue.value)
        }
      }

      5 -> {
        if (isReminderEnabled.value) {
          Logger.tag("InboxListItems")
          Logger.debug("Swiped $s to set reminder: ${swipeValue.value.id}")
          // With no recorded layout coordinates the reminder is skipped silently, but the flag,
          // the haptic call and the false result still follow.
          layoutCoordinates.value?.let { layout ->
            onSetReminder(layout, swipeValue.value)
          }
        } else {
          Logger.tag("InboxListItems")
          Logger.debug("Reminder feature flag disabled, showing upgrade dialog")
          isShowingUpgradeDialog.value = true
        }
      }

      else -> {
        Logger.tag("InboxListItems")
        Logger.debug("Doing nothing for swipe of $s")
      }
    }
    // This runs for every accepted swipe, including the fallback branch and the case where the
    // reminder is skipped.
    hapticFeedback.perform(0)
    // Returning false makes SwipeToDismissBox reject the new value, so only an archive swipe
    // leaves the row dismissed; for example, StartToEnd set to ARCHIVE calls archive with a one-id
    // list, sets isArchived and returns true.
    return preference == BooperDataStore.SwipePreference.ARCHIVE
  }
}
