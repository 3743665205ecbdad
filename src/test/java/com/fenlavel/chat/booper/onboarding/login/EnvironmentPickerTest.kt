package com.fenlavel.chat.booper.onboarding.login

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import com.fenlavel.datastore.Environment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EnvironmentPickerTest {
    @Test
    fun theFieldShowsTheSelectedEnvironmentAndATapAsksToExpand() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val requests = mutableListOf<Boolean>()
        activity.setContent {
            EnvironmentPicker(false, Environment.STAGING, {}, Environment.entries, { requests += it })
        }
        shadowOf(Looper.getMainLooper()).idle()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val nodes = (content.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(true)
        val field = nodes.single { SemanticsProperties.EditableText in it.config }
        assertEquals("STAGING", field.config[SemanticsProperties.EditableText].text)

        field.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true), requests)
        controller.pause().stop().destroy()
    }
}
