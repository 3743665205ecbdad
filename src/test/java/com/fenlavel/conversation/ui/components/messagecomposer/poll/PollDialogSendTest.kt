package com.fenlavel.conversation.ui.components.messagecomposer.poll

import android.app.Application
import android.content.Context
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.PollCreator
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.messages.MessageContentType
import harness.awaitUserManagerStart
import harness.resumeComposeFrames
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import java.util.concurrent.TimeUnit.MILLISECONDS

/** The composer's poll sheet, filled in and sent, posts the poll to the chat's room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PollDialogSendTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val database = Room.inMemoryDatabaseBuilder(context, BeeperRoomDatabase::class.java).build()

    private val controller = Robolectric.buildActivity(ComponentActivity::class.java)

    @After
    fun stop() {
        // The option rows' wiggle transitions ask frames for as long as they are composed: the sheet
        // is disposed and the clock stepped until no frame or task is left for a later test to wait behind.
        runCatching {
            ShadowDialog.getLatestDialog()?.dismiss()
            (controller.get().findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? ComposeView)?.disposeComposition()
            controller.pause().stop().destroy()
        }
        for (step in 1..50) {
            val frameScheduled = ReflectionHelpers.getField<Boolean>(Choreographer.getInstance(), "mFrameScheduled")
            if (!frameScheduled && ShadowLooper.shadowMainLooper().nextScheduledTaskTime == Duration.ZERO) break
            ShadowLooper.idleMainLooper(16, MILLISECONDS)
        }
        database.close()
        runCatching { (GlobalContext.get().get<BeeperSdk>() as FFIBeeperSdk).api.stop() }
        stopKoin()
    }

    private fun roots(view: View?): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    // Robolectric draws no frames: the dialog's layout is run by hand.
    private fun frames(): List<SemanticsNode> {
        val dialogRoots = { roots(ShadowDialog.getLatestDialog()?.window?.decorView) }
        repeat(20) {
            ShadowLooper.idleMainLooper(50, MILLISECONDS)
            dialogRoots().forEach { it.measureAndLayoutForTest() }
        }
        return dialogRoots().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun fields() = frames().filter { it.config.getOrNull(SemanticsActions.SetText) != null }

    private fun type(field: SemanticsNode, text: String) {
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    @Test
    fun aFilledPollIsSentToTheRoom(): Unit = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val koin = KoinInitializer().create(context).koin
        koin.loadModules(listOf(module { single { database } }))
        koin.get<UserManager>()
        awaitUserManagerStart()
        val sdk = koin.get<BeeperSdk>() as FFIBeeperSdk
        sdk.loginWithEmail("dana@example.org", "secret", false)
        sdk.registerUser("dana", "Dana")
        val room = sdk.awaitSdkString { sdk.api.createRoom("""{"preset":"private_chat","name":"Lunch"}""".toByteArray(), it) }
        val viewModel = koin.get<ConversationViewModel> { parametersOf(room) }.also { it.loadMessages() }

        resumeComposeFrames()
        // The option rows' wiggle transitions run forever: frames run only as the clock is stepped.
        ShadowChoreographer.setPaused(true)
        controller.setup()
        controller.get().setContent {
            // As the conversation screen draws the composer's poll sheet.
            PollDialog(viewModel, { viewModel.closePollComposer() }, PollCreator(viewModel))
        }
        // The question, then the two options; a filled last option adds an empty one.
        type(fields()[0], "Where for lunch?")
        type(fields()[1], "Noodles")
        type(fields()[2], "Tacos")
        assertEquals(4, fields().size)
        val send = frames().first { it.config.getOrNull(SemanticsProperties.TestTag) == "pollSendFab" }
        send.config[SemanticsActions.OnClick].action!!.invoke()

        var poll = viewModel.messages.value.firstOrNull { it.type == MessageContentType.POLL }
        repeat(100) {
            if (poll == null) {
                Thread.sleep(50)
                ShadowLooper.idleMainLooper(50, MILLISECONDS)
                poll = viewModel.messages.value.firstOrNull { it.type == MessageContentType.POLL }
            }
        }
        assertEquals("Where for lunch?", poll?.textContent?.content)
        // The sheet starts over with an empty draft.
        assertEquals("", viewModel.pollDraftState.value.title.text)
    }
}
