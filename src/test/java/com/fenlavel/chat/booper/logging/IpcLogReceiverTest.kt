package com.fenlavel.chat.booper.logging

import android.app.Application
import android.content.Intent
import android.util.Log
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
class IpcLogReceiverTest {
    private val logged = mutableListOf<Pair<String?, String>>()
    private val testThread = Thread.currentThread()
    private val tree = object : Timber.Tree() {
        // Lines that other tests' leftover coroutines log on their own threads are not the receiver's.
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (Thread.currentThread() === testThread) logged += tag to message
        }
    }

    @After
    fun uproot() = Timber.uproot(tree)

    private fun receive(intent: Intent) =
        IpcLogReceiver().onReceive(ApplicationProvider.getApplicationContext(), intent)

    @Test
    fun bridgeLogLinesReachTheAppLogUnderTheirTag() {
        Timber.plant(tree)
        receive(Intent("com.fenlavel.chat.booper.IPC_LOG").putExtra("level", Log.INFO).putExtra("tag", "imessage").putExtra("message", "connected"))
        // No tag: the line is filed under "IPC".
        receive(Intent("com.fenlavel.chat.booper.IPC_LOG").putExtra("message", "started"))
        // No message, or another action: nothing is logged.
        receive(Intent("com.fenlavel.chat.booper.IPC_LOG").putExtra("tag", "imessage"))
        receive(Intent("com.fenlavel.chat.booper.OTHER").putExtra("message", "ignored"))

        assertEquals(listOf("imessage" to "connected", "IPC" to "started"), logged)
    }
}
