package com.fenlavel.icon

import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The start's icon check: without custom icons, an enabled custom alias is turned off again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppIconManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun customAliasIsDisabledWhenCustomIconsAreOff() {
        val pm = context.packageManager
        // The manifest's aliases: the default one, and the dark icon turned on as if picked earlier.
        val custom = ComponentName(context.packageName, "com.fenlavel.chat.booper.DarkIconAlias")
        pm.setComponentEnabledSetting(custom, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)

        val check = GlobalScope.async(Dispatchers.IO) { AppIconManager(context).verify(forceDisable = true) }
        while (!check.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        runBlocking { check.await() }

        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(custom))
        assertEquals(
            PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
            pm.getComponentEnabledSetting(ComponentName(context.packageName, "com.fenlavel.chat.booper.DefaultIconAlias")),
        )
    }
}
