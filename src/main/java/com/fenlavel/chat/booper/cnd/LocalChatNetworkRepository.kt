/*
 * Runs a bridge login for local networks through the injected SDK, and turns the SDK's bridge
 * records into Network.Local entries with icon ints. beginLoginSession has to run first: it picks
 * a flow, starts the process and stores the process and step ids. Each submit or wait call then
 * answers the stored step and keeps the id of the step it gets back, so these calls must come in
 * order on one instance. cancelLoginSession reuses the stored process id, while logout and
 * getAvailableLocalNetworks don't touch that state.
 */
package com.fenlavel.chat.booper.cnd

import app.auth.BridgeLoginStep
import com.fenlavel.chat.booper.cnd.model.Network
import com.fenlavel.chat.booper.sdk.BeeperSdk
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LocalChatNetworkRepository : KoinComponent {
    val tag = "LocalChatNetworkRepo"
    /**
     * Koin resolves this lazily on first use, so a BeeperSdk binding must be registered before any
     * SDK call here runs.
     */
    private val bridge: BeeperSdk by inject()

    // The SDK's login calls name the login process and the step they answer.
    private var loginProcessId = ""
    /**
     * Each step-returning call overwrites this, so after a call it names the step just returned.
     */
    private var loginStepId = ""

    /**
     * Matching is exact and case-sensitive, so "Discord" falls to the else value, while
     * "facebookgo" gets the same value as "facebook".
     */
    fun appIconForBeeperBridgeType(type: String): Int =
        when (type) {
            "discord" -> 2131231160
            "facebook", "facebookgo" -> 2131231161
            "googlechat" -> 2131231162
            "gmessages" -> 2131231163
            "imessage" -> 2131231164
            "instagram", "instagramgo" -> 2131231165
            "linkedin" -> 2131231166
            "signal" -> 2131231167
            "slack" -> 2131231168
            "telegram" -> 2131231169
            "twitter" -> 2131231170
            "whatsapp" -> 2131231171
            else -> 2131231159
        }

    /**
     * Uses the same keys as appIconForBeeperBridgeType, and getAvailableLocalNetworks calls both,
     * so a type listed in only one map gets the else value from the other.
     */
    fun glyphIconForBeeperBridgeType(type: String): Int =
        when (type) {
            "discord" -> 2131231199
            "facebook", "facebookgo" -> 2131231206
            "googlechat" -> 2131231209
            "gmessages" -> 2131231210
            "imessage" -> 2131231211
            "instagram", "instagramgo" -> 2131231212
            "linkedin" -> 2131231216
            "signal" -> 2131231245
            "slack" -> 2131231246
            "telegram" -> 2131231250
            "twitter" -> 2131231251
            "whatsapp" -> 2131231259
            else -> 2131231181
        }

    suspend fun beginLoginSession(network: Network.Local, isOnboarding: Boolean): BridgeLoginStep {
        val localLoginFlows = bridge.getLoginFlows(network.bridgeKey)
        Logger.tag(tag)
        Logger.d("LocalLoginFlows: ${localLoginFlows.map { it.id }}")
        // Phone-based login flows are preferred when one is offered
        val loginFlow = localLoginFlows.sortedByDescending { it.id.contains("phone") }.first()
        Logger.tag(tag)
        Logger.d("Starting the login process for ${network.bridgeKey} with login flow ${loginFlow.id}")
        val response = bridge.startLoginProcess(network.bridgeKey, loginFlow.id, null, isOnboarding)
        loginProcessId = response.loginProcessId
        // The first step's id is saved before returning so the next submit or wait call answers
        // it.
        return response.nextStep.also { loginStepId = it.stepId }
    }

    suspend fun cancelLoginSession(network: Network.Local) {
        Logger.tag(tag)
        Logger.d("Cancelling login session for ${network.bridgeKey}")
        // If beginLoginSession never ran on this instance, the initial id is sent.
        bridge.cancelLoginProcess(network.bridgeKey, loginProcessId)
    }

    /**
     * The final constructor flag is false only for the "signal" type, and the list comes back
     * ordered by titleLabel.
     */
    suspend fun getAvailableLocalNetworks(): List<Network.Local> =
        bridge.getLocalBridges().map { localBridge ->
            Network.Local(
                localBridge.bridgeId,
                localBridge.networkId,
                localBridge.displayName,
                appIconForBeeperBridgeType(localBridge.beeperBridgeType),
                glyphIconForBeeperBridgeType(localBridge.beeperBridgeType),
                localBridge.beeperBridgeType,
                localBridge.beeperBridgeType != "signal",
            )
        }.sortedBy { it.titleLabel }

    /** Signs the bridge's accounts out: the SDK deletes them one by one. */
    suspend fun logout(network: Network.Local) {
        // orEmpty turns a null state list into no deletions; if a deletion throws, the remaining
        // matching accounts are left in place.
        bridge.fetchBridgeAccountStates().orEmpty().filter { it.bridgeID == network.bridgeKey }
            .forEach { bridge.deleteBridgeAccount(it.bridgeID, it.accountID) }
    }

    /**
     * Takes any Network, not just Local, and replaces the stored step id with the returned one.
     */
    suspend fun submitCookies(network: Network, fields: Map<String, String>): BridgeLoginStep =
        bridge.submitCookies(network.bridgeKey, loginStepId, fields).also { loginStepId = it.stepId }

    suspend fun submitUserInput(network: Network, fields: Map<String, String>): BridgeLoginStep =
        bridge.submitUserInput(network.bridgeKey, loginStepId, fields).also { loginStepId = it.stepId }

    /**
     * Asks for the step after the stored id and keeps the new id, as the submit calls do.
     */
    suspend fun waitForNextStep(network: Network): BridgeLoginStep =
        bridge.waitForStep(network.bridgeKey, loginStepId).also { loginStepId = it.stepId }
}
