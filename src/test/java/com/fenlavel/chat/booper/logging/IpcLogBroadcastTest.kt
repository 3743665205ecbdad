package com.fenlavel.chat.booper.logging

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import ipclog.AndroidLogPriority
import ipclog.ipcLogBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import timber.log.Timber

/** A log line the media transformers send (ipcLogBuilder: a broadcast kept to the app's package) reaches the app's log through the IpcLogReceiver its manifest declares. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IpcLogBroadcastTest {
    @Test
    fun aTransformersLogLineReachesTheAppLog() {
        val logged = mutableListOf<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (tag == "AudioTransformer") logged += message
            }
        }
        Timber.plant(tree)
        try {
            ApplicationProvider.getApplicationContext<Application>().ipcLogBuilder(AndroidLogPriority.INFO, "AudioTransformer", "Compressed")
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf("Compressed"), logged)
        } finally {
            Timber.uproot(tree)
        }
    }
}
