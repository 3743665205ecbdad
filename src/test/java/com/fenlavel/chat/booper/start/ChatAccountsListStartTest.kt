package com.fenlavel.chat.booper.start

import com.fenlavel.android.R
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.connect.ui.ChatAccountsPage
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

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
}
