/*
 * Builds the inbox swipe settings from user preferences and the current mode.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.compose.InboxUiSettings
import com.fenlavel.datastore.BooperDataStore

/**
 * The swipe demo shows in Selection mode no matter what the flags are. In other modes it shows
 * only when hints and random messages are both on. For example, hints on with random off gives
 * hints but no demo.
 */
internal fun inboxUiSettings(
  isHintsEnabled: Boolean,
  isRandomMessages: Boolean,
  leftSwipePreference: BooperDataStore.SwipePreference,
  rightSwipePreference: BooperDataStore.SwipePreference,
  inboxMode: InboxMode,
): InboxUiSettings = InboxUiSettings(
  showSwipeDemo = inboxMode is InboxMode.Selection || (isHintsEnabled && isRandomMessages),
  showSwipeHints = isHintsEnabled,
  leftPreference = leftSwipePreference,
  rightPreference = rightSwipePreference,
)
