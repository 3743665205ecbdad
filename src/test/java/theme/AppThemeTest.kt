package theme

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowInsetsControllerCompat
import harness.resumeComposeFrames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppThemeTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /** Composes AppTheme with [settings] and returns the colour scheme and dark flag it gives. */
    private fun applied(settings: ThemeSettings): Pair<ColorScheme, Boolean> {
        var seen: Pair<ColorScheme, Boolean>? = null
        resumeComposeFrames()
        activity.setContent {
            AppTheme(settings) {
                ApplySystemBarsStyle(isDarkTheme())
                seen = MaterialTheme.colorScheme to isDarkTheme()
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return seen!!
    }

    @Test
    fun darkSettingsApplyTheDarkSchemeAndDarkBars() {
        val (scheme, dark) = applied(ThemeSettings(useDarkTheme = true))
        assertEquals(AppDarkColorScheme, scheme)
        assertTrue(dark)
        val bars = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
        assertFalse(bars.isAppearanceLightStatusBars)
        assertFalse(bars.isAppearanceLightNavigationBars)
    }

    @Test
    fun customColourFollowsTheSeedAndKeepsErrorsRed() {
        fun custom(seed: Color) = applied(
            ThemeSettings(useDarkTheme = true, useBeeperTheme = false, useCustomColor = true,
                customColor = seed.value.toLong(), pureBlack = true)
        ).first
        val green = custom(Color(0xFF2E7D32))
        val purple = custom(Color(0xFF6A1B9A))
        assertNotEquals(green.primary, purple.primary)
        assertEquals(green.error, purple.error)
        assertEquals(Color.Black, green.background)
    }
}
