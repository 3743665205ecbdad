package com.fenlavel.chat.booper.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppearancePrefs
import harness.awaitUserManagerStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The themes page's dark mode (the app follows the system's mode only when asked to) is stored and the app's theme
 * applies it: back on the settings list, the list is drawn dark.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ThemeDarkModeStartTest {
    @Test
    fun aChosenDarkModeIsStoredAndDrawn() {
        val settings = SettingsPageDriver()
        // With no session stored, the start's UserManager wipes the data store: the settings are read after it.
        awaitUserManagerStart()
        val store = GlobalContext.get().get<BooperDataStore>()
        fun dark() = runBlocking { store.readFirstPref(AppearancePrefs.manualDarkMode, PreferenceScope.GlobalScope) }
        assertTrue(brightness(settings) > 0.5f)
        settings.click("Theme")
        settings.click("Dark mode")
        val deadline = System.currentTimeMillis() + 5_000
        while (!dark() && System.currentTimeMillis() < deadline) settings.idle()
        assertEquals(true, dark())
        settings.navigation.pop()
        settings.idle()
        assertTrue(brightness(settings) < 0.5f)
    }

    /** The brightness of the settings list's background, drawn from the window (a pixel low in the list). */
    private fun brightness(settings: SettingsPageDriver): Float {
        val root = settings.root
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val pixel = bitmap.getPixel(root.width / 2, root.height * 9 / 10)
        return (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / (3 * 255f)
    }
}
