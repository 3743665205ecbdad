/*
 * Builds item-content lambdas for lazy lists. One draws a collapsible group of reactions for each
 * sender, and the other draws a selectable image pack row in an import dialog. Each factory
 * captures its data and returns a composable that takes the item index and uses it to look up its
 * entry in the items list. The caller passes in a SnapshotStateMap, keyed by sender id, that holds
 * whether each group is expanded.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import com.fenlavel.contacts.ContactState
import com.fenlavel.contacts.ContactsStateHolder
import com.fenlavel.database.persistent.messages.ReactionEntity
import com.fenlavel.stickers.ImagePackImportDialogPackItem
import com.fenlavel.stickers.ImagePackImportPack
import com.fenlavel.stickers.ImagePackImportState

/**
 * Each entry in items pairs a sender id with its header name, and senderGroups maps that id to its
 * reactions. A missing group counts as zero reactions. Any id absent from expandedGroups counts as
 * expanded, since only an explicit false collapses a group.
 */
fun messageGroupItemContent(
  items: List<Map.Entry<String, String>>,
  senderGroups: Map<String, List<ReactionEntity>>,
  expandedGroups: SnapshotStateMap<String, Boolean>,
  contactsStateHolderProvider: ((String) -> ContactsStateHolder?)?,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
  val entry = items[index]
  val senderId = entry.key
  val senderName = entry.value

  val messages = senderGroups[senderId].orEmpty()
  val messageCount = messages.size
  val isCollapsedGroup = expandedGroups[senderId] == false
  val isExpanded = !isCollapsedGroup

  Column(
    modifier =
      Modifier.fillMaxWidth()
        .padding(vertical = 8.dp)
  ) {
    // Tapping the header flips the group between expanded and collapsed.
    val onToggle = remember(senderId, isExpanded) { { expandedGroups[senderId] = !isExpanded } }
    Row(
      modifier = Modifier.fillMaxWidth().clickable(onClick = onToggle),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Text(
        text = senderName,
        modifier = Modifier.weight(1f),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.titleSmall,
      )
      // This counts every reaction in the group, before deduplication, so it can be larger than
      // the number of rows shown below.
      Text(
        text = messageCount.toString(),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
      )
    }
    // Reactions are deduplicated by sender, so a user who left three reactions still gets only one
    // row.
    if (!isCollapsedGroup && messageCount > 0) {
      // One row per distinct user, with avatar and display name.
      messages
        .distinctBy { it.senderId }
        .forEach { message ->
          val userId = message.senderId
          // The holder is looked up once per user id and reused across recompositions. A null
          // provider, or a null result, leaves it null.
          val contactsStateHolder = remember(userId) { contactsStateHolderProvider?.invoke(userId) }
          // Without a holder, a placeholder still draws the avatar. The name falls back to the raw
          // user id unless the state is a Contact.
          val contactState =
            contactsStateHolder?.state?.collectAsState()?.value
              ?: ContactState.Loading(message.senderId)
          Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
          ) {
            SenderAvatar(contact = contactState, size = 24)
            Text(
              text = (contactState as? ContactState.Contact)?.displayName ?: userId,
              modifier = Modifier.padding(start = 12.dp),
              color = MaterialTheme.colorScheme.onSurface,
              style = MaterialTheme.typography.bodyLarge,
            )
          }
        }
    }
  }
}

/**
 * A pack is selected when its id equals importState.selectedPackId. Tapping a pack passes its id
 * to the import callback. When that callback is null, the tap does nothing.
 */
fun imagePackImportItemContent(
  items: ArrayList<ImagePackImportPack>,
  importState: ImagePackImportState,
  importPackWithMatrixMediaId: ((String) -> Unit)?,
  lifecycleOwner: ViewModelStoreOwner,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
  val pack = items[index]
  val isSelected = pack.id == importState.selectedPackId

  val onSelect = {
    importPackWithMatrixMediaId?.invoke(pack.id)
  }

  ImagePackImportDialogPackItem(
    pack = pack,
    isSelected = isSelected,
    onSelect = onSelect,
    lifecycleOwner = lifecycleOwner
  )
}
