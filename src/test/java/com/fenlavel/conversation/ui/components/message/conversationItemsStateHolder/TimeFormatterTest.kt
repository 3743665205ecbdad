package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import android.app.Application
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDateTime
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The conversation's date and time labels. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeFormatterTest {
    @Test
    fun dateFormatterPrintsTheDayOnce() {
        val formatter = TimeFormatter(ApplicationProvider.getApplicationContext<Application>(), Locale.US)
        assertEquals("Jan 5, 2024", formatter.dateFormatter.value.format(LocalDateTime.of(2024, 1, 5, 10, 0)))
    }

    @Test
    fun formatTimePrintsTheHourAndMinute() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "24")
        assertEquals("10:00", TimeFormatter(context, Locale.US).formatTime(LocalDateTime.of(2024, 1, 5, 10, 0)))
    }
}
