package com.fenlavel.chat.booper.start

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.velsavio.SpaceLabelDao
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.sdk.FFIBeeperSdk
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelArgs
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelDetailsDestination
import com.fenlavel.datastore.BooperDataStore
import harness.DeviceStartRunner
import harness.awaitNode
import harness.awaitUserManagerStart
import harness.awaitValue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * The label editor's details page, opened through the app's navigation as a new label's is (the
 * spaces sheet's new-label button): a name typed and the check button tapped stores the label.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = BooperApplication::class)
class EditLabelSaveStartTest {
    @Test
    fun theCheckButtonStoresTheNewLabel() {
        System.setProperty("robolectric.createActivityContexts", "true")
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val sdk = koin.get<FFIBeeperSdk>()
        runBlocking {
            sdk.loginWithEmail("alice@example.org", "secret", false)
            sdk.registerUser("alice", "Alice")
            koin.get<BooperDataStore>().apply { markOnboardingFinished(); markInboxReady() }
        }
        val decor = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        awaitNode(decor) { "Inbox" in texts(it) }
        koin.get<BeeperNavigation>().navigateTo(EditLabelDetailsDestination(EditLabelArgs("new-label", true)), false)
        val field = awaitNode(decor) { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Work"))
        awaitNode(decor) { "Work" in texts(it) }
        // The check button: the page's lowest button (the back arrow stands in its top bar).
        val check = awaitNode(decor) { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.boundsInRoot.top > 200f }
        check.config[SemanticsActions.OnClick].action!!.invoke()
        val label = awaitValue { koin.get<SpaceLabelDao>().getLabel("new-label") }
        assertEquals("Work", label?.name)
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
}
