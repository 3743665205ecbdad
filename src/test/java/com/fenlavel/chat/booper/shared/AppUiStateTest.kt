package com.fenlavel.chat.booper.shared

import android.app.Application
import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import theme.RawThemeSettings

/** The app's UI state as the activities turn it into theme settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUiStateTest {
    private val custom = RawThemeSettings(4, "FF112233", true, false, true, false, true)

    @Test
    fun loadingFollowsTheSystemWithNoSchemeWhileLoadedSettingsApplyTheirOwn() {
        val loading = appUiState(false, custom).toThemeSettings(useDarkTheme = false)
        assertFalse(loading.useDarkTheme)
        assertFalse(loading.useCustomColor || loading.useBeeperTheme || loading.pureBlack)
        assertEquals(Color.Unspecified.value.toLong(), loading.customColor)

        // Not following the system: the manual dark mode wins over the system's light.
        val ready = appUiState(true, custom).toThemeSettings(useDarkTheme = false)
        assertTrue(ready.useDarkTheme)
        assertTrue(ready.useCustomColor && ready.expressive && ready.pureBlack)
        assertFalse(ready.useBeeperTheme || ready.useDynamicColor || ready.highContrast)
        assertEquals(Color(0xFF112233).value.toLong(), ready.customColor)
    }
}
