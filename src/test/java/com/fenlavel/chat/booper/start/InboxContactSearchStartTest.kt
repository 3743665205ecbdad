package com.fenlavel.chat.booper.start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.members.SenderIdentifierEntity
import com.fenlavel.datastore.BooperDataStore
import contactlookup.AddressBookContactEntity
import contactlookup.AddressBookContactIdentifierEntity
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.awaitValue
import harness.texts
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * A contact's name typed into the inbox's search lists the address-book contact (the copy the app
 * keeps), and a tap on it opens the chat the user has with that contact: a DM on the device's WhatsApp
 * bridge whose other member has the contact's number.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class InboxContactSearchStartTest {
    @Test
    fun aTypedNameListsTheContactWhoseTapOpensTheirChat() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val database = koin.get<BeeperRoomDatabase>()
        val bob = "@bob:localhost"
        val dm = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            val dm = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Bob S","is_direct":true,"invite":["$bob"]}""".toByteArray(), it) }
            sdk.awaitSdkString { sdk.api.sendStateEvent("""{"room_id":"$dm","type":"m.bridge","state_key":"wa","content":{"protocol":{"id":"whatsapp","displayname":"local-whatsapp"}}}""".toByteArray(), it) }
            val message = """{"room_id":"$dm","type":"m.room.message","content":{"msgtype":"m.text","body":"see you at five"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            dm
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        // Once the sync has stored the DM (Bob its other member, the bridge's network): Bob's number as
        // the bridge reports his identifiers, and the address book the app keeps.
        awaitNode(decor) { "Bob S" in texts(it) }
        awaitValue { database.roomDao2().getRoomEntity(dm)?.takeIf { it.otherDMSenderId == bob && it.bridgeName != null } }
        runBlocking {
            database.memberDao().upsert(arrayListOf(SenderIdentifierEntity(roomId = dm, senderId = bob, identifier = "tel:+15550102")))
            val now = System.currentTimeMillis()
            database.addressBookDao().insertContacts(listOf(AddressBookContactEntity(1, "k1", "Ann Lee", null, now), AddressBookContactEntity(2, "k2", "Bob Stone", null, now)))
            database.addressBookDao().insertIdentifiers(listOf(
                AddressBookContactIdentifierEntity("k1", "tel:+15550101", "555 0101", null, now),
                AddressBookContactIdentifierEntity("k2", "tel:+15550102", "555 0102", null, now),
            ))
        }
        val field = awaitNode(decor) { it.config.getOrNull(SemanticsProperties.TestTag) == "searchHeaderTextField" }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("sto"))
        // The contact's row, once it shows the network it is reached on.
        val row = awaitNode(decor) { texts(it).let { t -> "Bob Stone" in t && "whatsapp" in t } }
        generateSequence(row) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The DM opens: its message shows outside the inbox's row (which holds the chat's title too).
        awaitNode(decor) { texts(it).let { t -> "see you at five" in t && "Bob S" !in t } }
    }
}
