package com.fenlavel.chat.booper.start

import androidx.lifecycle.ViewModelProvider
import com.fenlavel.android.R
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.connect.model.BridgeSetting
import com.fenlavel.chat.booper.connect.ui.ChatAccountsPage
import com.fenlavel.chat.booper.connect.viewmodel.AccountScreenNavState
import com.fenlavel.chat.booper.connect.viewmodel.ConnectEvent
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.chat.booper.connect.viewmodel.NetworkAccountState
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemAccount
import com.fenlavel.database.persistent.bridges.RemoteStateEvent
import com.fenlavel.database.persistent.notification.NotificationsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The settings' chat accounts page of a signed-in user (ChatAccountsPage): an account's details (the
 * SDK stand-in's bridge local-dummy's) log it out and delete it at the SDK, and toggle its notifications.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class ChatAccountDetailsStartTest {
    private val page = ChatAccountsPage()

    @Test
    fun anAccountsDetailsLogOutAndDeleteReachTheSdk(): Unit = with(page) {
        val root = open()
        runBlocking {
            sdk.startLoginProcess("local-dummy", "password", null, false)
            sdk.submitUserInput("local-dummy", "local-dummy.enter_credentials", mapOf("username" to "carol", "password" to "hunter2"))
        }
        val viewModel = ViewModelProvider(activity)[ConnectViewModel::class.java]
        val dummy = viewModel.getChatAccountListState().value.localNetworks.single().network
        val carol = NetworkItemAccount("carol", dummy.titleLabel, "carol", null, null, NetworkAccountState.NONE, emptyList(), null, true, false)
        val openDetails = { viewModel.handle(ConnectEvent.OpenAccountDetails(dummy, carol)); waitFor(root) { "Delete everywhere" in texts(root) } }

        openDetails()
        click(root, "Log out")
        click(root, activity.getString(R.string.bridge_management_remove_from_this_device))
        waitFor(root) { sdk.fetchBridgeAccountStates()!!.single().state?.state == RemoteStateEvent.LOGGED_OUT }
        // Back on the list once done.
        waitFor(root) { "Add account" in texts(root) }

        openDetails()
        click(root, "Delete everywhere")
        click(root, activity.getString(R.string.bridge_management_remove_from_all_devices))
        waitFor(root) { sdk.fetchBridgeAccountStates()!!.isEmpty() }
    }

    @Test
    fun togglingAnAccountsNotificationsShowsWhatIsStored(): Unit = with(page) {
        val root = open()
        runBlocking {
            sdk.startLoginProcess("local-dummy", "password", null, false)
            sdk.submitUserInput("local-dummy", "local-dummy.enter_credentials", mapOf("username" to "carol", "password" to "hunter2"))
        }
        val viewModel = ViewModelProvider(activity)[ConnectViewModel::class.java]
        val dummy = viewModel.getChatAccountListState().value.localNetworks.single().network
        val carol = NetworkItemAccount("carol", dummy.titleLabel, "carol", null, null, NetworkAccountState.NONE, emptyList(), null, true, false)
        viewModel.handle(ConnectEvent.OpenAccountDetails(dummy, carol))
        waitFor(root) { "Delete everywhere" in texts(root) }
        val notifications = GlobalContext.get().get<NotificationsRepository>()
        val shown = { (viewModel.getAccountScreenNavState().value as AccountScreenNavState.AccountDetails).info.notificationsDisabled }

        for (disabled in listOf(true, false)) {
            viewModel.handle(ConnectEvent.SettingToggled(dummy.bridgeKey, "carol", BridgeSetting.Notifications))
            waitFor(root) { runBlocking { notifications.areNotificationsDisabledFor(dummy.bridgeKey, "carol") } == disabled }
            waitFor(root) { shown() == disabled }
        }
    }
}
