package com.fenlavel.chat.booper

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import harness.awaitUserManagerStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A scheduled message's alarm, delivered to the manifest's receiver, queues the scheduled send's work. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class MessageAlarmReceiverTest {
    @Test
    fun theAlarmQueuesTheScheduledSendOfItsMessage() {
        val app = ApplicationProvider.getApplicationContext<BooperApplication>()
        awaitUserManagerStart()
        app.sendBroadcast(Intent(app, MessageAlarmReceiver::class.java).putExtra("messageId", "m1"))
        shadowOf(Looper.getMainLooper()).idle()

        var sends = 0
        for (step in 1..50) {
            sends = WorkManager.getInstance(app).getWorkInfosForUniqueWork("send_sched_m1").get().size
            if (sends > 0) break
            Thread.sleep(100)
        }
        assertEquals(1, sends)
    }
}
