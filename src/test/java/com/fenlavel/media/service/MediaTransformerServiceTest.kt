package com.fenlavel.media.service

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Collections

/** The media transformer service, as the composer's media process starts it: it runs in the foreground and answers a job for a file it won't transform. */
@RunWith(RobolectricTestRunner::class)
class MediaTransformerServiceTest {
    @Test
    fun aJobForAPlainFileIsAnsweredAsNotTransformed() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val source = File(context.cacheDir, "notes.txt").apply { writeText("eight o'clock") }
        val results = Collections.synchronizedList(mutableListOf<Int>())
        val receiver = object : ResultReceiver(null) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                results.add(resultCode)
            }
        }
        val intent = Intent("com.fenlavel.media.service.MEDIA_TRANSFORMER_START")
            .putExtra("job_id", "job-1")
            .putExtra("receiver", receiver)
            .putExtra("source_uri", Uri.fromFile(source))
            .putExtra("filename", "notes.txt")
            .putExtra("mime_type", "text/plain")
        val service = Robolectric.buildService(MediaTransformerService::class.java, intent).create().startCommand(0, 1).get()

        val end = System.currentTimeMillis() + 10_000
        while (MediaTransformerService.RESULT_WONT_TRANSFORM !in results && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(MediaTransformerService.RESULT_STARTING, results.first())
        assertEquals(MediaTransformerService.RESULT_WONT_TRANSFORM, results.last())
        // With no job left, the service leaves the foreground and stops itself.
        val stopEnd = System.currentTimeMillis() + 5_000
        while (!shadowOf(service).isStoppedBySelf && System.currentTimeMillis() < stopEnd) Thread.sleep(20)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
