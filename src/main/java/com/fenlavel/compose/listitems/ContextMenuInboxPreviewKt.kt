/*
 * Renders an inbox conversation as a static context-menu preview, either as a pinned tile or as a
 * full list row. Both composables pass their inputs on to shared layout pieces. Each time one
 * enters composition, it then hands the preview to onImageClick once. The row form animates an
 * inner padding from isDark and gives that same value to its avatar, header and snippet slots.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp
import com.fenlavel.compose.InboxSettings
import com.fenlavel.compose.pinneditems.PinnedItem
import com.fenlavel.compose.pinneditems.PinnedItemMode
import com.fenlavel.compose.pinneditems.PinnedItemSize
import com.fenlavel.datetime.CurrentDayOfYear
import com.fenlavel.datetime.Timezone
import app.inbox.InboxPreview
import app.inbox.TypingUsers

@Composable
fun ContextMenuInboxPinnedPreview(
  preview: InboxPreview,
  settings: InboxSettings,
  getImagePreviewStateHolder: (EventId) -> ImagePreviewStateHolder,
  onImageClick: (InboxPreview) -> Unit = {},
  typingUsers: TypingUsers?,
  alignment: androidx.compose.ui.d_2.b_2,
  inboxScreenWidth: PinnedItemSize,
) {
  // Arguments are positional, and typingUsers only contributes whether it is non-null, so a
  // TypingUsers object with no one in it still counts as present.
  PinnedItem(
    preview,
    0f,
    true,
    PinnedItemMode.Regular,
    settings,
    alignment,
    typingUsers != null,
    false,
    {},
    getImagePreviewStateHolder,
    inboxScreenWidth,
  )
  // Keyed on Unit, the effect runs once when this composable enters composition and is not
  // restarted when recomposition brings a different preview.
  LaunchedEffect(Unit) {
    onImageClick(preview)
  }
}

@Composable
fun ContextMenuInboxPreview(
  preview: InboxPreview,
  settings: InboxSettings,
  currentDay: CurrentDayOfYear,
  timezone: Timezone,
  getImagePreviewStateHolder: (EventId) -> ImagePreviewStateHolder,
  dateFormatter: (InstantEpochMs) -> String,
  onImageClick: (InboxPreview) -> Unit = {},
  isDark: Boolean,
  typingUsers: TypingUsers?,
) {
  // Toggling isDark animates the padding between 0.dp and 8.dp over 120 ms instead of jumping.
  val padding by animateDpAsState(
    if (isDark) 8.dp else 0.dp,
    tween(120),
    label = "paddingAnim",
  )
  InboxItemLayout(
    androidx.compose.ui.graphics.e0_2.l,
    {},
    {},
    { InboxItemAvatar(preview, settings, padding) },
    { InboxItemHeader(preview, currentDay, timezone, settings, dateFormatter, padding) },
    { InboxItemSnippet(preview, settings, typingUsers, getImagePreviewStateHolder, padding) },
    {},
    {},
  )
  LaunchedEffect(Unit) {
    onImageClick(preview)
  }
}
