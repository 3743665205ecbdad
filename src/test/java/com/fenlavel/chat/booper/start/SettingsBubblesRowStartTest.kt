package com.fenlavel.chat.booper.start

import android.provider.Settings
import com.fenlavel.chat.booper.BooperApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The settings list's Bubbles row (the first commit's settings column) opens the system's bubble settings of the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class SettingsBubblesRowStartTest {
    @Test
    fun theBubblesRowOpensTheAppsBubbleSettings() {
        val settings = SettingsPageDriver()
        settings.click("Bubbles")
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_BUBBLE_SETTINGS, started?.action)
        assertEquals(RuntimeEnvironment.getApplication().packageName, started?.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}
