package com.fenlavel.chat.booper.cnd.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.autofill.AutofillTree
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.text.input.TextFieldValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A field with an autofill type keeps one autofill node however often it recomposes, and the field
 * (the node's bounds) fills its box's width.
 */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TitlePillTextFieldTest {
    @Test
    fun typingKeepsOneAutofillNode() {
        val value = mutableStateOf(TextFieldValue())
        var tree: AutofillTree? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            tree = LocalAutofillTree.current
            TitlePillTextField("Email", value.value, { value.value = it }, autofillType = AutofillType.EmailAddress)
        }
        shadowOf(Looper.getMainLooper()).idle()
        for (text in listOf("a", "ab", "abc")) {
            value.value = TextFieldValue(text)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, tree!!.children.size)
    }

    @Test
    fun fieldIsWiderThanItsHeight() {
        var tree: AutofillTree? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            tree = LocalAutofillTree.current
            TitlePillTextField("Email", TextFieldValue(), {}, autofillType = AutofillType.EmailAddress)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val bounds = tree!!.children.values.single().boundingBox!!
        assertTrue("$bounds", bounds.width > bounds.height)
    }
}
