package com.fenlavel.chat.booper.onboarding.login

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.AnnotatedString
import com.fenlavel.chat.booper.onboarding.getstarted.viewmodel.GetStartedState
import com.fenlavel.datastore.Environment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The sign-in code step: the field shows the state's code, typing hands it on, the button submits. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EmailCodeScreenTest {
    @Test
    fun theFieldShowsTheCodeTypingUpdatesItAndSignInSubmits() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val events = mutableListOf<String>()
        controller.get().setContent {
            EmailCodeScreen(
                GetStartedState.InputCode("r1", "12", "ann@example.org", Environment.STAGING),
                updateCode = { events += "code $it" }, submit = { events += "submit" },
                submitBugReport = {}, onBackPressed = {}, onResendCodeClicked = {},
            )
        }
        shadowOf(Looper.getMainLooper()).idle()
        val content = controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val nodes = (content.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(true)
        val field = nodes.single { it.config.getOrElseNullable(SemanticsProperties.TestTag) { null } == "enterConfirmationCodeTextField" }
        assertEquals("12", field.config[SemanticsProperties.EditableText].text)

        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("123456"))
        nodes.single { it.config.getOrElseNullable(SemanticsProperties.TestTag) { null } == "signInButton" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("code 123456", "submit"), events)
        controller.pause().stop().destroy()
    }
}
