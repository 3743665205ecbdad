package com.fenlavel.chat.booper.start

import androidx.compose.ui.semantics.SemanticsProperties
import com.fenlavel.android.R
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.connect.ui.ChatAccountsPage
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sdk.BeeperAPI
import sdk.Sdk
import shared.Callback
import shared.SDKReturnBytes

/**
 * The chat accounts page lists the accounts the SDK's bridges hold for this device (the stand-in's
 * local-dummy account): a logged-out account stays listed until deleted everywhere.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class ChatAccountsListStartTest {
    private val page = ChatAccountsPage()

    @Test
    fun theListShowsTheBridgesAccountUntilItIsDeleted(): Unit = with(page) {
        val root = open()
        runBlocking {
            sdk.startLoginProcess("local-dummy", "password", null, false)
            sdk.submitUserInput("local-dummy", "local-dummy.enter_credentials", mapOf("username" to "carol", "password" to "hunter2"))
        }
        waitFor(root) { "carol" in texts(root) }

        click(root, "carol")
        click(root, "Log out")
        click(root, activity.getString(R.string.bridge_management_remove_from_this_device))
        waitFor(root) { "Add account" in texts(root) && "carol" in texts(root) }

        click(root, "carol")
        click(root, "Delete everywhere")
        click(root, activity.getString(R.string.bridge_management_remove_from_all_devices))
        waitFor(root) { "Add account" in texts(root) && "carol" !in texts(root) }
    }

    private suspend fun BeeperAPI.call(block: BeeperAPI.(Callback) -> shared.Handle): SDKReturnBytes =
        suspendCancellableCoroutine { cont -> block(Callback { cont.resume(it!!) }) }

    @Test
    fun anAccountOnAnotherDeviceShowsAnEnabledConnectButton(): Unit = with(page) {
        val root = open()
        val laptop = Sdk.getAndConfigureBeeperSDK(File(activity.filesDir, "laptop").path, "laptop", "", "", "", "", true, true, false, null, null)
        try {
            // dave signs in to the bridge on the user's laptop, so this device lists him among the other devices' accounts.
            runBlocking {
                laptop.call { loginWithUsername("", "alice", "secret", it) }
                val process = laptop.call { bridgeLoginStartProcess("local-dummy", null, "password", false, it) }.data!!.decodeToString()
                val pid = Regex("\"login_process_id\":\"([^\"]+)\"").find(process)!!.groupValues[1]
                laptop.call { bridgeLoginProcessSubmitUserInput("local-dummy", pid, "local-dummy.enter_credentials", """{"username":"dave","password":"hunter2"}""".toByteArray(), it) }
            }
            waitFor(root) { "dave" in texts(root) }
            assertFalse(clickable(root, "Connect").config.contains(SemanticsProperties.Disabled))
        } finally {
            runCatching { laptop.stop() }
        }
    }
}
