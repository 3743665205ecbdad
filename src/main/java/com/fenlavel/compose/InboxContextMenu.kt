/*
 * Builds the context menu for one inbox chat preview, choosing which action rows to show from the
 * preview's current flags. InboxContextMenu picks, for most flags, the opposite action (pin or
 * unpin, read or unread, mute or unmute, low priority or inbox) and passes each one to
 * QuickAction, which draws a full-width clickable row with a label and an icon. Every row's click
 * calls onDismiss first and then the matching callback with the same preview.
 */
package com.fenlavel.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Summarize
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.datastore.BooperPrefKeys
import com.fenlavel.datastore.rememberBeeperPref
import app.inbox.InboxPreview
import com.fenlavel.ui.ContextMenu
import style.withAppTextStyle

@Composable
fun InboxContextMenu(
  modifier: Modifier = Modifier,
  inboxPreview: InboxPreview,
  isMerged: Boolean,
  archive: (InboxPreview) -> Unit,
  onPinClicked: (InboxPreview) -> Unit,
  onUnpinClicked: (InboxPreview) -> Unit,
  onMoveToLowPriorityClicked: (InboxPreview) -> Unit,
  onMoveToInboxClicked: (InboxPreview) -> Unit,
  onMarkUnreadClicked: (InboxPreview) -> Unit,
  onMarkReadClicked: (InboxPreview) -> Unit,
  onMuteClicked: (InboxPreview) -> Unit,
  onUnmuteClicked: (InboxPreview) -> Unit,
  onSummarizeClicked: (InboxPreview) -> Unit,
  onDeleteClicked: (InboxPreview) -> Unit,
  onMergeChatsClicked: (InboxPreview) -> Unit,
  onUnmergeChatsClicked: (InboxPreview) -> Unit,
  onDismiss: () -> Unit,
) {
  ContextMenu(modifier = modifier) {
    // The summary row appears only when the chat is unread and the LocalSummary preference is
    // true; a read chat or a false preference drops the row.
    val summaryEnabled = inboxPreview.isUnread() && rememberBeeperPref(BooperPrefKeys.LocalSummary)
    if (summaryEnabled) {
      QuickAction(
        icon = Icons.Filled.Summarize,
        text = stringResource(R.string.feature_summarize),
        onClick = { onDismiss(); onSummarizeClicked(inboxPreview) },
      )
    }

    // Archive is offered only for chats that are neither hidden nor pinned, so a pinned chat shows
    // Unpin below but no Archive row.
    if (!(inboxPreview.isHiddenChat || inboxPreview.isPinnedChat)) {
      QuickAction(
        icon = R.drawable.ic_archive,
        text = stringResource(R.string.ctx_menu_archive),
        onClick = { onDismiss(); archive(inboxPreview) },
      )
    }

    // Exactly one of Pin or Unpin is always shown; both use the same drawable and differ only in
    // label and callback.
    if (inboxPreview.isPinnedChat) {
      QuickAction(
        icon = R.drawable.ic_unpin_chat,
        text = stringResource(R.string.ctx_menu_unpin),
        onClick = { onDismiss(); onUnpinClicked(inboxPreview) },
      )
    } else {
      QuickAction(
        icon = R.drawable.ic_unpin_chat,
        text = stringResource(R.string.ctx_menu_pin),
        onClick = { onDismiss(); onPinClicked(inboxPreview) },
      )
    }

    // Low-priority chats get a way back to the inbox, and every other chat gets the move to low
    // priority.
    if (inboxPreview.isLowPriorityChat) {
      QuickAction(
        icon = R.drawable.ic_chat_type_favorite,
        text = stringResource(R.string.ctx_menu_move_to_inbox),
        onClick = { onDismiss(); onMoveToInboxClicked(inboxPreview) },
      )
    } else {
      QuickAction(
        icon = R.drawable.ic_moveto_lowpriority,
        text = stringResource(R.string.ctx_menu_move_to_low_priority),
        onClick = { onDismiss(); onMoveToLowPriorityClicked(inboxPreview) },
      )
    }

    // The same isUnread check also gates Summarize above, so an unread chat with the preference on
    // shows both Summarize and Mark as read.
    if (inboxPreview.isUnread()) {
      QuickAction(
        icon = R.drawable.ic_mark_as_read_chat,
        text = stringResource(R.string.ctx_menu_mark_as_read),
        onClick = { onDismiss(); onMarkReadClicked(inboxPreview) },
      )
    } else {
      QuickAction(
        icon = R.drawable.ic_mark_as_unread_chat,
        text = stringResource(R.string.ctx_menu_mark_as_unread),
        onClick = { onDismiss(); onMarkUnreadClicked(inboxPreview) },
      )
    }

    if (inboxPreview.isMuted) {
      QuickAction(
        icon = R.drawable.ic_unmute_2,
        text = stringResource(R.string.ctx_menu_unmute_conversation),
        onClick = { onDismiss(); onUnmuteClicked(inboxPreview) },
      )
    } else {
      QuickAction(
        icon = R.drawable.ic_mute_new_chat,
        text = stringResource(R.string.ctx_menu_mute_conversation),
        onClick = { onDismiss(); onMuteClicked(inboxPreview) },
      )
    }
  }
}

/**
 * Draws one 48dp-high menu row: the label on the left, then the icon at the right edge.
 */
@Composable
fun QuickAction(icon: Any, text: String, onClick: () -> Unit) {
  // clickable comes before padding, so taps anywhere in the row, padding included, trigger
  // onClick.
  Row(
    modifier = Modifier
      .height(48.dp)
      .fillMaxWidth(1f)
      .clickable { onClick() }
      .padding(start = 24.dp, end = 16.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // weight(1f) gives the label whatever width is left after the padding, the 48dp spacer and the
    // 24dp icon, so a long label cannot push the icon out of the row.
    Text(
      text = text,
      modifier = Modifier.weight(1f),
      style = withAppTextStyle(MaterialTheme.typography.bodyLarge),
    )

    Spacer(modifier = Modifier.width(48.dp))

    Icon(
      // The icon is either a drawable resource id or a vector image.
      painter = if (icon is Int) {
        painterResource(icon)
      } else {
        // Any icon that is not an Int is cast to ImageVector, so passing another type, such as a
        // Painter, throws ClassCastException at runtime.
        rememberVectorPainter(icon as ImageVector)
      },
      contentDescription = null,
      modifier = Modifier.size(24.dp),
    )
  }
}
