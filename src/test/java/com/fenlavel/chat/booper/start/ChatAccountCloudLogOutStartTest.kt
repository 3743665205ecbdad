package com.fenlavel.chat.booper.start

import androidx.lifecycle.ViewModelProvider
import com.fenlavel.android.R
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.connect.model.CloudChatNetworkRepository
import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.chat.booper.connect.ui.ChatAccountsPage
import com.fenlavel.chat.booper.connect.viewmodel.ConnectEvent
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel
import com.fenlavel.chat.booper.connect.viewmodel.NetworkAccountState
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemAccount
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The settings' chat accounts page of a signed-in user (ChatAccountsPage): a cloud network's account
 * (Discord's, signed in through the legacy bridge API) logged out from its details deletes the
 * bridge at the API server (the SDK stand-in's).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class ChatAccountCloudLogOutStartTest {
    private val page = ChatAccountsPage()

    @Test
    fun logOutOfACloudAccountDeletesItsBridge(): Unit = with(page) {
        val root = open()
        val koin = GlobalContext.get()
        waitFor(root) { koin.get<WhoAmIProvider>().cachedWhoAmI.value != null }
        runBlocking { koin.get<CloudChatNetworkRepository>().authLegacyBridge("discordgo", mapOf("token" to "discord-token")) }
        val id = sdk.fetchBridgeAccountStates()!!.single { it.bridgeID == "discordgo" }.accountID
        val viewModel = ViewModelProvider(activity)[ConnectViewModel::class.java]
        val account = NetworkItemAccount(id, Network.Cloud.Discord.titleLabel, id, null, null, NetworkAccountState.NONE, emptyList(), null, false, false)
        viewModel.handle(ConnectEvent.OpenAccountDetails(Network.Cloud.Discord, account), activity)

        click(root, "Log out")
        click(root, activity.getString(R.string.bridge_management_remove_from_all_devices))
        waitFor(root) { sdk.fetchBridgeAccountStates()!!.none { it.bridgeID == "discordgo" } }
    }
}
