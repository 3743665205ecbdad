package com.fenlavel.conversation.ui.components.message

import android.text.format.DateUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.fenlavel.avatars.Avatar
import com.fenlavel.contacts.ContactState
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.Receipts

// Written from ReceiptsPopup's call (no file holds them).

/** The id of a reader's contact, as the conversation's openContactInfo takes it. */
typealias ContactId = String

/**
 * A message's readers: each one's avatar and name, and the time it read the message; a tap on a
 * reader opens its contact info.
 */
@Composable
internal fun ReceiptsContentScreen(modifier: Modifier, receipts: Receipts, openContactInfo: (ContactId) -> Unit) {
    val context = LocalContext.current
    Surface(modifier, shape = RoundedCornerShape(16.dp), tonalElevation = 3.dp, shadowElevation = 3.dp) {
        LazyColumn(Modifier.widthIn(max = 280.dp).heightIn(max = 320.dp).padding(vertical = 8.dp)) {
            items(receipts.contacts) { reader ->
                val contact = reader.participant.state.collectAsState().value
                Row(
                    Modifier.fillMaxWidth().clickable { openContactInfo(contact.id) }.padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    (contact as? ContactState.Contact)?.let { Avatar(avatar = it.avatar, size = 32.dp) }
                    Text((contact as? ContactState.Contact)?.displayName ?: contact.id, Modifier.weight(1f), maxLines = 1)
                    Text(
                        DateUtils.formatDateTime(context, reader.timestamp, DateUtils.FORMAT_SHOW_TIME),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        }
    }
}
