package com.fenlavel.chat.booper.start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.connect.ui.ChatAccountsPage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The settings' chat accounts page of a signed-in user (ChatAccountsPage): the dummy network's sheet
 * submitted without a password shows the bridge's refusal (the SDK stand-in's local-dummy login
 * answers M_INVALID_PARAM), and no account is made.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class ChatNetworkSheetErrorStartTest {
    private val page = ChatAccountsPage()

    @Test
    fun theSheetShowsTheBridgesRefusal(): Unit = with(page) {
        val root = open()
        click(root, "Add account")
        click(root, "Dummy network")
        waitFor(root) { setTextNodes(root).size == 2 }
        setTextNodes(root).zip(listOf("bob", "")).forEach { (field, text) ->
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        }
        click(root, "Submit")
        waitFor(root) { "Username and password are required" in texts(root) }
        assertEquals(emptyList<Any>(), sdk.fetchBridgeAccountStates())
    }
}
