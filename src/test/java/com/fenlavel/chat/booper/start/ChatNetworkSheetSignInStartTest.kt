package com.fenlavel.chat.booper.start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.connect.ui.ChatAccountsPage
import com.fenlavel.database.persistent.bridges.RemoteStateEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The settings' chat accounts page of a signed-in user (ChatAccountsPage): the dummy network picked
 * on its add page signs in through its sheet (the SDK stand-in's bridge local-dummy takes a username
 * and password): the stand-in holds the account and the sheet shows the login's complete step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class ChatNetworkSheetSignInStartTest {
    private val page = ChatAccountsPage()

    @Test
    fun aNetworkIsSignedInThroughItsSheet(): Unit = with(page) {
        val root = open()
        click(root, "Add account")
        click(root, "Dummy network")
        waitFor(root) { setTextNodes(root).size == 2 }
        setTextNodes(root).zip(listOf("bob", "hunter2")).forEach { (field, text) ->
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        }
        click(root, "Submit")
        // The stand-in's bridge holds the account, and the sheet shows the login's last step.
        waitFor(root) { "Logged in as bob" in texts(root) }
        assertEquals(RemoteStateEvent.CONNECTED, sdk.fetchBridgeAccountStates()!!.single { it.accountID == "bob" }.state?.state)
    }
}
