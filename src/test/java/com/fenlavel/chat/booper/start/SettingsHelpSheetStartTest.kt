package com.fenlavel.chat.booper.start

import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.webkit.WebSettingsCompat
import com.fenlavel.chat.booper.BooperApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The settings list's Help row opens the web view sheet on the help address the view model sets; its close button shuts it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class, shadows = [SettingsHelpSheetStartTest.DeviceWebView::class])
class SettingsHelpSheetStartTest {
    /** The device's WebView package takes the page's darkening setting (Robolectric has none, and the call throws there). */
    @Implements(WebSettingsCompat::class, isInAndroidSdk = false)
    class DeviceWebView {
        companion object {
            @JvmStatic
            @Implementation
            fun setAlgorithmicDarkeningAllowed(settings: WebSettings, allow: Boolean) = Unit
        }
    }

    @Test
    fun theHelpRowOpensTheWebSheetOnTheHelpAddress() {
        val settings = SettingsPageDriver()
        settings.click("Help")
        assertEquals(listOf("https://helphub.chatapp.example"), webViews().map { shadowOf(it).lastLoadedUrl })
        val title = settings.nodes().filter { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Help" } == true }
        assertEquals(settings.texts().toString(), 2, title.size)
        title.last().parent!!.children.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settings.idle()
        assertEquals(emptyList<WebView>(), webViews())
    }

    private fun webViews(): List<WebView> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        return (global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>).flatMap { webViews(it) }
    }

    private fun webViews(view: View): List<WebView> =
        if (view is WebView) listOf(view)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { webViews(group.getChildAt(it)) } } ?: emptyList()
}
