/*
 * Implements a three-argument content function in which kind picks what gets drawn. The invoke
 * arguments are never read, and data and state are cast to types that depend on kind. Kind 0 draws
 * an unread status dot in some inbox modes. Kind 1 lists sticker-picker options as dropdown items
 * bound to a selection state. Any other kind draws a padded preview item for a context-menu target
 * and reports its height back through state.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.StickerPickerOption
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.StickerPickerOptionIcon
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.StickerPickerOptionLabel
import com.fenlavel.datastore.BeeperPrefs
import com.fenlavel.datastore.rememberBeeperPref
import com.fenlavel.inbox4.ui.InboxPreviewItem
import com.fenlavel.inbox4.viewmodel.ContextMenuTarget
import app.inbox.InboxPreview
import indicators.StatusDot

class InboxItemLambda(
  private val data: Any?,
  private val kind: Int,
  private val state: Any?,
) : Function3<Any?, Any?, Any?, Unit> {

  override operator fun invoke(p1: Any?, p2: Any?, p3: Any?) {
    when (kind) {
      0 -> {
        val inboxMode = data as InboxMode
        val preview = state as InboxPreview
        // Only filter, archive, search and custom modes show the dot, and only when the preview is
        // unread or marked. Home, direct, folder, spaces and pinned modes draw nothing, and any
        // other mode throws NoWhenBranchMatchedException.
        if (
          inboxMode is InboxMode.Filter ||
            inboxMode is InboxMode.ArchiveMode ||
            inboxMode == InboxMode.SearchMode ||
            inboxMode is InboxMode.CustomMode
        ) {
          if (preview.isUnreadOrMarked()) {
            StatusDot(preview.isReadOnly)
          }
        } else if (
          inboxMode == InboxMode.HomeMode ||
            inboxMode is InboxMode.DirectMode ||
            inboxMode is InboxMode.FolderMode ||
            inboxMode is InboxMode.SpacesMode ||
            inboxMode is InboxMode.PinnedMode
        ) {
          Unit
        } else {
          throw NoWhenBranchMatchedException()
        }
      }

      1 -> {
        val items = data as List<StickerPickerOption>
        val selection = state as MutableState<StickerPickerOption?>
        // Clicking an item only writes it into the shared selection state; nothing here closes the
        // dropdown.
        items.forEach { item ->
          DropdownMenuItem(
            text = { StickerPickerOptionLabel(item) },
            onClick = { selection.value = item },
            trailingIcon = { StickerPickerOptionIcon(item) },
          )
        }
      }

      else -> {
        val contextMenuTarget = data as ContextMenuTarget
        val measuredHeight = state as MutableIntState
        Box(
          modifier =
            androidx.collection.h_2.e(
              if (contextMenuTarget.index > 0) contextMenuTarget.anchor else androidx.compose.ui.d_2.a_2.m,
              Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp),
            )
        ) {
          val isUnread = rememberBeeperPref(BeeperPrefs.contextMenuPreviewPref).value
          // The height callback overwrites measuredHeight on every call, so the caller always
          // reads the most recently reported value.
          InboxPreviewItem(
            contextMenuTarget.preview,
            isUnread,
            { height: Int -> measuredHeight.intValue = height },
          )
        }
      }
    }
  }
}
