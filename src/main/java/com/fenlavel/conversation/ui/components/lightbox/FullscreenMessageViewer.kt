package com.fenlavel.conversation.ui.components.lightbox

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Reply
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chats.ChatMetaInfo
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.ui.MessageActions
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.database.persistent.messages.MessageEntity
import formatting.messageCopyText
import kotlinx.coroutines.flow.Flow

/**
 * Messages opened over the conversation (a message and the ones shown with it): each with its
 * sender's name (from the room's members) and text. Tapping a message jumps to it in the chat and
 * closes the viewer; its "⋯" opens its actions, its 👍 (where the room takes reactions) reacts.
 * Reply (where the room allows replies) replies to the first message; close and back close the
 * viewer.
 */
@Composable
fun FullscreenMessageViewer(
    messages: List<MessageEntity>,
    membersFlow: Flow<List<MemberEntity>>,
    chatInfo: ChatMetaInfo,
    roomState: ChatPermissions,
    toggleReaction: (String, Boolean) -> Unit,
    messageActions: MessageActions,
    onJumpToMessage: (String?) -> Unit,
    onMessageAction: (MessageEntity) -> Unit,
    onShown: () -> Unit,
    onReply: () -> Unit,
    onClose: () -> Unit,
) {
    BackHandler(onBack = onClose)
    LaunchedEffect(Unit) { onShown() }
    val members by membersFlow.collectAsState(initial = emptyList())
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(Modifier.fillMaxSize().systemBarsPadding()) {
            Row {
                IconButton(onClick = onClose) { Icon(Icons.Default.Close, contentDescription = null) }
                Text(chatInfo.title, modifier = Modifier.weight(1f).padding(top = 12.dp), style = MaterialTheme.typography.titleMedium)
                if (roomState.canReply) {
                    IconButton(onClick = onReply) { Icon(Icons.AutoMirrored.Filled.Reply, contentDescription = null) }
                }
            }
            LazyColumn(Modifier.fillMaxSize()) {
                items(messages, key = { it.originalId }) { message ->
                    val sender = if (message.isSentByMe) null else members.firstOrNull { it.id == message.senderContactId }
                    Column(
                        Modifier.fillMaxWidth()
                            .clickable {
                                onJumpToMessage(message.originalId)
                                onClose()
                            }
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                    ) {
                        Text(
                            sender?.displayName ?: if (message.isSentByMe) "" else message.senderContactId,
                            style = MaterialTheme.typography.labelMedium,
                            color = MaterialTheme.colorScheme.primary,
                        )
                        Text(messageCopyText(message, null).orEmpty())
                        Row {
                            if (roomState.canSendReactions) {
                                Text(
                                    "👍",
                                    modifier = Modifier.clickable { toggleReaction("👍", true) }.padding(4.dp),
                                )
                            }
                            Text(
                                "⋯",
                                modifier = Modifier.clickable { onMessageAction(message) }.padding(4.dp),
                            )
                        }
                    }
                }
            }
        }
    }
}
