package com.fenlavel.chat.booper.start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.ui.navigation.settings.ReportBugDestination
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The bug report page opens where the app sends the user to report a problem (a bug report
 * intent, the chat accounts page): its destination is registered, and the page takes a description.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class ReportBugOpenStartTest {
    @Test
    fun theReportBugDestinationShowsTheBugReportPage() {
        val settings = SettingsPageDriver()
        // As SharedViewModel opens it for a bug report intent.
        settings.navigation.navigateTo(ReportBugDestination(), false)
        settings.idle()
        fun fields() = settings.nodes().filter { it.config.getOrNull(SemanticsProperties.EditableText) != null }
        val field = fields().firstOrNull() ?: throw AssertionError("no text field on screen: ${settings.texts()}")
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("The inbox froze"))
        settings.idle()
        assertTrue(fields().any { it.config[SemanticsProperties.EditableText].text == "The inbox froze" })
    }
}
