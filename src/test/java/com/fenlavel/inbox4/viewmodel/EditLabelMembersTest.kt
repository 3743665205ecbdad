package com.fenlavel.inbox4.viewmodel

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.velsavio.SpaceLabelDao
import app.velsavio.SpaceLabelEntity
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelArgs
import com.fenlavel.util.toChatPreview
import harness.awaitValue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A chat picked in a label's members picker and the label saved in its editor: the label state
 * push work makes the chat's room a child of the label's room at the SDK.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditLabelMembersTest {
    private val chat = SignedInChat()

    @After
    fun stop() = chat.close()

    @Test
    fun aChatPickedForALabelBecomesAChildOfItsRoom() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            chat.context, Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).setExecutor(SynchronousExecutor()).build(),
        )
        val label = runBlocking { chat.sdk.awaitSdkString { chat.sdk.api.createRoom("""{"preset":"private_chat","name":"Work"}""".toByteArray(), it) } }
        runBlocking { chat.koin.get<SpaceLabelDao>().upsertLabel(SpaceLabelEntity(roomId = label, name = "Work")) }
        val preview = awaitValue { chat.database.chatPreviewDao().observeChatPreview(chat.chatId).first() }!!.toChatPreview()
        val args = EditLabelArgs(label, false)

        val picker = chat.koin.get<EditLabelMembersViewModel> { parametersOf(args) }
        awaitValue { picker.selectedRooms.value }
        picker.onIntent(SearchEvent.ToggleRoom(preview))
        chat.koin.get<EditLabelViewModel> { parametersOf(args) }.dispatch(EditLabelEvent.PersistEdits)

        val workManager = WorkManager.getInstance(chat.context)
        val push = awaitValue { workManager.getWorkInfosForUniqueWork("PushPendingLabelState").get().singleOrNull() }!!
        WorkManagerTestInitHelper.getTestDriver(chat.context)!!.setAllConstraintsMet(push.id)
        val child = awaitValue {
            runCatching { chat.sdk.awaitSdkJson { chat.sdk.api.fetchRoomStateEvent(label, "m.space.child", chat.roomId, it) } }.getOrNull()
        }
        assertTrue("the chat's room is the label's child: $child", child != null && "\"via\":[\"" in child)
    }
}
