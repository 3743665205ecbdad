package com.fenlavel.conversation.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.fenlavel.android.R
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.ui.navigation.LocalBeeperNavigation
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import org.koin.compose.getKoin

/**
 * The chat's media (the details' Media row, [ChatRoute.Media]): the image and video messages of the chat's rooms,
 * newest first, each as its image (a video's thumbnail); a tap opens the chat at that message.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@Composable
fun ChatMediaPage(route: ChatRoute.Media) {
    val koin = getKoin()
    val media by remember(route.chatId) {
        val messages = koin.get<BeeperRoomDatabase>().messageDao4()
        val types = listOf(MessageContentType.IMAGE.name, MessageContentType.VIDEO.name)
        flow { emit(koin.get<RoomDao2>().getRoomCountForLevel(route.chatId.toIntOrNull() ?: -1)) }
            .flatMapLatest { rooms ->
                if (rooms.isEmpty()) flowOf(emptyList())
                else combine(rooms.map { messages.observeMedia(it, types) }) { lists -> lists.flatMap { it }.sortedByDescending { it.timestamp } }
            }
            .flowOn(Dispatchers.IO)
    }.collectAsState(emptyList())
    ChatRoutePage(route.chatId, stringResource(R.string.filter_media)) { openMessage ->
        LazyVerticalGrid(GridCells.Adaptive(96.dp), Modifier.fillMaxSize()) {
            items(media, key = { it.originalId }) { message ->
                AsyncImage(
                    model = message.imageContent?.path ?: message.videoContent?.thumbnail?.path,
                    contentDescription = message.imageContent?.caption ?: message.videoContent?.caption,
                    modifier = Modifier.aspectRatio(1f).padding(1.dp).clickable { openMessage(message) },
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}

/**
 * The chat's pinned messages (the details' Pinned messages row, [ChatRoute.PinnedMessages]): the events each room of
 * the chat names in its m.room.pinned_events state, as the messages stored for them; a tap opens the chat at that message.
 */
@Composable
fun ChatPinnedMessagesPage(route: ChatRoute.PinnedMessages) {
    val koin = getKoin()
    val pinned by produceState(emptyList<MessageEntity>(), route.chatId) {
        value = withContext(Dispatchers.IO) {
            val sdk = koin.get<BeeperSdk>()
            val messages = koin.get<BeeperRoomDatabase>().messageDao()
            koin.get<RoomDao2>().getRoomCountForLevel(route.chatId.toIntOrNull() ?: -1)
                .flatMap { room ->
                    // A room with nothing pinned has no such state.
                    val ids = runCatching { sdk.getStateEvent(room, "m.room.pinned_events", "").content?.get("pinned") as? JsonArray }.getOrNull()
                    ids.orEmpty().mapNotNull { it.jsonPrimitive.contentOrNull }
                }
                .mapNotNull { messages.findMessage(it) }
        }
    }
    ChatRoutePage(route.chatId, stringResource(R.string.chat_details_pinned_messages)) { openMessage ->
        LazyColumn(Modifier.fillMaxSize()) {
            items(pinned, key = { it.originalId }) { message ->
                Text(
                    message.textContent?.content ?: message.imageContent?.caption ?: message.videoContent?.caption ?: message.fileContent?.caption.orEmpty(),
                    modifier = Modifier.fillMaxWidth().clickable { openMessage(message) }.padding(horizontal = 16.dp, vertical = 12.dp),
                )
            }
        }
    }
}

/** A page of the chat [chatId]: its title with a back button above [content], which opens a message of the chat. */
@Composable
private fun ChatRoutePage(chatId: String, title: String, content: @Composable ((MessageEntity) -> Unit) -> Unit) {
    val navigation = LocalBeeperNavigation.current
    BackHandler { navigation.pop() }
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(Modifier.fillMaxSize().systemBarsPadding()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = { navigation.pop() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.accessibility_back))
                }
                Text(title, style = MaterialTheme.typography.titleLarge)
            }
            content { message -> navigation.navigateTo(ChatRoute.Message(chatId, message.originalId), false) }
        }
    }
}
