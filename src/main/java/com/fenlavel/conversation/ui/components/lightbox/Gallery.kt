/*
 * Shows a fading full-screen gallery of messages with a top bar, a bottom bar and a content area.
 * One visibility flag, one selection-mode flag, a selection list and a local copy of the messages
 * are held here and handed to all three parts, so a change in one shows up in the others. The
 * screen fades in after the first effect run. Setting the visibility flag to false fades it out,
 * and onDismiss is called only after that fade ends.
 */
package com.fenlavel.conversation.ui.components.lightbox

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.chats.ChatMetaInfo
import com.fenlavel.conversation.model.FullScreenMediaInfo
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.ReactionEntity
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.StateFlow

const val Spacing = 10f

@Composable
internal fun Gallery(
  list: List<MessageEntity>,
  reactions: StateFlow<ImmutableList<ReactionEntity>>,
  chatMeta: ChatMetaInfo,
  chatPermissions: ChatPermissions,
  getContactStateHolder: (String, String) -> Any,
  messageActions: MessageActions,
  onMediaClicked: (FullScreenMediaInfo) -> Unit,
  react: (String, Pair<String, String?>?) -> Unit,
  onReactionLongClick: () -> Unit,
  onReplyClicked: () -> Unit,
  onDismiss: () -> Unit,
) {
  // Starts false so the first effect run can fade the content in; any part that sets it to false
  // starts the fade-out that leads to onDismiss.
  val visibleState = remember { mutableStateOf(false) }
  val isVisible by visibleState
  val selectionModeState = remember { mutableStateOf(false) }
  // Holds the selected messages; it is shared by the top bar, bottom bar and content, so all of
  // them see the same selection.
  var selectionList = remember { SnapshotStateList<MessageEntity>() }
  // This copies the list on first composition. Later changes to the list parameter re-run the
  // effect, which refills this copy.
  var items = remember { mutableStateListOf(*list.toTypedArray()) }
  // Refills the copy only when its contents differ from the new list. It then drops any selected
  // message that is no longer in the list, so a removed message can't stay selected.
  LaunchedEffect(list) {
    if (items.toList() != list) {
      items.clear()
      items.addAll(list)
    }
    selectionList.retainAll(list)
    visibleState.value = true
  }

  // Fades between 0 and 1 over 333 ms as the visibility flag changes.
  val alpha by
      animateFloatAsState(
          targetValue = if (isVisible) 1f else 0f,
          animationSpec = tween(durationMillis = 333),
          label = "content alpha",
          // Dismiss once the fade-out has finished.
          finishedListener = remember { { _: Float -> if (!visibleState.value) onDismiss() } },
      )

  val modifier = Modifier.alpha(alpha)

  // The same state objects go to every slot, which keeps the bars and the content in step.
  Scaffold(
      modifier = modifier,
      topBar = { GalleryTopBar(visibleState, selectionModeState, selectionList) },
      bottomBar = {
        GalleryBottomBar(
            selectionList,
            chatPermissions,
            onReplyClicked,
            selectionModeState,
            messageActions,
            items,
            visibleState,
        )
      },
      containerColor = MaterialTheme.colorScheme.surface,
  ) { padding ->
    Gallery_Content(
        padding,
        selectionList,
        selectionModeState,
        visibleState,
        items,
        onMediaClicked,
        reactions,
        chatMeta,
        getContactStateHolder,
        messageActions,
        onReactionLongClick,
    )
  }
}
