package com.fenlavel.chat.booper.start

import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.ui.navigation.settings.DevToolsDestination
import com.fenlavel.chat.booper.util.DevToolsBackfillStressTestLauncher
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The dev tools page's backfill stress test row turns the stress test on and off again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class DevToolsStartTest {
    @Test
    fun theBackfillStressTestTurnsOnAndOff() {
        val settings = SettingsPageDriver()
        settings.navigation.navigateTo(DevToolsDestination, false)
        settings.idle()
        val launcher = GlobalContext.get().get<DevToolsBackfillStressTestLauncher>()
        settings.click("Backfill Stress Test: OFF")
        assertTrue(settings.texts().toString(), launcher.enabled.value && "Backfill Stress Test: ON" in settings.texts())
        settings.click("Backfill Stress Test: ON")
        assertTrue(settings.texts().toString(), !launcher.enabled.value && "Backfill Stress Test: OFF" in settings.texts())
    }
}
