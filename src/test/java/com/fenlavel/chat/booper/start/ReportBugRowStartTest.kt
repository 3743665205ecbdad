package com.fenlavel.chat.booper.start

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.ui.navigation.settings.ReportBugDestination
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The settings list's Report a bug row opens the bug report page, which takes a description. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class ReportBugRowStartTest {
    @Test
    fun theReportABugRowOpensTheBugReportPage() {
        val settings = SettingsPageDriver()
        settings.click("Report a bug")
        assertEquals(listOf(TopLevelSettingsDestination, ReportBugDestination()), settings.navigation.settingsStack.toList())
        assertTrue(settings.texts().toString(), settings.nodes().any { it.config.getOrNull(SemanticsProperties.EditableText) != null })
    }
}
