package com.fenlavel.chat.booper.bridges.api

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.chat.WhoAmI
import com.fenlavel.chat.booper.inbox.viewmodel.ContactSelection
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.chat.booper.search.viewmodel.InboxAuxiliarySearchViewModel
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.inbox.model.NewUiContact
import com.fenlavel.inbox4.viewmodel.SignedInChat
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A group made from the inbox's contact selection on a cloud bridge: the bridge's create_group
 * request carries the name the user gave (a bridge on this machine makes the Matrix room at the
 * SDK stand-in under the requested name), and the new group opens under that name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CloudGroupNameTest {
    private val chat = SignedInChat()
    private val store = ViewModelStore()
    private val bridge = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stop() {
        bridge.stop(0)
        store.clear()
        chat.close()
    }

    @Test
    fun aCloudGroupIsCreatedUnderTheGivenName() {
        val seen = java.util.concurrent.CopyOnWriteArrayList<String>()
        bridge.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            seen += exchange.requestMethod + " " + path
            val (code, answer) = when {
                path.endsWith("/whatsapp/_matrix/provision/v3/capabilities") ->
                    200 to """{"group_creation":{"group":{"name":{"allowed":true}}}}"""
                path.endsWith("/whatsapp/_matrix/provision/v3/create_group") -> {
                    val name = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString())
                        .jsonObject["name"]!!.jsonPrimitive.content
                    val create = buildJsonObject { put("preset", "private_chat"); put("name", name) }.toString()
                    val roomId = runBlocking { chat.sdk.awaitSdkString { chat.sdk.api.createRoom(create.toByteArray(), it) } }
                    201 to """{"room_id":"$roomId"}"""
                }
                else -> 404 to "{}"
            }
            val bytes = answer.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        bridge.start()
        chat.koin.get<WhoAmIProvider>().cachedWhoAmI.value = WhoAmI(
            WhoAmI.User(WhoAmI.User.AsmuxData("api", "login")),
            WhoAmI.UserInfo(hungryUrl = "http://127.0.0.1:${bridge.address.port}"),
        )
        // Group chat management among the account's features, refreshed as the app's start refreshes them.
        runBlocking {
            chat.sdk.setAccountData("localhost.com.beeper.feature_flags", """{"features":{"*":{"group-chat-management":true}}}""")
            chat.koin.get<FeatureFlagsRepository>().refreshFeatureFlags(null)
        }
        val search = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                InboxAuxiliarySearchViewModel(MutableStateFlow(InboxMode.DirectMode(query = "")), {}, {}) as T
        })[InboxAuxiliarySearchViewModel::class.java]
        val selection = listOf("bob", "carol").mapIndexed { index, who ->
            val network = NewUiContact.ContactNetwork(
                "tel:+1555000$index", null, null, "whatsapp", "whatsapp", null, "WhatsApp", false, false, true, true,
                existingChatId = null, avatarUri = null, resolvedIdentifier = "@whatsapp_$who:beeper.local", mxId = null,
            )
            ContactSelection(NewUiContact(index.toLong(), who, who, persistentListOf(), null, persistentListOf(network), false, true), network)
        }
        val opened = MutableStateFlow<NavigationRoute?>(null)

        search.startNewGroupChat(selection, "Book club", { opened.value = it })

        val route = chat.await { opened.value } as ConversationDestination?
        assertNotNull("the new group opens (bridge saw $seen, state ${search.state.value})", route)
        val room = runBlocking { chat.koin.get<RoomDao2>().getAllRoomEntities() }
            .single { it.relatedChatId.toString() == route!!.chatId }
        assertEquals("Book club", room.title)
    }
}
