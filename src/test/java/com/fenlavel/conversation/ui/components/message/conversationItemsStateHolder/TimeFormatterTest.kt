package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDateTime
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The conversation's date labels. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeFormatterTest {
    @Test
    fun formatTimePrintsTheDayOnce() {
        val formatter = TimeFormatter(ApplicationProvider.getApplicationContext<Application>(), Locale.US)
        assertEquals("Jan 5, 2024", formatter.formatTime(LocalDateTime.of(2024, 1, 5, 10, 0)))
    }
}
