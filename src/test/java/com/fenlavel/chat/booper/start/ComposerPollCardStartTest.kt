package com.fenlavel.chat.booper.start

import android.Manifest
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.json.Serializers
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.PollAnswer
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitUserManagerStart
import harness.awaitValue
import harness.click
import harness.composeRoots
import harness.texts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** With polls among the account's features, the opened chat's attachment selector offers Poll; a poll written in its sheet is sent to the room, its question and options stored as the sync reads them. */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class ComposerPollCardStartTest {
    @Test
    fun aPollWrittenFromThePollCardIsSent() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        val roomId = runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            // The server turns polls on in the account's features, refreshed as the app's start refreshes them.
            sdk.setAccountData("localhost.com.beeper.feature_flags", """{"features":{"*":{"enable-polls":true}}}""")
            koin.get<FeatureFlagsRepository>().refreshFeatureFlags(null)
            val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Plans"}""".toByteArray(), it) }
            val message = """{"room_id":"$room","type":"m.room.message","content":{"msgtype":"m.text","body":"lunch at noon?"}}"""
            sdk.awaitSdkString { sdk.api.sendEvent(message.toByteArray(), "t1", it) }
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
            room
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        click(awaitNode(decor) { "Plans" in texts(it) })
        awaitNode(decor) { texts(it).let { t -> "Plans" in t && "lunch at noon?" !in t } }
        // The attach button leads the composer's row (the send button ends it); with the gallery
        // permission granted it opens the selector at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val send = awaitNode(decor) { it.config.getOrNull(SemanticsProperties.TestTag) == "sendButton" }
        click(composeRoots(decor).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.top >= send.boundsInRoot.top - 20 }
            .minBy { it.boundsInRoot.left })
        click(awaitNode(decor) { "Poll" in texts(it) })
        // The sheet: the question, then two options (a filled last option adds an empty one).
        listOf("Where for lunch?", "Noodles", "Tacos").forEachIndexed { i, text ->
            val field = awaitNode(decor) { n -> sheetFields().size > i }.let { sheetFields()[i] }
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        }
        click(awaitNode(decor) { it.config.getOrNull(SemanticsProperties.TestTag) == "pollSendFab" })
        // The sheet closes and the chat draws the sent poll.
        awaitNode(decor) { ShadowDialog.getLatestDialog()?.isShowing == false && "Tacos" in texts(it) }
        val poll = awaitValue { koin.get<MessageDao>().getLatestMessage(roomId)?.takeIf { it.type == MessageContentType.POLL } }
        assertEquals("Where for lunch?", poll?.pollContent?.question)
        assertEquals(listOf("Noodles", "Tacos"), poll?.pollContent?.answers?.map { Serializers.primarySerializer.decodeFromString<PollAnswer>(it).text })
    }

    private fun sheetFields(): List<SemanticsNode> = dialogNodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }

    private fun dialogNodes(): List<SemanticsNode> =
        ShadowDialog.getLatestDialog()?.window?.decorView?.let(::composeRoots).orEmpty().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    /** Steps the main looper a frame at a time and lays out the Compose roots, the sheet's too, by hand (Robolectric draws no frames) until a node matches. */
    private fun awaitNode(root: View, match: (SemanticsNode) -> Boolean): SemanticsNode {
        val looper = shadowOf(Looper.getMainLooper())
        for (step in 1..1000) {
            Thread.sleep(20)
            SystemClock.sleep(16)
            repeat(200) { if (!looper.isIdle) looper.runOneTask() }
            val roots = composeRoots(root) + ShadowDialog.getLatestDialog()?.window?.decorView?.let(::composeRoots).orEmpty()
            roots.forEach { it.measureAndLayoutForTest() }
            roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.firstOrNull(match)?.let { return it }
        }
        throw AssertionError("no such node; texts: " + composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.flatMap(::texts))
    }
}
