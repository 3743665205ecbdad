package com.fenlavel.chat.booper.start

import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.auth.relogin.ReloginActivity
import com.fenlavel.chat.booper.connect.ui.ChatAccountsPage
import com.fenlavel.chat.booper.core.storeSignedInSession
import harness.awaitUserManagerStart
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/**
 * The Apple ID re-login (ReloginActivity), started as the settings' connection page starts it
 * (CLEAR_TOP, no extras), for a signed-in user: it opens on its email step, and credentials
 * submitted there, which the iMessage bridge can't sign in (its stand-in answers unavailable),
 * end in the step's sign-in failure.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class ReloginStartTest {
    // The chat accounts page's driver reads and steps any activity's compose windows.
    private val page = ChatAccountsPage()

    @Test
    fun theEmailStepShowsTheFailedSignInOfSubmittedCredentials(): Unit = with(page) {
        ShadowLog.stream = System.out
        awaitUserManagerStart()
        runBlocking { GlobalContext.get().storeSignedInSession("@alice:example.org") }
        val context = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(context, ReloginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val root = Robolectric.buildActivity(ReloginActivity::class.java, intent).setup().get().window.decorView

        waitFor(root) { "Refresh Apple ID" in texts(root) }
        val (email, password) = setTextNodes(root)
        email.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("alice@example.org"))
        password.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("secret"))
        idle(root)
        password.config[SemanticsActions.OnImeAction].action!!.invoke()

        // The view model waits up to 5 s for the bridge's info before it signs in.
        waitFor(root) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(
            "Couldn't sign in to Apple. Please check your credentials, the network and try again.",
            ShadowToast.getTextOfLatestToast(),
        )
    }
}
