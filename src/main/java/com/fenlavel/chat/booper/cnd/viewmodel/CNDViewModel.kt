package com.fenlavel.chat.booper.cnd.viewmodel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.BridgeLoginStep
import app.auth.Field
import com.fenlavel.analytics.Analytics
import com.fenlavel.chat.booper.cnd.LocalChatNetworkRepository
import com.fenlavel.chat.booper.cnd.WebViewActivity
import com.fenlavel.chat.booper.cnd.WebViewAuthRequirementsInput
import com.fenlavel.chat.booper.cnd.model.BridgeAuthData
import com.fenlavel.chat.booper.cnd.model.BridgeManagementInfo
import com.fenlavel.chat.booper.cnd.model.BridgeSetting
import com.fenlavel.chat.booper.cnd.model.ChatNetworkRepository
import com.fenlavel.chat.booper.cnd.model.DiscordAuthData
import com.fenlavel.chat.booper.cnd.model.GoogleMessagesAuthData
import com.fenlavel.chat.booper.cnd.model.Network
import com.fenlavel.chat.booper.cnd.model.asStatus
import com.fenlavel.chat.booper.cnd.ui.sheet.InboxVisibility
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.database.persistent.bridges.BridgeState
import com.fenlavel.database.persistent.bridges.BridgeStateRepository
import com.fenlavel.datastore.BooperDataStore
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * The connect-networks screen's view model (the older flow of `cnd`): the grid's bridge states, the
 * local networks on offer and the sheet of the network being set up. Events come in through
 * [handle]; the per-network steps live in this package's extension files.
 */
class CNDViewModel : ViewModel(), KoinComponent {
    internal val bridgeStateRepository: BridgeStateRepository by inject()
    internal val chatNetworkRepository: ChatNetworkRepository by inject()
    internal val applicationContext: Context by inject()
    internal val localChatNetworkRepository: LocalChatNetworkRepository by inject()
    private val analytics: Analytics by inject()
    internal val booperDataStore: BooperDataStore by inject()
    internal val matrixBridge: BeeperSdk by inject()

    val state = MutableStateFlow(State())

    /** The bridge keys that became active between two successive bridge-state maps. */
    val connectedBridges: Flow<List<String?>> = CNDViewModelSpecialInlinedMap2(
        CNDViewModelSpecialInlinedMap1(state).scan(
            emptyMap<String, BridgeState>() to emptyMap<String, BridgeState>(),
        ) { pair, bridges -> combineConnectedBridges(pair, bridges) },
    )

    private var isOnboarding = false
    private var discordTicket: String? = null

    data class State(
        val sheetState: SheetState = SheetState.None,
        val remoteBridgeStates: Map<String, BridgeState> = emptyMap(),
        val connectedBridges: Map<String, BridgeState> = emptyMap(),
        val activeSetup: Network? = null,
        val availableLocalNetworks: ImmutableList<Network> = persistentListOf(),
    )

    sealed interface SheetState {
        data object None : SheetState
        data object Thinking : SheetState
        data class Disclaimer(val chatNetwork: Network) : SheetState
        data class SetupError(val info: BridgeManagementInfo) : SheetState
        data class ManagingBridge(val info: BridgeManagementInfo) : SheetState

        sealed interface Dynamic : SheetState {
            data class Acknowledgement(val network: Network, val instructions: String) : Dynamic
            data class UserInput(val network: Network, val instructions: String, val fields: List<Field>) : Dynamic
            data class Error(val message: String) : Dynamic
            data class Cookies(val network: Network, val url: String) : Dynamic
            data class DisplayAndWait(val network: Network, val instructions: String, val type: String, val data: String?) : Dynamic
            data class DisplayAndWaitForSignalQR(val network: Network, val instructions: String, val url: String) : Dynamic
        }

        sealed interface Telegram : SheetState {
            sealed interface PhoneEntry : Telegram {
                data object Default : PhoneEntry
                data object InProgress : PhoneEntry
                data class Error(val item: String) : PhoneEntry
            }
            sealed interface CodeEntry : Telegram {
                data object Default : CodeEntry
                data object InProgress : CodeEntry
                data class Error(val item: String) : CodeEntry
            }
            sealed interface PasswordEntry : Telegram {
                data object Default : PasswordEntry
                data object InProgress : PasswordEntry
                data class Error(val item: String) : PasswordEntry
            }
        }

        open class Slack(val hasInviter: Boolean) : SheetState {
            data object PostSetup : Slack(false)
        }

        sealed interface Discord : SheetState {
            sealed interface CredentialEntry : Discord {
                data object Default : CredentialEntry
                data object InProgress : CredentialEntry
                data class Error(val message: String) : CredentialEntry
            }
            sealed interface TOTPEntry : Discord {
                data object Default : TOTPEntry
                data object InProgress : TOTPEntry
                data class Error(val message: String) : TOTPEntry
            }
            data object PostSetup : Discord
        }

        sealed interface WhatsApp : SheetState {
            sealed interface PhoneEntry : WhatsApp {
                data object Default : PhoneEntry
                data object InProgress : PhoneEntry
                data class Error(val message: String) : PhoneEntry
            }
            data class CodeCopy(val code: String) : WhatsApp
            data class Error(val code: String, val message: String) : WhatsApp
        }

        sealed interface Signal : SheetState {
            sealed interface Scan : Signal {
                data object Waiting : Scan
                data class CodeReady(val code: String) : Scan
            }
            sealed interface Login : Signal {
                data class Default(val isLocal: Boolean) : Login
                data class Error(val message: String) : Login
            }
        }

        sealed interface GoogleMessages : SheetState {
            data object Download : GoogleMessages
            data class Emoji(val value: String) : GoogleMessages
            sealed interface Migrate : GoogleMessages {
                data object EnableApp : Migrate
                data object SendToHelp : Migrate
                data object Login : Migrate
            }
            data class Error(val message: String?, val code: String? = null) : GoogleMessages
        }
    }

    sealed interface Event {
        open class NetworkSelected(val network: Network) : Event {
            class Manual(network: Network) : NetworkSelected(network)
            class Automated(network: Network) : NetworkSelected(network)
            class Reselect(network: Network) : NetworkSelected(network)
        }
        data class InitiateWebviewLogin(val network: Network, val url: String? = null) : Event
        data class SettingToggled(val bridgeKey: String, val setting: BridgeSetting) : Event
        data class ChangeInboxVisibility(val networkId: String, val subspaceId: String?, val inboxVisibility: InboxVisibility) : Event
        data class DeleteBridge(val network: Network) : Event
        data class ReconnectBridge(val network: Network) : Event
        data class DynamicAck(val network: Network) : Event
        data class SubmitDynamicUserInput(val values: Map<String, String>) : Event {
            override fun toString() = "SubmitDynamicUserInput(values=" + values.keys.joinToString(",") + ")"
        }
        data class CancelLocalLogin(val network: Network.Local) : Event
        data class SubmitTelegramPhone(val phone: String) : Event
        data class SubmitTelegramCode(val code: String) : Event
        data class SubmitTelegramPassword(val password: String) : Event {
            override fun toString() = "SubmitTelegramPassword"
        }
        data class SubmitDiscordCredentials(val username: String, val password: String) : Event {
            override fun toString() = "SubmitDiscordCredentials(username=$username)"
        }
        data class SubmitDiscordTOTP(val code: String) : Event
        data class SubmitWhatsAppPhone(val phone: String) : Event
        data class SignalAck(val isLocal: Boolean) : Event
        data class CopyTextClick(val text: String) : Event
        data class OpenExternalAppClick(val app: String) : Event
        data object OpenWhatsAppClick : Event
        data object OpenGoogleMessagesClick : Event
        data object DownloadGoogleMessagesClick : Event
        data object MigrateButtonClick : Event
        data object DiscordAckFYI : Event
        data object LearnMore : Event
        data object Cancel : Event
    }

    fun markAsOnboarding(isOnboarding: Boolean) {
        this.isOnboarding = isOnboarding
    }

    fun reportBridgeSetupCompleted(network: String?, isOnboarding: Boolean) {
        analytics.track("Bridge Setup Completed", "network" to network, "onboarding" to isOnboarding)
    }

    /** Reads the stored bridge states into the grid; the active ones close a finished setup. */
    fun refreshBridgeStates() {
        viewModelScope.launch {
            val states = bridgeStateRepository.getAllBridgeStates().associateBy { it.bridgeKey }
            state.update { it.copy(remoteBridgeStates = states) }
            updateConnectedBridges(states.filterValues { it.isActive == true })
        }
    }

    fun checkAvailableNetworks() {
        viewModelScope.launch {
            val networks = localChatNetworkRepository.getAvailableLocalNetworks()
            state.update { it.copy(availableLocalNetworks = networks.toImmutableList()) }
        }
    }

    fun dismissSheet() {
        cancelBackgroundWork()
        state.update { it.copy(sheetState = SheetState.None, activeSetup = null) }
    }

    internal fun cancelBackgroundWork() {
        chatNetworkRepository.clearCoroutines()
    }

    fun handle(event: Event, context: Context? = null) {
        logEvent(event)
        viewModelScope.launch {
            when (event) {
                is Event.NetworkSelected -> handleNetworkSelected(event, context ?: applicationContext)
                is Event.SettingToggled -> handleSettingToggled(event)
                is Event.ChangeInboxVisibility -> updateInboxVisibility(event)
                is Event.SubmitWhatsAppPhone -> submitWhatsAppPhone(context, event)
                is Event.SubmitTelegramPhone -> (context ?: applicationContext).submitTelegramPhone(event, this@CNDViewModel)
                is Event.SubmitTelegramCode -> submitTelegramCode(event.code)
                is Event.SubmitTelegramPassword -> submitTelegramPassword(event.password)
                is Event.SubmitDiscordCredentials -> submitDiscordCredentials(event)
                is Event.SubmitDiscordTOTP -> submitDiscordTotp(event.code)
                is Event.SignalAck -> {
                    state.update { it.copy(sheetState = SheetState.Signal.Scan.Waiting) }
                    collectSignalLogin("signal")
                }
                is Event.DynamicAck -> startLocalLogin(event.network as Network.Local)
                is Event.SubmitDynamicUserInput -> submitDynamicUserInput(event.values)
                is Event.CancelLocalLogin -> {
                    localChatNetworkRepository.cancelLoginSession(event.network)
                    dismissSheet()
                }
                is Event.InitiateWebviewLogin -> openWebviewLogin(event, context ?: applicationContext)
                is Event.DeleteBridge -> deleteBridge(event.network)
                is Event.ReconnectBridge -> initiateSignIn(event.network, context ?: applicationContext)
                is Event.CopyTextClick -> copyText(context ?: applicationContext, event.text)
                is Event.OpenExternalAppClick -> openApp(context ?: applicationContext, event.app)
                Event.OpenWhatsAppClick -> openApp(context ?: applicationContext, "whatsapp")
                Event.OpenGoogleMessagesClick, Event.MigrateButtonClick ->
                    openApp(context ?: applicationContext, GOOGLE_MESSAGES_PACKAGE)
                Event.DownloadGoogleMessagesClick ->
                    openUri(context ?: applicationContext, "market://details?id=$GOOGLE_MESSAGES_PACKAGE")
                Event.LearnMore -> openUri(context ?: applicationContext, LEARN_MORE_URL)
                Event.DiscordAckFYI, Event.Cancel -> dismissSheet()
            }
        }
    }

    private fun logEvent(event: Event) {
        Timber.tag("CNDViewModel").d("handle $event")
    }

    /** Opens the bridge's management sheet with its stored status and notification setting. */
    internal suspend fun showManagementPane(network: Network) {
        val remote = state.value.remoteBridgeStates[network.bridgeKey]
        val info = BridgeManagementInfo(
            chatNetwork = network,
            key = network.bridgeKey,
            label = network.titleLabel,
            status = remote?.asStatus(applicationContext),
            notificationsDisabled = booperDataStore.areNotificationsDisabled(network.bridgeKey),
            networkVisibility = InboxVisibility.ShowAll,
            subNetworkVisibility = emptyList(),
        )
        state.update { it.copy(sheetState = SheetState.ManagingBridge(info)) }
    }

    /** Shows the first sign-in sheet of the network and marks it as the one being set up. */
    internal suspend fun initiateSignIn(network: Network, context: Context) {
        val sheet = when {
            network is Network.Local -> SheetState.Dynamic.Acknowledgement(network, "")
            network.usesWebviewLogin() -> SheetState.Disclaimer(network)
            network is Network.Cloud.WhatsApp -> SheetState.WhatsApp.PhoneEntry.Default
            network is Network.Cloud.Telegram -> SheetState.Telegram.PhoneEntry.Default
            network is Network.Cloud.Discord -> SheetState.Discord.CredentialEntry.Default
            network is Network.Cloud.Signal -> SheetState.Signal.Login.Default(isLocal = false)
            else -> {
                // Networks without an in-app sign-in start their bridge and open its management.
                context.startBridgeIfRequiredToast(network)
                chatNetworkRepository.startBridge(network.bridgeKey)
                showManagementPane(network)
                return
            }
        }
        state.update { it.copy(sheetState = sheet, activeSetup = network) }
    }

    private suspend fun startLocalLogin(network: Network.Local) {
        state.update { it.copy(sheetState = SheetState.Thinking, activeSetup = network) }
        handleLocalLoginStep(network, localChatNetworkRepository.beginLoginSession(network, isOnboarding))
    }

    private suspend fun submitDynamicUserInput(values: Map<String, String>) {
        val network = state.value.activeSetup ?: return
        state.update { it.copy(sheetState = SheetState.Thinking) }
        handleLocalLoginStep(network, localChatNetworkRepository.submitUserInput(network, values))
    }

    /** Shows a local bridge's login step; a display step waits for the bridge's next one. */
    internal suspend fun handleLocalLoginStep(network: Network, step: BridgeLoginStep) {
        when (step.type) {
            "complete" -> {
                state.update { it.copy(sheetState = SheetState.None) }
                refreshBridgeStates()
            }
            "user_input" -> state.update {
                it.copy(sheetState = SheetState.Dynamic.UserInput(network, step.instructions, step.userInput?.fields.orEmpty()))
            }
            "cookies" -> state.update {
                it.copy(sheetState = SheetState.Dynamic.Cookies(network, step.authRequirements?.url.orEmpty()))
            }
            "display_and_wait" -> {
                val display = step.displayAndWait
                state.update {
                    it.copy(sheetState = SheetState.Dynamic.DisplayAndWait(network, step.instructions, display?.type.orEmpty(), display?.data))
                }
                if (network is Network.Local) displayAndWaitForNextStep(network)
            }
            else -> state.update { it.copy(sheetState = SheetState.Dynamic.Error(step.instructions)) }
        }
    }

    /**
     * Hands a sign-in's credentials to the bridge of the network being set up. Google Messages
     * waits for the pairing emoji to be confirmed on the phone.
     */
    internal suspend fun registerWithRequirements(accountData: BridgeAuthData): ChatNetworkRepository.BridgeResult<String> {
        val network = state.value.activeSetup
            ?: return ChatNetworkRepository.BridgeResult(false, null)
        val result = bridgeStateRepository.awaitBridge(network.bridgeKey) { bridge ->
            when (accountData) {
                is GoogleMessagesAuthData -> registerWithRequirementsResult10(bridge, accountData)
                else -> {
                    val auth = chatNetworkRepository.authBridge(bridge, accountData)
                    ChatNetworkRepository.BridgeResult(auth.successful, auth.item)
                }
            }
        }
        if (result.successful && accountData is DiscordAuthData) {
            state.update { it.copy(sheetState = SheetState.Discord.PostSetup) }
        } else if (!result.successful && accountData !is GoogleMessagesAuthData) {
            state.update { it.copy(sheetState = SheetState.Dynamic.Error(result.item ?: "")) }
        }
        return result
    }

    private suspend fun submitTelegramCode(code: String) {
        state.update { it.copy(sheetState = SheetState.Telegram.CodeEntry.InProgress) }
        val result = chatNetworkRepository.submitCode("telegram", code)
        state.update {
            it.copy(
                sheetState = when {
                    result.successful && result.item == TELEGRAM_LOGGED_IN -> SheetState.None
                    // Any other state after an accepted code asks for the account's cloud password.
                    result.successful -> SheetState.Telegram.PasswordEntry.Default
                    else -> SheetState.Telegram.CodeEntry.Error(result.item.orEmpty())
                },
            )
        }
    }

    private suspend fun submitTelegramPassword(password: String) {
        state.update { it.copy(sheetState = SheetState.Telegram.PasswordEntry.InProgress) }
        val ok = chatNetworkRepository.submitTelegramPassword(password)
        state.update {
            it.copy(sheetState = if (ok) SheetState.None else SheetState.Telegram.PasswordEntry.Error(""))
        }
    }

    private suspend fun submitDiscordCredentials(event: Event.SubmitDiscordCredentials) {
        state.update { it.copy(sheetState = SheetState.Discord.CredentialEntry.InProgress) }
        val response = chatNetworkRepository.loginToDiscord(event.username, event.password)
        when {
            response == null -> state.update { it.copy(sheetState = SheetState.Discord.CredentialEntry.Error("")) }
            response.mfa == true && response.ticket != null -> {
                discordTicket = response.ticket
                state.update { it.copy(sheetState = SheetState.Discord.TOTPEntry.Default) }
            }
            else -> registerDiscordAuth(response, event.username)
        }
    }

    private suspend fun submitDiscordTotp(code: String) {
        state.update { it.copy(sheetState = SheetState.Discord.TOTPEntry.InProgress) }
        val response = chatNetworkRepository.submitDiscordTOTP(code, discordTicket.orEmpty())
        if (response == null) {
            state.update { it.copy(sheetState = SheetState.Discord.TOTPEntry.Error("")) }
        } else {
            registerDiscordTotp(response, "")
        }
    }

    private suspend fun deleteBridge(network: Network) {
        state.update { it.copy(sheetState = SheetState.Thinking) }
        if (network is Network.Local) {
            localChatNetworkRepository.logout(network)
        } else {
            chatNetworkRepository.deleteBridge(network.bridgeKey)
        }
        dismissSheet()
        refreshBridgeStates()
    }

    private fun openWebviewLogin(event: Event.InitiateWebviewLogin, context: Context) {
        state.update { it.copy(activeSetup = event.network, sheetState = SheetState.Thinking) }
        val intent = WebViewActivity.GetAuthRequirements()
            .createIntent(context, WebViewAuthRequirementsInput(event.network, event.url))
        if (context === applicationContext) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun copyText(context: Context, text: String) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("code", text))
    }

    private fun openApp(context: Context, app: String) {
        val packageName = when (app) {
            "whatsapp" -> "com.whatsapp"
            "signal" -> "org.thoughtcrime.securesms"
            else -> app
        }
        val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private fun openUri(context: Context, uri: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        private const val GOOGLE_MESSAGES_PACKAGE = "com.google.android.apps.messaging"
        private const val LEARN_MORE_URL = "https://help.messenger.example/android/connect-chat-networks"
        private const val TELEGRAM_LOGGED_IN = "logged-in"
    }
}
