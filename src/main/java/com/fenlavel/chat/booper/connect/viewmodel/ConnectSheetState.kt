/*
 * Models each screen a network-connect sheet can show as one closed set of immutable values, so a
 * view model can expose a single current state and the UI can choose its content by matching on
 * the type. Object states carry no data, while class states carry the network or bridge info their
 * screen needs.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import app.auth.AuthRequirements
import app.auth.Field
import app.auth.LoginUserInputAttachment

import com.fenlavel.chat.booper.connect.model.BridgeManagementInfo
import com.fenlavel.chat.booper.connect.model.Network

sealed interface ConnectSheetState {
    data object None : ConnectSheetState 

    data object Thinking : ConnectSheetState

    data object GoogleMessagesDownload : ConnectSheetState

    data object GoogleMessagesNotDefaultSms : ConnectSheetState

    data object FatalError : ConnectSheetState

    data class Disclaimer(
        val chatNetwork: Network,
    ) : ConnectSheetState

    data class SetupError(
        val info: BridgeManagementInfo,
    ) : ConnectSheetState

    /**
     * Dynamic is not sealed, so a when over ConnectSheetState is exhaustive with one "is Dynamic"
     * branch, but matching Dynamic's own classes one by one needs an else branch.
     */
    interface Dynamic : ConnectSheetState {
        data class Error(val message: String) : Dynamic

        data class UserInput(
            val network: Network,
            val instructions: String,
            val fields: List<Field>,
            val attachments: List<LoginUserInputAttachment>? = null,
        ) : Dynamic

        data class Cookies(
            val network: Network,
            val cookieStep: AuthRequirements,
        ) : Dynamic

        data class DisplayAndWait(
            val network: Network,
            val instructions: String,
            val type: String,
            val data: String?,
        ) : Dynamic

        data class DisplayAndWaitForSignalQR(
            val network: Network,
            val instructions: String,
            val url: String,
        ) : Dynamic
    }

    /**
     * A bridge account's management pane, by its network's kind (the older chat accounts screen's
     * form of AccountScreenNavState.AccountDetails).
     */
    sealed interface ManagingBridge : ConnectSheetState {
        /**
         * Each bridge kind exposes info here, so shared code can read it without matching the kind
         * first.
         */
        val info: BridgeManagementInfo

        data class Telegram(override val info: BridgeManagementInfo) : ManagingBridge

        data class WhatsApp(override val info: BridgeManagementInfo) : ManagingBridge

        data class GoogleMessages(override val info: BridgeManagementInfo) : ManagingBridge
    }

    data class Complete(
        val chatNetwork: Network,
        val instructions: String = "",
    ) : ConnectSheetState
}
