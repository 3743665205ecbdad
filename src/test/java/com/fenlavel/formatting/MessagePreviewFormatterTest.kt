package com.fenlavel.formatting

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.datastore.BooperDataStore
import im.vector.app.features.rageshake.FileLogTree
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** The notification preview text of a message: its HTML body as text, else its body. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessagePreviewFormatterTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun previewReadsTheHtmlBodyWithImageAltTextAndFallsBackToThePlainBody() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val koin = KoinInitializer().create(context).koin
        Timber.uproot(koin.get<FileLogTree>())
        val formatter = MessagePreviewFormatter(context, koin.get<BooperDataStore>())

        assertEquals("see :wave:", formatter.formatPreview("see", "<b>see</b> <img alt=\":wave:\" src=\"mxc://h/x\">"))
        assertEquals("plain", formatter.formatPreview("plain", null))
        assertEquals("plain", formatter.formatPreview("plain", "<p> </p>"))
        assertEquals("New message", formatter.formatPreview(null, null))
    }
}
