package com.fenlavel.chat.booper.ui.theme

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.core.view.WindowInsetsControllerCompat
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.designsystem.utils.localAdvancedHapticFeedback
import im.vector.app.features.rageshake.FileLogTree
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BooperThemeTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Context>()).koin
        .also { Timber.uproot(it.get<FileLogTree>()) }
    private lateinit var activity: ComponentActivity

    @After
    fun stop() {
        ThemeSettings.themeMode.value = ThemeSettings.ThemeMode.System
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    /** Composes BooperTheme in [mode]; gives its colour scheme and whether its haptics are on. */
    private fun applied(mode: ThemeSettings.ThemeMode): Pair<ColorScheme, Boolean> {
        ThemeSettings.themeMode.value = mode
        var seen: Pair<ColorScheme, Boolean>? = null
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            BooperTheme { seen = MaterialTheme.colorScheme to localAdvancedHapticFeedback.current.isEnabled }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return seen!!
    }

    private fun lightStatusBarIcons() =
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars

    @Test
    fun darkModeGivesTheDarkSchemeLightIconsAndHapticsOnlyWithTheLabsSwitch() {
        val (scheme, haptics) = applied(ThemeSettings.ThemeMode.Dark)
        assertEquals(DarkColorScheme, scheme)
        assertFalse(lightStatusBarIcons())
        assertFalse(haptics)

        runBlocking { koin.get<BooperDataStore>().set(LabsPrefs.advancedHapticFeedback, true) }
        assertTrue(applied(ThemeSettings.ThemeMode.Light).second)
        assertTrue(lightStatusBarIcons())
    }

    @Test
    @Config(qualifiers = "night")
    fun followingTheSystemInNightModeIsDarkAndLightModeKeepsTheLightScheme() {
        assertEquals(DarkColorScheme, applied(ThemeSettings.ThemeMode.SystemDark).first)
        assertEquals(LightColorScheme, applied(ThemeSettings.ThemeMode.Light).first)
    }
}
