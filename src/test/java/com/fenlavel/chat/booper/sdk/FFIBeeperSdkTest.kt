package com.fenlavel.chat.booper.sdk

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import async.DoneCallback
import com.fenlavel.chat.booper.bridges.api.UserProfile
import com.fenlavel.chat.booper.ipc.IPCEvent
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.BeeperAPI
import sdk.LocalBeeperAPI
import sdk.Sdk
import shared.Callback
import shared.SDKReturnBytes

/**
 * The app's chat SDK (FFIBeeperSdk) over the local SDK and server: each job as the app calls it.
 * What the SDK hands over (syncs, bridge accounts) goes to the SdkPayloadHandler in Koin, here one
 * that keeps what it got and acknowledges it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FFIBeeperSdkTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val handed = Handed()
    private lateinit var sdk: FFIBeeperSdk

    private class Handed : SdkPayloadHandler {
        val syncs = CopyOnWriteArrayList<JsonObject>()
        val accounts = MutableStateFlow<List<String>>(emptyList())

        override fun onSync(payload: ByteArray, done: DoneCallback?, syncNumber: Long) {
            syncs.add(sdkJson.parseToJsonElement(payload.decodeToString()).jsonObject)
            done?.done()
        }

        override fun onBackfill(roomId: String, payload: ByteArray?, done: DoneCallback?) {
            done?.done()
        }

        override fun onDecryptedEvents(payload: ByteArray?, done: DoneCallback?) {
            done?.done()
        }

        override fun onBackfillState(payload: ByteArray?) {}

        override fun displayNotification(payload: ByteArray, done: DoneCallback?) {
            done?.done()
        }

        override fun onBridgeAccountUpdated(bridgeId: String, accountId: String, payload: ByteArray) {
            accounts.value = accounts.value + "$bridgeId/$accountId"
        }

        override fun onBridgeAccountRemoved(bridgeId: String, accountId: String) {
            accounts.value = accounts.value - "$bridgeId/$accountId"
        }

        /** The events of every sync so far, of all rooms. */
        fun timeline(): List<JsonObject> = syncs.flatMap { sync ->
            sync["rooms"]!!.jsonArray.flatMap { room -> room.jsonObject["timeline"]?.jsonArray.orEmpty().map { it.jsonObject } }
        }
    }

    @Before
    fun setUp() {
        startKoin { modules(module { single<SdkPayloadHandler> { handed } }) }
        sdk = FFIBeeperSdk(context)
    }

    @After
    fun tearDown() {
        runCatching { sdk.api.stop() }
        stopKoin()
    }

    private suspend fun register(who: BeeperSdk, name: String, password: String = "secret") {
        assertEquals(com.fenlavel.chat.booper.sdk.ipc.BeeperLoginStep.Register, who.loginWithEmail("$name@example.org", password, false))
        assertEquals(com.fenlavel.chat.booper.sdk.ipc.BeeperLoginStep.None, who.registerUser(name, name.replaceFirstChar { it.uppercase() }))
    }

    private suspend fun startSdk() {
        sdk.onAppResumed(ForegroundState.AppTag, true)
        withTimeout(10_000) { sdk.connectionState.first { it } }
    }

    private suspend fun <T> eventually(block: () -> T?): T = withTimeout(10_000) {
        while (true) {
            block()?.let { return@withTimeout it }
            kotlinx.coroutines.delay(20)
        }
        @Suppress("UNREACHABLE_CODE") error("unreachable")
    }

    /** Another device or user, on the same server: the SDK the tests drive by hand. */
    private fun otherDevice(name: String, callbacks: sdk.SDKCallbacks? = null): BeeperAPI =
        Sdk.getAndConfigureBeeperSDK(File(context.filesDir, name).path, name, "", "", "", "", true, true, false, callbacks, null)

    private suspend fun BeeperAPI.call(block: BeeperAPI.(Callback) -> shared.Handle): SDKReturnBytes =
        suspendCancellableCoroutine { cont -> block(Callback { cont.resume(it!!) }) }

    private suspend fun createRoom(preset: String = "private_chat"): String =
        sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"$preset","name":"Test"}""".toByteArray(), it) }

    private val userId get() = sdk.sessionState.value.userId

    @Test
    fun signInWithAccountsTheServerHoldsAndSignOut() = runBlocking {
        register(sdk, "alice")
        assertEquals("@alice:localhost", userId)
        assertTrue(sdk.sessionState.value.accessToken.isNotBlank())

        assertNull(sdk.logOut())
        assertTrue(sdk.sessionState.value.accessToken.isBlank())

        val wrong = runCatching { sdk.loginWithPassword("", "alice", "guess") }.exceptionOrNull()
        assertEquals("M_FORBIDDEN", (wrong as SdkResponseException).sdkError?.internalError)
        assertFalse(sdk.isUsernameAvailable("alice", "localhost"))

        sdk.loginWithPassword("", "alice", "secret")
        assertEquals("@alice:localhost", userId)
        assertTrue(sdk.sessionState.value.accessToken.isNotBlank())

        // The next start's SDK reports the session stored in its data folder from the first read on.
        val restarted = FFIBeeperSdk(context).state().value
        assertEquals("@alice:localhost", restarted.userId)
        assertTrue(restarted.isLoggedIn && restarted.isVerified)
    }

    @Test
    fun whatIsSentComesBackInTheSync() = runBlocking {
        register(sdk, "alice")
        startSdk()
        val room = createRoom()
        sdk.sendEvent(IPCEvent("m.room.message", roomId = room, content = JsonObject(mapOf("body" to JsonPrimitive("hello")))), "txn-1")

        val echo = eventually { handed.timeline().firstOrNull { it["type"]?.jsonPrimitive?.content == "m.room.message" } }
        assertEquals("hello", echo["content"]!!.jsonObject["body"]!!.jsonPrimitive.content)
        assertEquals("txn-1", echo["unsigned"]!!.jsonObject["transaction_id"]!!.jsonPrimitive.content)
        assertEquals(room, echo["room_id"]!!.jsonPrimitive.content)
    }

    @Test
    fun theAppComingToTheForegroundStartsTheSdkWhileAJobThatNeedsNoSdkRuns() = runBlocking {
        register(sdk, "alice")
        // A foreground job that runs without the SDK is the first entry; the app's resume comes second.
        sdk.notifyForegroundJobStarted(ForegroundState.ServiceTag("job"), startSdk = false, waitForSdkInit = false)
        startSdk()
        assertTrue(sdk.connectionState.value)
    }

    @Test
    fun mediaUploadedToANewMxcDownloadsBackFromIt() = runBlocking {
        register(sdk, "alice")
        val mxc = sdk.requestMxc(createRoom())
        val file = File(context.cacheDir, "up.txt").apply { writeText("picture") }
        sdk.uploadMedia(mxc, "text/plain", "up.txt", file.path) { _, _ -> }
        val target = File(context.cacheDir, "down.txt")
        downloadFile(sdk, mxc, "{}", target.path) { _, _ -> }
        assertEquals("picture", target.readText())
    }

    @Test
    fun aRoomUnionIsASpaceWithItsRoomsAsChildren() = runBlocking {
        register(sdk, "alice")
        val rooms = listOf(createRoom(), createRoom())
        val space = sdk.createMeltaVik("Friends", rooms).getOrThrow()
        val state = sdk.getRoomState(space)
        assertEquals("m.space", state["m.room.create"]!![""]!!.content!!["type"]!!.jsonPrimitive.content)
        assertEquals("Friends", state["m.room.name"]!![""]!!.content!!["name"]!!.jsonPrimitive.content)
        assertEquals(rooms.toSet(), state["m.space.child"]!!.keys)
        // An edit renames the union, adds a child and removes one (its child event keeps no via).
        val third = createRoom()
        sdk.updateMeltaVik(space, "Family", listOf(third), listOf(rooms[0])).getOrThrow()
        val edited = sdk.getRoomState(space)
        assertEquals("Family", edited["m.room.name"]!![""]!!.content!!["name"]!!.jsonPrimitive.content)
        assertTrue(edited["m.space.child"]!![rooms[0]]!!.content!!["via"]!!.jsonArray.isEmpty())
        assertTrue(edited["m.space.child"]!![third]!!.content!!["via"]!!.jsonArray.isNotEmpty())
    }

    @Test
    fun aLabelsSpaceStartsWithTheLabelsStateAndChildren() = runBlocking {
        register(sdk, "alice")
        val child = createRoom()
        val label = app.velsavio.SpaceLabel("!pending", "Work", "briefcase", 3, true, null, null, null)
        val children = listOf(app.velsavio.SpaceLabelWithSpaceChildren.SpaceLabelChild(com.fenlavel.database.persistent.matrix.rooms.MatrixSpaceChildEntity("!pending", child), null))
        val state = sdk.getRoomState(sdk.createRoom(app.velsavio.SpaceLabelWithSpaceChildren(label, children, emptyList())).getOrThrow())
        assertEquals("Work", state["m.room.name"]!![""]!!.content!!["name"]!!.jsonPrimitive.content)
        assertEquals("3", state["com.fenlavel.label.color"]!![""]!!.content!!["color_index"]!!.jsonPrimitive.content)
        assertEquals(setOf(child), state["m.space.child"]!!.keys)
    }

    @Test
    fun theCreatorOfAnImagePackRoomCanEditItsPack() = runBlocking {
        register(sdk, "alice")
        val room = sdk.createImagePackRoom("Cats", usableAsEmoji = true, usableAsSticker = true).getOrThrow()
        sdk.updateImagePack(room, "", "Kittens", usableAsEmoji = true, usableAsSticker = true).getOrThrow()
        assertEquals("{\"display_name\":\"Kittens\"}", sdk.getStateEvent(room, "m.room.image_pack", "").content!!["pack"].toString())
    }

    @Test
    fun imagePackEditsKeepTheOtherImagesAndThePacksOrder() = runBlocking {
        register(sdk, "alice")
        val room = createRoom()
        assertTrue(sdk.createImagePack(room, "", "Cats", usableAsEmoji = false, usableAsSticker = true).isSuccess)
        fun image(url: String) = buildJsonObject { put("url", url) }
        val pack = sdk.getStateEvent(room, "m.room.image_pack", "").content!!
        assertEquals("[\"sticker\"]", pack["pack"]!!.jsonObject["usage"].toString())
        sdk.sendState(room, "m.room.image_pack", JsonObject(pack + ("images" to JsonObject(mapOf("a" to image("mxc://x/a"), "b" to image("mxc://x/b"), "c" to image("mxc://x/c"))))), "")
        fun item(code: String) = com.fenlavel.media.sticker.StickerPickerItem(com.fenlavel.media.sticker.ImagePackRef.FullImagePackRef("p", code, room, ""), "mxc://x/$code", null)
        sdk.updateStickerShortcode(item("a"), "cat").getOrThrow()
        sdk.deleteSticker(item("b")).getOrThrow()
        sdk.updateImagePack(room, "", "Kittens", usableAsEmoji = true, usableAsSticker = true).getOrThrow()
        val edited = sdk.getStateEvent(room, "m.room.image_pack", "").content!!
        assertEquals(listOf("cat", "c"), edited["images"]!!.jsonObject.keys.toList())
        assertEquals("{\"display_name\":\"Kittens\"}", edited["pack"].toString())
        // A sticker no longer in the pack can't be renamed.
        assertTrue(sdk.updateStickerShortcode(item("b"), "dog").isFailure)
        sdk.deleteImagePack(room, "").getOrThrow()
        assertTrue(sdk.getStateEvent(room, "m.room.image_pack", "").content!!.isEmpty())
    }

    @Test
    fun joinLeaveAndKick() = runBlocking {
        val bob = otherDevice("bob")
        bob.call { loginWithEmail("bob@example.org", "pw", false, it) }
        bob.call { loginStepRegister("bob", "Bob", it) }
        val bobsRoom = String(bob.call { createRoom("""{"preset":"public_chat"}""".toByteArray(), it) }.data!!).trim('"')

        register(sdk, "alice")
        sdk.joinRoom(bobsRoom, null)
        assertEquals("join", sdk.getStateEvent(bobsRoom, "m.room.member", userId).content!!["membership"]!!.jsonPrimitive.content)
        sdk.leaveRoom(bobsRoom)
        assertEquals("leave", sdk.getStateEvent(bobsRoom, "m.room.member", userId).content!!["membership"]!!.jsonPrimitive.content)

        val alicesRoom = createRoom(preset = "public_chat")
        assertNull(bob.call { joinRoom(alicesRoom, "", it) }.error)
        assertTrue(sdk.kickMembers(alicesRoom, listOf("@bob:localhost")).isSuccess)
        assertEquals("leave", sdk.getRoomState(alicesRoom)["m.room.member"]!!["@bob:localhost"]!!.content!!["membership"]!!.jsonPrimitive.content)
        // Bob, without the power to kick, can't kick Alice.
        bob.call { joinRoom(alicesRoom, "", it) }
        val kick = """{"room_id":"$alicesRoom","type":"m.room.member","state_key":"$userId","content":{"membership":"leave"}}"""
        assertEquals("M_FORBIDDEN", bob.call { sendStateEvent(kick.toByteArray(), it) }.error?.internalError)
    }

    @Test
    fun messagesReactionsAndStateEvents() = runBlocking {
        register(sdk, "alice")
        startSdk()
        val room = createRoom()
        sdk.sendEvent(IPCEvent("m.room.message", roomId = room, content = JsonObject(mapOf("body" to JsonPrimitive("hi")))), "m1")
        val message = eventually { handed.timeline().firstOrNull { it["type"]?.jsonPrimitive?.content == "m.room.message" } }
        val messageId = message["event_id"]!!.jsonPrimitive.content
        assertEquals("hi", sdk.fetchEvent(room, messageId)!!.content!!["body"]!!.jsonPrimitive.content)

        val annotation = buildJsonObject {
            put("m.relates_to", buildJsonObject { put("rel_type", "m.annotation"); put("event_id", messageId); put("key", "👍") })
        }
        sdk.sendEvent(IPCEvent("m.reaction", roomId = room, content = annotation), "r1")
        val reaction = eventually { handed.timeline().firstOrNull { it["type"]?.jsonPrimitive?.content == "m.reaction" } }
        assertEquals(messageId, reaction["content"]!!.jsonObject["m.relates_to"]!!.jsonObject["event_id"]!!.jsonPrimitive.content)

        sdk.sendState(room, "m.room.topic", buildJsonObject { put("topic", "plans") }, "")
        assertEquals("plans", sdk.getStateEvent(room, "m.room.topic", "").content!!["topic"]!!.jsonPrimitive.content)
    }

    @Test
    fun accountDataIsSetReadAndSynced() = runBlocking {
        register(sdk, "alice")
        startSdk()
        sdk.setAccountData("com.example.settings", """{"theme":"dark"}""")
        assertEquals("dark", sdkJson.parseToJsonElement(sdk.getAccountData("com.example.settings")!!).jsonObject["theme"]!!.jsonPrimitive.content)

        val room = createRoom()
        sdk.setRoomAccountData(room, "m.marked_unread", """{"unread":true}""")
        assertEquals("true", sdkJson.parseToJsonElement(sdk.getRoomAccountData(room, "m.marked_unread")).jsonObject["unread"]!!.jsonPrimitive.content)

        eventually {
            handed.syncs.firstOrNull { sync ->
                sync["account_data"]!!.jsonObject["events"]!!.jsonArray.any { it.jsonObject["type"]!!.jsonPrimitive.content == "com.example.settings" }
            }
        }
        Unit
    }

    @Test
    fun bridgeAccountsAndTheirStates() = runBlocking {
        register(sdk, "alice")
        val flows = sdk.getLoginFlows(LocalBeeperAPI.DUMMY_BRIDGE)
        assertEquals(listOf("password"), flows.map { it.id })

        val start = sdk.startLoginProcess(LocalBeeperAPI.DUMMY_BRIDGE, "password", null, true)
        assertEquals("user_input", start.nextStep.type)
        val done = sdk.submitUserInput(LocalBeeperAPI.DUMMY_BRIDGE, start.nextStep.stepId, mapOf("username" to "carol", "password" to "pw"))
        assertEquals("complete", done.type)

        withTimeout(5_000) { handed.accounts.first { "local-dummy/carol" in it } }
        val account = sdk.fetchBridgeAccountStates()!!.single()
        assertEquals("carol", account.accountID)
        assertEquals(com.fenlavel.database.persistent.bridges.RemoteStateEvent.CONNECTED, account.state!!.state)

        sdk.deleteBridgeAccount(LocalBeeperAPI.DUMMY_BRIDGE, "carol")
        withTimeout(5_000) { handed.accounts.first { it.isEmpty() } }
        assertEquals(emptyList<Any>(), sdk.fetchBridgeAccountStates())
    }

    @Test
    fun aNetworkAccountsImagePacksAreListedAndImportedAsTheUsersOwn() = runBlocking {
        register(sdk, "alice")
        val start = sdk.startLoginProcess(LocalBeeperAPI.DUMMY_BRIDGE, "password", null, true)
        sdk.submitUserInput(LocalBeeperAPI.DUMMY_BRIDGE, start.nextStep.stepId, mapOf("username" to "carol", "password" to "pw"))
        withTimeout(5_000) { handed.accounts.first { "local-dummy/carol" in it } }
        // A chat with one of the network's users holds a sticker pack; the network offers it.
        val dm = sdkJson.parseToJsonElement(sdk.awaitSdkJson { sdk.api.createDM(LocalBeeperAPI.DUMMY_BRIDGE, "carol", "dave", it) }).jsonObject["dm_room_mxid"]!!.jsonPrimitive.content
        sdk.createImagePack(dm, "", "Cats", usableAsEmoji = false, usableAsSticker = true).getOrThrow()
        val pack = sdk.getStateEvent(dm, "m.room.image_pack", "").content!!
        sdk.sendState(dm, "m.room.image_pack", JsonObject(pack + ("images" to buildJsonObject { put("cat", buildJsonObject { put("url", "mxc://x/cat") }) })), "")

        val offered = sdk.fetchAccountImagePacks(LocalBeeperAPI.DUMMY_BRIDGE, "carol").getOrThrow().single()
        assertEquals("Cats", offered.displayName)
        assertEquals(listOf("sticker"), offered.usage)
        val url = offered.bridgedPack!!.url
        sdk.importImagePack(LocalBeeperAPI.DUMMY_BRIDGE, "carol", url).getOrThrow()
        // The import is a room of the user's own holding the pack, marked with where it came from.
        val rooms = sdkJson.parseToJsonElement(sdk.awaitSdkJson { sdk.api.getJoinedRoomIDs(it) }).jsonArray.map { it.jsonPrimitive.content } - dm
        val imported = rooms.mapNotNull { room -> runCatching { sdk.getStateEvent(room, "m.room.image_pack", "").content }.getOrNull()?.takeIf { it.isNotEmpty() } }.single()
        assertEquals(url, imported["pack"]!!.jsonObject["fi.mau.bridged_pack"]!!.jsonObject["url"]!!.jsonPrimitive.content)
        assertEquals(listOf("cat"), imported["images"]!!.jsonObject.keys.toList())
        assertTrue(sdk.importImagePack(LocalBeeperAPI.DUMMY_BRIDGE, "carol", "$dm/other").isFailure)
    }

    @Test
    fun aLocalBridgesCapabilitiesComeFromTheSdk() = runBlocking {
        register(sdk, "alice")
        assertTrue(sdk.getBridgeCapabilities(LocalBeeperAPI.DUMMY_BRIDGE).getOrThrow()!!.resolveIdentifier.createDm)
        assertTrue(sdk.getBridgeCapabilities("local-unknown").isFailure)
    }

    @Test
    fun aProfileSharingItsTimezoneWithoutAnAvatarIsFetched() = runBlocking {
        register(sdk, "alice")
        sdk.setProfileField("m.tz", JsonPrimitive("Europe/Lisbon")).getOrThrow()
        assertEquals(UserProfile("Alice", null, "Europe/Lisbon"), sdk.fetchProfile(userId))
    }

    @Test
    fun aNewDeviceIsVerifiedByComparingEmojiWithAVerifiedOne() = runBlocking {
        val requests = MutableStateFlow<String?>(null)
        val verifiedOne = otherDevice("phone", object : sdk.SDKCallbacks {
            override fun verificationRequested(transactionId: String?, userId: String?, deviceId: String?) { requests.value = transactionId }
            override fun displayNotification(payload: ByteArray?, done: DoneCallback?) { done?.done() }
            override fun onBackfill(roomId: String?, data: ByteArray?, done: DoneCallback?) { done?.done() }
            override fun onBackfillState(state: ByteArray?) {}
            override fun onBridgeAccountRemoved(bridge: String?, accountId: String?) {}
            override fun onBridgeAccountUpdated(bridge: String?, accountId: String?, data: ByteArray?) {}
            override fun onDecryptedEvents(events: ByteArray?, done: DoneCallback?) { done?.done() }
            override fun onMatrixState(state: ByteArray?) {}
            override fun onSync(data: ByteArray?, done: DoneCallback?, syncNumber: Long) { done?.done() }
            override fun qrCodeScanned(transactionId: String?) {}
            override fun recoveryCodeGenerated(recoveryCode: String?, source: String?) {}
            override fun showSAS(transactionId: String?, emojis: String?, decimals: String?) {}
            override fun trackAnalytics(event: String?, properties: ByteArray?) {}
            override fun verificationCancelled(transactionId: String?, reason: String?, userId: String?) {}
            override fun verificationDone(transactionId: String?) {}
            override fun verificationReady(transactionId: String?, userId: String?, canScanQR: Boolean, canShowQR: Boolean, qrData: ByteArray?) {}
        })
        verifiedOne.call { loginWithEmail("alice@example.org", "pw", false, it) }
        verifiedOne.call { loginStepRegister("alice", "Alice", it) }
        verifiedOne.start()

        sdk.loginWithPassword("", "alice", "pw")
        val events = CopyOnWriteArrayList<SdkEvent>()
        val collecting = launch(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) { sdk.verificationEvents.collect { events.add(it) } }
        startSdk()
        assertFalse(sdk.sessionState.value.isVerified)

        val txn = sdk.requestVerification(userId)
        assertEquals(txn, withTimeout(10_000) { requests.first { it != null } })
        verifiedOne.call { acceptVerification(txn, it) }
        val ready = eventually { events.filterIsInstance<SdkEvent.EncryptedEvent>().firstOrNull() }
        assertTrue(ready.isEncrypted)

        sdk.requestSasVerification(txn)
        val sas = eventually { events.filterIsInstance<SdkEvent.BatchEvent>().firstOrNull() }
        assertEquals(7, sas.batchId!!.codePoints().filter { it != 0xFE0F }.count().toInt())

        sdk.confirmEmojiVerification(txn)
        verifiedOne.call { confirmSAS(txn, it) }
        eventually { events.filterIsInstance<SdkEvent.RetryEvent>().firstOrNull() }
        withTimeout(10_000) { sdk.sessionState.first { it.isVerified } }
        collecting.cancel()
        verifiedOne.stop()
    }

    @Test
    fun theRecoveryKeyIsMadeKeptAndVerifiesANewSession() = runBlocking {
        register(sdk, "alice")
        val code = sdk.generateRecoveryCode()
        assertTrue(code.isNotBlank())
        sdk.confirmRecoveryCodeStored(code)
        assertEquals(code, sdk.getRecoveryCode())
        withTimeout(10_000) { sdk.sessionState.first { it.secrets?.recoveryCode == true && it.hasBackedUpRecoveryCode } }
        sdk.markRecoveryCodeBackedUp()
        withTimeout(10_000) { sdk.sessionState.first { it.hasBackedUpRecoveryCode && it.recoveryCodeGenerationTimestamp!! > 0 } }

        sdk.logOut()
        sdk.loginWithPassword("", "alice", "secret")
        assertFalse(sdk.sessionState.value.isVerified)
        assertEquals("", sdk.getRecoveryCode())

        val wrongKey = runCatching { sdk.verifyRecoveryCode("EsTs oqxu gGfz EXz8 4PA4 yYcK Lb6Z vPWq JKoC nhnM GBiz QntJ") }.exceptionOrNull()
        assertNotNull(wrongKey)
        sdk.verifyRecoveryCode(code.replace(" ", ""))
        assertTrue(sdk.sessionState.value.isVerified)
        assertEquals(code.replace(" ", ""), sdk.getRecoveryCode()!!.replace(" ", ""))
        runCatching { sdk.verifyRecoveryCode("not a key") }.onSuccess { fail("a malformed key passed") }
        Unit
    }

    @Test
    fun aLostRecoveryKeyIsResetFromAnUnverifiedSession() = runBlocking {
        register(sdk, "alice")
        val lost = sdk.generateRecoveryCode()
        sdk.confirmRecoveryCodeStored(lost)
        sdk.logOut()
        sdk.loginWithPassword("", "alice", "secret")
        assertFalse(sdk.sessionState.value.isVerified)

        // The recovery code step's reset: a new key, made the account's, verifies this session.
        val fresh = sdk.generateRecoveryCode()
        sdk.confirmRecoveryCodeStored(fresh)
        withTimeout(10_000) { sdk.sessionState.first { it.isVerified } }
        sdk.logOut()
        sdk.loginWithPassword("", "alice", "secret")
        assertTrue(runCatching { sdk.verifyRecoveryCode(lost) }.isFailure)
        sdk.verifyRecoveryCode(fresh)
        assertTrue(sdk.sessionState.value.isVerified)
    }

    private companion object {
        val sdkJson = kotlinx.serialization.json.Json { ignoreUnknownKeys = true }
    }
}
