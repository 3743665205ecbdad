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
 * An account's details ask before removing: "Delete everywhere" opens the remove account sheet
 * (RemoveAccountBottomSheet), Cancel keeps the account, and the sheet's remove from all devices
 * deletes it at the SDK stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class RemoveAccountSheetStartTest {
    private val page = ChatAccountsPage()

    @Test
    fun theSheetAsksAndItsConfirmRemoves(): Unit = with(page) {
        val root = open()
        runBlocking {
            sdk.startLoginProcess("local-dummy", "password", null, false)
            sdk.submitUserInput("local-dummy", "local-dummy.enter_credentials", mapOf("username" to "carol", "password" to "hunter2"))
        }
        click(root, "carol")
        click(root, "Delete everywhere")
        waitFor(root) { activity.getString(R.string.action_remove_account) in texts(root) }
        click(root, activity.getString(R.string.action_cancel))
        waitFor(root) { activity.getString(R.string.action_remove_account) !in texts(root) }
        check(sdk.fetchBridgeAccountStates()!!.size == 1)

        click(root, "Delete everywhere")
        click(root, activity.getString(R.string.bridge_management_remove_from_all_devices))
        waitFor(root) { sdk.fetchBridgeAccountStates()!!.isEmpty() }
    }
}
