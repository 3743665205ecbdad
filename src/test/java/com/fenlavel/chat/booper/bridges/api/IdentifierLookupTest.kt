package com.fenlavel.chat.booper.bridges.api

import app.chat.WhoAmI
import com.fenlavel.bridge.BridgeAccountStateRepository
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.bridges.BridgeAccountStateEntity
import com.fenlavel.database.persistent.bridges.BridgeProvider
import com.fenlavel.database.persistent.bridges.BridgeStateEvent
import com.fenlavel.database.persistent.bridges.RemoteStateEvent
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.inbox.model.UIContactIdentifier
import com.fenlavel.inbox4.viewmodel.SignedInChat
import com.sun.net.httpserver.HttpServer
import contactlookup.ContactDao
import java.net.InetSocketAddress
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.LocalBeeperAPI

/**
 * A contact's phone number looked up on a connected cloud bridge (a bridge server on this
 * machine): the bridge's answer is stored as the number's lookup on that account, and a DM with
 * the user it resolved to is the number's existing chat. On a connected local bridge it is
 * resolved through the SDK.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IdentifierLookupTest {
    private val chat = SignedInChat()
    private val bridge = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stop() {
        bridge.stop(0)
        chat.close()
    }

    @Test
    fun aPhoneNumberIsResolvedOnTheCloudBridgeAndItsDmFound() {
        bridge.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val (code, answer) = when {
                path.endsWith("/whatsapp/_matrix/provision/v3/capabilities") ->
                    200 to """{"resolve_identifier":{"lookup_phone":true}}"""
                path.endsWith("/whatsapp/_matrix/provision/v3/resolve_identifier/+15550001") ->
                    200 to """{"id":"bob@s.whatsapp.net","name":"Bob","identifiers":["tel:+15550001"],"mxid":"@whatsapp_bob:beeper.local"}"""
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
        val manager = StartNewChatManager()
        val phone = persistentListOf(UIContactIdentifier("tel:+15550001", null, null))
        runBlocking {
            chat.koin.get<BeeperRoomDatabase>().bridgeAccountDao().upsertAccountState(
                BridgeAccountStateEntity(
                    "whatsapp", "wa1", "WhatsApp", "whatsapp", BridgeProvider.CLOUD, BridgeStateEvent.RUNNING, "whatsapp",
                    null, null, null, null, null, null, RemoteStateEvent.CONNECTED, null, null, null, null, null, null, 7L, false, false,
                ),
            )
            coroutineScope { manager.getNetworksForIdentifiers(this, phone, false) }
        }

        val lookup = runBlocking { chat.koin.get<ContactDao>().getLookupByAccount("tel:+15550001", "wa1", "whatsapp") }
        assertEquals(listOf(true, "Bob", "bob@s.whatsapp.net", "@whatsapp_bob:beeper.local"),
            listOf(lookup?.isContactOnNetwork, lookup?.displayName, lookup?.resolvedIdentifier, lookup?.mxId))
        val dm = BeeperRoomEntity("!dm:beeper.local", otherDMSenderId = "@whatsapp_bob:beeper.local", bridgeName = "whatsapp", accountId = "wa1")
        runBlocking { chat.koin.get<RoomDao2>().insertRoom(dm) }
        assertEquals(listOf(dm.roomId), runBlocking { manager.getNetworksForIdentifiersWithExistingChat(phone) }.map { it.dmRoomMxid })
    }

    @Test
    fun aPhoneNumberIsResolvedOnTheLocalBridgeThroughTheSdk() {
        bridge.start()
        chat.koin.get<WhoAmIProvider>().cachedWhoAmI.value = WhoAmI(
            WhoAmI.User(WhoAmI.User.AsmuxData("api", "login")),
            WhoAmI.UserInfo(hungryUrl = "http://127.0.0.1:${bridge.address.port}"),
        )
        // Signed in to the SDK stand-in's local bridge, whose account state the app stores.
        runBlocking {
            val start = chat.sdk.startLoginProcess(LocalBeeperAPI.DUMMY_BRIDGE, "password", null, true)
            chat.sdk.submitUserInput(LocalBeeperAPI.DUMMY_BRIDGE, start.nextStep.stepId, mapOf("username" to "carol", "password" to "pw"))
        }
        chat.await { runBlocking { chat.koin.get<BridgeAccountStateRepository>().getConnectedAccounts() }.ifEmpty { null } }
        val phone = persistentListOf(UIContactIdentifier("tel:+15550001", null, null))
        runBlocking { coroutineScope { StartNewChatManager().getNetworksForIdentifiers(this, phone, false) } }

        val lookup = runBlocking { chat.koin.get<ContactDao>().getLookupByAccount("tel:+15550001", "carol", LocalBeeperAPI.DUMMY_BRIDGE) }
        assertEquals(listOf(true, "+15550001", "@local-dummy_15550001"),
            listOf(lookup?.isContactOnNetwork, lookup?.resolvedIdentifier, lookup?.mxId?.substringBefore(":")))
    }
}
