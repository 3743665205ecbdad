package com.fenlavel.chat.booper.start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.members.SenderIdentifierEntity
import com.fenlavel.datastore.BooperDataStore
import contactlookup.AddressBookContactEntity
import contactlookup.AddressBookContactIdentifierEntity
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.awaitValue
import harness.click
import harness.texts
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import sdk.LocalServer
import java.io.File
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config


/**
 * The chat details' Add members row takes the user to the inbox's contact search, where the contact picked and
 * confirmed (the confirm bar's check) is invited to the chat's room: the room holds the invite, and the chat
 * opens again.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class ChatDetailsAddMembersStartTest {
    @Test
    fun aPickedContactIsInvitedToTheRoom() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val database = koin.get<BeeperRoomDatabase>()
        val bob = "@bob:localhost"
        val (dm, room) = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            // Group chat management is a server feature: the user's feature flags (the SDK's account data) turn it on.
            sdk.setAccountData("localhost.com.beeper.feature_flags", """{"features":{"*":{"group-chat-management":true}}}""")
            koin.get<FeatureFlagsRepository>().refreshFeatureFlags(null)
            // Bob's DM on the device's WhatsApp bridge, through which the address book's Bob is reached.
            val dm = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Bob S","is_direct":true,"invite":["$bob"]}""".toByteArray(), it) }
            sdk.awaitSdkString { sdk.api.sendStateEvent("""{"room_id":"$dm","type":"m.bridge","state_key":"wa","content":{"protocol":{"id":"whatsapp","displayname":"local-whatsapp"}}}""".toByteArray(), it) }
            sdk.awaitSdkString { sdk.api.sendEvent("""{"room_id":"$dm","type":"m.room.message","content":{"msgtype":"m.text","body":"see you at five"}}""".toByteArray(), "t1", it) }
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            sdk.awaitSdkString { sdk.api.sendEvent("""{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}""".toByteArray(), "t2", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            dm to room
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        awaitNode(decor) { "Bob S" in texts(it) }
        awaitValue { database.roomDao2().getRoomEntity(dm)?.takeIf { it.otherDMSenderId == bob && it.bridgeName != null } }
        runBlocking {
            database.memberDao().upsert(arrayListOf(SenderIdentifierEntity(roomId = dm, senderId = bob, identifier = "tel:+15550102")))
            val now = System.currentTimeMillis()
            database.addressBookDao().insertContacts(listOf(AddressBookContactEntity(2, "k2", "Bob Stone", null, now)))
            database.addressBookDao().insertIdentifiers(listOf(AddressBookContactIdentifierEntity("k2", "tel:+15550102", "555 0102", null, now)))
        }
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { "lunch at noon?" in texts(it) }
        click(awaitNode(decor) { "Plans" in texts(it) })
        val list = generateSequence(awaitNode(decor) { "Mute" in texts(it) }) { it.parent }.first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
        list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 10_000f)
        click(awaitNode(decor) { "Add members" in texts(it) })
        // The inbox's search, under the confirm bar: Bob picked from the contacts the query finds, then confirmed.
        val field = awaitNode(decor) { it.config.getOrNull(SemanticsProperties.TestTag) == "searchHeaderTextField" }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("sto"))
        click(awaitNode(decor) { texts(it).let { t -> "Bob Stone" in t && "whatsapp" in t } })
        click(awaitNode(decor) { node ->
            descriptions(node).any { it.endsWith("add members", ignoreCase = true) } && node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Disabled) == null
        })
        awaitNode(decor) { bob in invited(room) }
        // The chat opens again.
        awaitNode(decor) { texts(it).let { t -> "lunch at noon?" in t && "Plans" !in t } }
    }

    /** The users the room holds an invite for, as the local server has them. */
    private fun invited(roomId: String): Set<String> =
        with(LocalServer.forDataDir(File(RuntimeEnvironment.getApplication().filesDir, "sdk").path, "")) {
            read { room(roomId).stateEvents().filter { it["type"]?.jsonPrimitive?.content == "m.room.member" && (it["content"] as? kotlinx.serialization.json.JsonObject)?.get("membership")?.jsonPrimitive?.content == "invite" }.mapNotNull { it["state_key"]?.jsonPrimitive?.content }.toSet() }
        }

    private fun descriptions(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
}
