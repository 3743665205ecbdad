package com.fenlavel.inbox4.viewmodel

import android.app.Application
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import app.velsavio.SpaceLabelDao
import com.fenlavel.chat.booper.core.work.CreatePendingLabelWorker
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelArgs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A label made in the inbox is stored as a placeholder, and the label worker creates its space at the SDK. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditLabelCreateTest {
    private val chat = SignedInChat()

    @After
    fun stop() = chat.close()

    @Test
    fun aNewLabelIsCreatedAtTheSdkByItsWorker() {
        val labels = chat.koin.get<SpaceLabelDao>()
        val editor = chat.koin.get<EditLabelViewModel> { parametersOf(EditLabelArgs("new-label", true)) }
        editor.dispatch(EditLabelEvent.UpdateName("Work"))
        editor.dispatch(EditLabelEvent.PersistEdits)
        chat.await { runBlocking { labels.getLabel("new-label") } }

        val worker = TestListenableWorkerBuilder<CreatePendingLabelWorker>(chat.context, workDataOf("labelId" to "new-label"))
            .setWorkerFactory(KoinWorkerFactory()).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })

        runBlocking {
            assertNull(labels.getLabel("new-label"))
            val created = labels.getAllLabelsWithChildren().single().label
            assertEquals("Work", created.name)
            assertEquals("new-label", created.echoId)
        }
    }
}
