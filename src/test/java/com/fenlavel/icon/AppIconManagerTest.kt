package com.fenlavel.icon

import android.app.Application
import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.android.R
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

    private fun alias(name: String, default: Boolean, order: Int) = ActivityInfo().apply {
        packageName = context.packageName
        applicationInfo = context.applicationInfo
        this.name = name
        targetActivity = "com.fenlavel.chat.booper.MainActivity"
        icon = R.drawable.app_icon_small
        enabled = true
        metaData = Bundle().apply {
            putBoolean("com.fenlavel.icon.alias", true)
            putBoolean("com.fenlavel.icon.default", default)
            putInt("com.fenlavel.icon.order", order)
        }
    }

    @Test
    fun customAliasIsDisabledWhenCustomIconsAreOff() {
        val pm = context.packageManager
        shadowOf(pm).addOrUpdateActivity(alias("x.Default", true, 0))
        shadowOf(pm).addOrUpdateActivity(alias("x.Custom", false, 1))

        val check = GlobalScope.async(Dispatchers.IO) { AppIconManager(context).verify(forceDisable = true) }
        while (!check.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        runBlocking { check.await() }

        val custom = ComponentName(context.packageName, "x.Custom")
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(custom))
        assertEquals(
            PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
            pm.getComponentEnabledSetting(ComponentName(context.packageName, "x.Default")),
        )
    }
}
