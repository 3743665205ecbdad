package com.fenlavel.chat.booper.receivers

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BootCompletedReceiverTest {
    private val logged = mutableListOf<String>()
    private val testThread = Thread.currentThread()
    private val tree = object : Timber.Tree() {
        // Lines that other tests' leftover coroutines log on their own threads are not the receiver's.
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (Thread.currentThread() === testThread) logged += message
        }
    }

    @After
    fun uproot() = Timber.uproot(tree)

    @Test
    fun bootIsNotedAndOtherActionsIgnored() {
        Timber.plant(tree)
        val receiver = BootCompletedReceiver()
        receiver.onReceive(ApplicationProvider.getApplicationContext(), Intent(Intent.ACTION_BOOT_COMPLETED))
        receiver.onReceive(ApplicationProvider.getApplicationContext(), Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED))

        assertEquals(listOf("Received android.intent.action.BOOT_COMPLETED"), logged)
    }
}
