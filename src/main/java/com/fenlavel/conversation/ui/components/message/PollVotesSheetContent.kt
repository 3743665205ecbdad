package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fenlavel.contacts.ContactState
import com.fenlavel.contacts.ContactsStateHolder
import com.fenlavel.database.persistent.messages.PollResponseEntity

/**
 * The votes sheet of a poll (PollMessageContent's): its question, then each option (only [optionIds]
 * when a tapped option set them) with the avatar and name of each voter.
 */
@Composable
internal fun PollVotesSheetContent(
    question: String,
    options: Map<String, String>,
    votesByOption: Map<String, List<PollResponseEntity>>,
    contactsStateHolderProvider: ((String) -> ContactsStateHolder?)?,
    optionIds: List<String>,
) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(question, style = MaterialTheme.typography.titleMedium)
        for ((id, text) in options) {
            if (optionIds.isNotEmpty() && id !in optionIds) continue
            Text(text, fontWeight = FontWeight.Bold)
            for (vote in votesByOption[id].orEmpty()) {
                val holder = remember(vote.senderId) { contactsStateHolderProvider?.invoke(vote.senderId) }
                val contact = holder?.state?.collectAsState()?.value ?: ContactState.Loading(vote.senderId)
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    MessageAvatar(contact, Modifier, 24f)
                    Text((contact as? ContactState.Contact)?.displayName ?: vote.senderId)
                }
            }
        }
    }
}
