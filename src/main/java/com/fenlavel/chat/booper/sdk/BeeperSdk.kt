package com.fenlavel.chat.booper.sdk

import android.content.Context
import com.fenlavel.chat.booper.bridges.api.CreatedGroup
import com.fenlavel.chat.booper.bridges.api.GroupCreateParams
import com.fenlavel.chat.booper.bridges.api.LocalBridgeResolveIdentifierResponse
import com.fenlavel.chat.booper.bridges.api.ProvisioningCapabilities
import com.fenlavel.chat.booper.core.work.WorkTask
import com.fenlavel.chat.booper.ipc.IPCEvent
import com.fenlavel.chat.booper.sdk.ipc.BeeperLoginStep
import com.fenlavel.database.persistent.bridges.BridgeRecord
import app.ipc.model.SdkFeature
import app.ipc.model.SdkState
import app.auth.BridgeLoginStep
import app.auth.LocalBridgeInfo
import app.auth.LoginFlow
import app.auth.LoginStartResponse
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import shared.SDKError
import app.velsavio.SpaceLabelWithSpaceChildren
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Most calls return Any?, so callers must check or cast results themselves; the few typed returns
 * are the ones callers can rely on without casting.
 */
interface BeeperSdk {
    /**
     * Carries only a message; use SdkResponseException when the SDKError returned by the SDK must
     * be kept.
     */
    class SdkException(msg: String): Exception(msg)

    fun getMemStats(): String
    /**
     * Reads the current state snapshot once without suspending, so the result can be stale by the
     * time the caller acts on it.
     */
    fun isIdle(): Boolean = sdkState().value.let { !it.isBusy }
    /**
     * Both conditions come from separate reads of the state, and a busy SDK reports false even if
     * a session exists.
     */
    fun isLoggedIn(): Boolean = isIdle() && sdkState().value.hasSession()
    /**
     * The return type is a mutable holder, so callers can read or update these timestamps
     * atomically without a suspend call.
     */
    fun lastActivityTime(): AtomicLong; fun lastSyncTime(): AtomicLong

    suspend fun resetState()
    /**
     * A StateFlow always holds a current value, which is what lets isIdle and isLoggedIn read it
     * synchronously.
     */
    fun sdkState(): StateFlow<SdkState>
    fun initialize(context: Context)

    suspend fun callFeature(callname: String, feature: String): Any?
    suspend fun runPendingTasks(): Any?
    suspend fun isConnected(): Boolean

    suspend fun removeBridge(bridgeName: String)
    suspend fun loadStorage(): Any?
    suspend fun updateToken(token: String)

    /**
     * Star-projected, so consumers cannot rely on the element type; getSyncStatusFlow returns this
     * same flow by default.
     */
    fun getSyncStateFlow(): SharedFlow<*>

    suspend fun getSpaces(): List<SdkFeature>

    suspend fun exportFile(filename: String): Any?
    suspend fun loadRoom(roomId: String, highPriority: Boolean, preview: Boolean): Any?
    suspend fun stopSync()
    suspend fun setCustomSyncSpaces(customSyncSpaces: ArrayList<String>): Any?
    suspend fun loadTimeline(timeline: String)
    /**
     * Unlike most calls here, the result is typed and non-null.
     */
    suspend fun getEvent(roomId: String, eventId: String): IPCEvent
    suspend fun fetchEvents(roomId: String, eventIds: List<String?>): Any?
    suspend fun resolveMember(memberID: String): String
    suspend fun handleEvent(ipcMessage: IPCEvent, postAction: String)
    suspend fun setCachePath(cachePath: String)
    suspend fun abortUpload(abortID: String, eventID: String)
    suspend fun sendEvent(roomID: String, ffmpegParams: String, eventJSON: JsonObject, sendBridge: String): Any?
    suspend fun completeTakeover(takeoverID: String)
    suspend fun waitForSync(timeoutSeconds: Long, eventID: String, isSmokeTest: Boolean): Any?
    suspend fun waitForEvent(timeoutSeconds: Long, eventID: String, isSmokeTest: Boolean): Any?


    suspend fun leaveChats(target: SdkTarget, leaveLeftChats: Boolean = false, leaveInvites: Boolean = false, leaveDMs: Boolean): Any?
    suspend fun updateRoomLists(leaveID: String, roomID: String, leaveLeftChats: ArrayList<String>, leaveInvites: ArrayList<String>): Any?
    suspend fun sortRoster(rosterID: String, sortToWhere: String, appendToBack: Boolean): Any?
    suspend fun removeRooms(roomsToBeRemoved: String): Any?
    suspend fun reorderRoom(roomIDOrCreator: String, takeoverID: String, eventID: String, roomOrderString: String)
    suspend fun openRoom(roomIDOrCreator: String): Any?
    suspend fun deleteMessages(roomIDOrCreator: String, messageIDs: List<String?>): Any?
    suspend fun hasRoom(roomList: String): Boolean
    suspend fun markRoomRead(roomID: String)
    suspend fun readUpTo(roomID: String, eventID: String): Any?
    suspend fun setRoomTag(roomID: String, tag: String)
    suspend fun filterEvents(eventName: String, filter: String): Any?
    suspend fun reportEvent(event: String, detailedMetrics: Boolean = false): Any?
    suspend fun sortRosterBy(rosterID: String, sortString: String, sortOrder: String): Any?
    suspend fun importKeys(resetSyncLevel: ByteArray): Any?
    suspend fun submitLoginStep(rosterID: String, labelEventID: String, entityEventID: String, removeLabelPaths: Boolean): BridgeLoginStep
    suspend fun refreshRoom(roomID: String): Any?
    fun formatId(rosterID: String, outgoingStandard: String): String?
    suspend fun getMediaPath(eventID: String, fileName: String): String?
    suspend fun sendRequest(method: String, path: String): String
    suspend fun setTyping(roomID: String, userFullID: String, timeoutSeconds: Long)
    suspend fun loadMessages(roomID: String): Any?
    suspend fun marksChatAsUnread(roomID: String): Any?
    suspend fun setPresenceState(state: String, status: String)
    suspend fun editMessage(roomIDOrCreator: String, messageIDs: String, oldMessageIDs: String): Any?
    suspend fun setRoomRendevousIDs(roomID: String, archiveTakeoverID: String): Any?
    suspend fun archiveRoom(roomID: String)
    suspend fun unarchiveRoom(roomID: String)
    suspend fun leaveRoom(roomID: String)
    suspend fun setStartTime(startTime: String)
    suspend fun joinRoom(roomID: String): Any?
    suspend fun moveRoom(leaveID: String, roomID: String, roomOrderString: String): Any?
    suspend fun setRoomOrder(roomIDOrCreator: String, roomOrderString: String)
    suspend fun setSpaceOrder(roomID: String, roomOrderString: String)
    /**
     * Nullable, so callers must handle the case where no error is returned.
     */
    suspend fun getLastError(): SDKError?
    suspend fun getAccounts(): List<LocalBridgeInfo>
    suspend fun sendReceipt(roomID: String, recvPosToken: String, ffmpegParams: String): Any?
    suspend fun processResponses(): Any?
    suspend fun cancelRequest(concurrentRequestID: String): Any?
    suspend fun updateSpaceLabel(eventKey: SpaceLabelWithSpaceChildren): Any?
    suspend fun setDisappearingTimer(d: SdkTarget, bypassCache: Boolean): Any?
    suspend fun loadRoomState(roomID: String): Any?
    suspend fun syncRoom(roomID: String): Any?
    suspend fun runCommand(roomID: String?, asyncCommand: String)
    suspend fun performServiceAction(serviceAction: String): Any?

    suspend fun runAsyncCommand(roomID: String, asyncCommand: String): Any?

    suspend fun setMuted(roomID: String, mute: Boolean)

    suspend fun setProcessingParams(roomID: String, ffmpegParams: List<String>): Any?
    suspend fun cancelAsyncCommand(asyncCommandID: String)
    suspend fun loginWithOAuth(oAuthSessionToken: String, failOnDeviceKeyReuse: String): Any?
    suspend fun removeRoomMessages(roomsToBeRemoved: String, roomMessages: String, roomKeyApplicable: Boolean): Any?
    suspend fun savePushNotificationSettings(roomIDOrCreator: String, permissionFlag: String, orderField: String, gridRotation: Boolean): Any?
    suspend fun renameDevice(deviceName: String, lastDisabledBridges: String): Any?
    suspend fun trackEvent(eventName: String)
    suspend fun createGroup(bridgeDomain: String, accountID: String, type: String, params: GroupCreateParams): Result<CreatedGroup>
    suspend fun getBridgeCapabilities(bridgeId: String): Result<ProvisioningCapabilities?>
    /** A local bridge account's answer for a phone number or address (its user, their DM room). */
    suspend fun resolveIdentifierTask(bridgeID: String, remoteID: String, identifier: String): Result<LocalBridgeResolveIdentifierResponse>

    suspend fun generateRoomName(generateRoomNameVolume: String, n: String): Any?

    suspend fun startLogin(metricsFlag: String, migrateGhostMeta: String): BeeperLoginStep

    suspend fun getLoginFlows(bridge: String): List<LoginFlow>


    suspend fun scheduleWork(serverCapabilities: String, startIndex: String, metricsFlag: String, sliderIndex: WorkTask): Any?
    suspend fun startBridgeLogin(loginFlowID: String, serverDomain: String, filesample: Map<String, String>): LoginStartResponse
    suspend fun continueBridgeLogin(serverCapabilities: String, startIndex: String, filesample: Map<String, String>): LoginStartResponse
    suspend fun flushQueue(): Any?
    suspend fun getBridgeLoginStatus(localBridgeIdentitiesJSON: String, aff: String): LoginStartResponse
    /**
     * Exposed as MutableStateFlow, so any holder of this interface can emit into it, not only the
     * implementation.
     */
    fun progressFlow(): MutableStateFlow<*>
    suspend fun inviteUser(leaveID: String, roomID: String)
    suspend fun kickUser(leaveID: String, roomID: String, entity: String): Any?
    suspend fun banUser(leaveID: String, roomID: String, leaveLeftChats: String): Any?
    suspend fun unbanUser(d: String, leaveLeftChats: String): Any?
    suspend fun storeValue(d: String, storage: String): Any?
    suspend fun pinRoom(roomID: String)
    suspend fun unpinRoom(roomID: String)
    suspend fun deleteRoom(roomID: String)
    suspend fun transferRoom(leaveID: String, roomID: String): Any?
    suspend fun getBridges(): List<BridgeRecord>
    open suspend fun setBackgroundMode(avoidMonkeyPatch: Boolean): Any?
    suspend fun setRoomLabel(roomID: String, labelContent: JsonPrimitive): Any?

    fun getSyncStatusFlow(): SharedFlow<*> = getSyncStateFlow()
    /**
     * Exposed as MutableStateFlow, so any holder of this interface can emit into it, not only the
     * implementation.
     */
    fun connectionFlow(): MutableStateFlow<*>
    /**
     * Not a suspend call, so it can be checked from non-coroutine code before calling into the
     * SDK.
     */
    fun isInitialized(): Boolean
    fun getCapabilities(): JsonObject
    suspend fun sendStateEvent(roomID: String, eventType: String, content: JsonObject, stateKey: String): SentStateEvent
    /**
     * The callback takes and returns untyped values, so argument meaning is defined by the
     * implementation.
     */
    suspend fun uploadFile(roomID: String, path: String, mimeType: String, name: String, callback: (Any?, Any?) -> Any?): Any?
    suspend fun updateRoomState(roomID: String, key: String, value: String): Any?
    suspend fun setAccountData(roomID: String, type: String, content: String)
    suspend fun isMember(roomID: String, userID: String): Boolean
    suspend fun fetchProfile(userID: String): Any?
    suspend fun redactEvent(roomID: String, eventID: String, reason: String): Any?
    suspend fun syncNow(): Any?
    suspend fun resolveAlias(alias: String): Any?
    suspend fun lookupUsers(query: String, identifiers: List<String>): LookupResult

    // Members the app calls on the SDK (FFIBeeperSdk implements them).
    val sessionState: StateFlow<SdkState>
    val currentUser: StateFlow<SdkState>
    val verificationEvents: SharedFlow<SdkEvent>
    val connectionState: StateFlow<Boolean>
    val activeBackfillRoomIds: StateFlow<kotlinx.collections.immutable.ImmutableList<String>>
    val lastSyncTimestamp: Long
    val syncRequestCounter: Long
    fun currentSession(): StateFlow<SdkState>
    fun currentAccount(): StateFlow<SdkState>
    fun state(): StateFlow<SdkState>
    fun sdkStateFlow(): StateFlow<SdkState>
    fun events(): SharedFlow<SdkEvent>
    suspend fun loginWithPassword(homeserver: String, username: String, password: String)
    suspend fun loginWithJwt(homeserver: String, jwt: String)
    suspend fun loginWithOAuthToken(token: String, domain: String): BeeperLoginStep
    suspend fun loginWithEmail(email: String, password: String, isSignIn: Boolean): BeeperLoginStep
    suspend fun registerUser(username: String, displayName: String): BeeperLoginStep
    suspend fun checkUsernameAvailability(localpart: String, serverDomain: String): Boolean
    suspend fun isUsernameAvailable(username: String, domain: String): Boolean
    suspend fun logOut(): SDKError?
    suspend fun G(tag: ForegroundState, start: Boolean)
    suspend fun E(tag: ForegroundState, stop: Boolean)
    suspend fun notifyForegroundJobStarted(id: ForegroundState, startSdk: Boolean, waitForSdkInit: Boolean)
    suspend fun notifyForegroundJobFinished(id: ForegroundState, waitForSdkStop: Boolean)
    suspend fun onAppResumed(tag: ForegroundState, startAllBridges: Boolean)
    suspend fun onAppPaused(tag: ForegroundState, delaySdkStop: Boolean)
    suspend fun stopForeground(foregroundTag: ForegroundState)
    fun isForeground(): Boolean
    fun isAppForegrounded(): Boolean
    /** Configures the SDK at the app's start, off the main thread (its stored session read). */
    suspend fun connect(context: Context)
    /** The app's process came to the foreground: foreground entries of dead workers are ended. */
    fun subscribe()
    /** The app's process went to the background: what [subscribe] started is stopped. */
    fun shutdownSubscriptions()
    /** The SDK's one-time migration of the chat list (visibility) rules; false when it failed. */
    fun migrateChatListRules(): Boolean
    /** Sets several chat list (visibility) rules at once from a JSON object of rule key to rule; false when it failed. */
    fun bulkUpdateChatListRules(rulesJson: String): Boolean
    /** Logs a local bridge's account out, keeping its data. */
    suspend fun disconnect(bridgeKey: String, remoteId: String)
    suspend fun awaitSdkStarted(done: kotlin.jvm.internal.Ref.BooleanRef)
    fun updateNetworkState(isConnected: Boolean)
    fun refreshConnections()
    suspend fun awaitRoomReady(roomId: String)
    suspend fun sendEvent(event: IPCEvent, transactionId: String)
    /** A new media id (mxc) in the room's media store to upload a file to. */
    suspend fun requestMxc(roomId: String): String
    /** A new media id (mxc) in the room's media store; unencrypted when asked (stickers and image pack images, which other rooms show too). */
    suspend fun createMediaUri(roomId: String, disableEncryption: Boolean = false): String
    /** Creates a room union: a space flagged as a union with the rooms as its children (an optional title names it); its room id. */
    suspend fun createMeltaVik(title: String?, roomIds: List<String>): Result<String>
    /** Edits a room union's space: its name (a null name clears it), then the child rooms to add and to remove. */
    suspend fun updateMeltaVik(currentSpaceRoomId: String, newSpaceName: String?, addRoomIds: List<String>, removeRoomIds: List<String>): Result<Unit>
    /** The DM with the participant on a local bridge's account (made by the SDK, or the one that exists); its room id. */
    suspend fun createLocalRoom(bridgeId: String, accountId: String, participantId: String): Result<String>
    /** An encrypted private room with the Matrix ids invited; its room id. */
    suspend fun createMatrixRoom(mxids: List<String>): Result<String>
    /** Uploads the file to the media id; the answer carries the file's encryption info (iv, key, hashes) where the SDK encrypted it. */
    suspend fun uploadMedia(uri: String, mimeType: String?, filename: String?, filepath: String, listener: (Long, Long) -> Unit): kotlinx.serialization.json.JsonObject
    suspend fun sendState(roomId: String, event: String, content: kotlinx.serialization.json.JsonObject, stateKey: String): SentStateEvent
    suspend fun setRoomState(roomId: String, type: String, content: kotlinx.serialization.json.JsonObject, stateKey: String = ""): SentStateEvent
    suspend fun getRoomState(roomId: String): Map<String, Map<String, IPCEvent>>
    suspend fun getStateEvent(roomId: String, type: String, stateKey: String): IPCEvent
    suspend fun joinRoom(roomIdOrAlias: String, serverName: String?)
    suspend fun rejectInvite(roomId: String)
    suspend fun kickMembers(roomId: String, userIds: List<String>): Result<Unit>
    suspend fun markRoomRead(roomId: String, eventId: String)
    suspend fun sendReadReceipt(roomId: String, eventId: String)
    suspend fun setFullyReadMarker(roomId: String, eventId: String, allowBackward: Boolean)
    suspend fun prepareReadReceipt(roomId: String)
    suspend fun prepareMessage(roomId: String)
    suspend fun hitEndOfRoom(roomId: String)
    suspend fun muteRoom(roomId: String)
    suspend fun unmuteRoom(roomId: String)
    suspend fun addRoomTag(roomId: String, tag: String, order: Double = 0.5)
    suspend fun removeRoomTag(roomId: String, tag: String)
    suspend fun setActiveChat(roomId: String)
    suspend fun onRoomOpened(roomId: String)
    suspend fun fetchEvent(roomId: String, eventId: String): IPCEvent?
    fun generateEventId(roomId: String, eventType: String): String
    fun getEventTypeId(roomId: String, eventType: String): String
    fun generateToken(roomId: String, eventType: String): String
    suspend fun setAccountData(type: String, content: String)
    suspend fun putAccountData(type: String, content: String)
    suspend fun getAccountData(type: String): String?
    suspend fun setRoomAccountData(roomId: String, type: String, data: String)
    suspend fun getRoomAccountData(roomId: String, type: String): String
    suspend fun setReminder(remindAtMs: Long, roomId: String, dismissOnIncomingMessage: Boolean)
    suspend fun setProfileField(key: String, value: kotlinx.serialization.json.JsonElement): Result<Unit>
    suspend fun removeProfileField(key: String): Result<Unit>
    suspend fun getProfileField(userId: String, key: String): Result<kotlinx.serialization.json.JsonElement>
    suspend fun startBridge(bridgeId: String)
    fun stopBridge(bridgeId: String)
    suspend fun prepareBridge(bridgeId: String)
    fun getBridgeState(bridgeId: String): String
    suspend fun startLoginProcess(bridgeId: String, flowId: String, accountId: String?, isOnboarding: Boolean): LoginStartResponse
    suspend fun submitUserInput(bridgeId: String, stepId: String, fields: Map<String, String>): BridgeLoginStep
    suspend fun submitCookies(bridgeId: String, stepId: String, fields: Map<String, String>): BridgeLoginStep
    suspend fun waitForStep(bridgeId: String, stepId: String): BridgeLoginStep
    suspend fun cancelLoginProcess(bridgeId: String, loginProcessId: String)
    fun getLocalBridges(): List<LocalBridgeInfo>
    fun fetchBridgeAccountStates(): List<com.fenlavel.database.persistent.bridges.BridgeAccountState>?
    suspend fun deleteBridgeAccount(bridgeId: String, accountId: String)
    fun crashBridge()
    suspend fun requestVerification(userId: String): String
    suspend fun confirmEmojis(transactionId: String)
    suspend fun confirmEmojiVerification(transactionId: String)
    suspend fun acceptVerification(transactionId: String)
    suspend fun requestSasVerification(transactionId: String)
    suspend fun cancelVerification(transactionId: String, code: String, reason: String)
    fun verificationEvents(): kotlinx.coroutines.flow.Flow<VerificationEvent>
    suspend fun cancelTransaction(transactionId: String, code: String, reason: String)
    suspend fun confirmQrCodeScanned(transactionId: String)
    suspend fun verifyQrCode(code: ByteArray)
    suspend fun verifyRecoveryCode(code: String)
    fun getRecoveryCode(): String?
    suspend fun markRecoveryCodeBackedUp()
    suspend fun generateRecoveryCode(): String
    suspend fun confirmRecoveryCodeStored(code: String)
    suspend fun completeReauth(token: String)
    suspend fun listDevices(): List<com.fenlavel.chat.booper.ipc.UserDevice>
    suspend fun getDevices(): List<com.fenlavel.chat.booper.ipc.UserDevice>?
    suspend fun setPusher(pushKey: String, gatewayUrl: String)
    suspend fun sendPushTest(pushKey: String, gatewayUrl: String)
    fun resetPushRegistrationExpiry()
    fun setFeatureFlag(flag: String, enabled: Boolean)
    fun getFeatures(): List<SdkFeature>
    suspend fun getSdkInfo(): String
    suspend fun getSdkData(roomId: String?, transactionId: String?, shouldGatherData: Boolean): String?
    suspend fun runSyncForPush(roomId: String?): Boolean
    /** Creates the label's space (flagged as a label, its name, icon, colour, visibility, mute state and children as initial state); its room id. */
    suspend fun createRoom(label: SpaceLabelWithSpaceChildren): Result<String>
    /** The transcription the server holds for the voice message [eventId] (the newest event relating to it as a transcription); null when there is none. */
    suspend fun fetchExistingTranscription(roomId: String, eventId: String): IPCEvent?
    suspend fun setDisplayName(displayName: String)
    /** Sets the account's avatar from the local file [contentUri] (or an mxc URI). */
    suspend fun setAvatar(mimeType: String, contentUri: String)
    /** A new media id (mxc) in the room's media store for a room avatar; unencrypted when asked. */
    suspend fun uploadAvatar(roomId: String, disableEncryption: Boolean): String
    /** Asks the SDK to fill in the room's older history (its backfill). */
    suspend fun backfillRoom(roomId: String)
    /** Sends a new, empty image pack as the room's image pack state under [stateKey]. */
    suspend fun createImagePack(roomId: String, stateKey: String, displayName: String, usableAsEmoji: Boolean, usableAsSticker: Boolean): Result<Unit>
    /** Creates a dedicated image pack room holding one empty pack; its room id. */
    suspend fun createImagePackRoom(displayName: String, usableAsEmoji: Boolean, usableAsSticker: Boolean): Result<String>
    /** Removes the room's image pack under [stateKey] for everyone (its state emptied). */
    suspend fun deleteImagePack(roomId: String?, stateKey: String?): Result<Unit>
    /** Removes the sticker's image from the image pack it came from. */
    suspend fun deleteSticker(item: com.fenlavel.media.sticker.StickerPickerItem): Result<Unit>
    /** Gives the sticker's image in its image pack the new shortcode. */
    suspend fun updateStickerShortcode(item: com.fenlavel.media.sticker.StickerPickerItem, shortcode: String): Result<Unit>
    /** Sets the image pack's display name and usages, keeping its images. */
    suspend fun updateImagePack(roomId: String?, stateKey: String?, displayName: String, usableAsEmoji: Boolean, usableAsSticker: Boolean): Result<Unit>
    /** The room's summary (name, type, join rule) as a server reachable through [via] knows it; null when it can't be had. */
    suspend fun getRoomSummary(roomId: String, via: List<String>): MatrixRoomSummary?
    /** A bridge network's image pack (by its URL or id) as room image pack content. */
    suspend fun fetchBridgeImagePack(bridgeName: String, accountId: String, packUrl: String): Result<kotlinx.serialization.json.JsonObject>
    /** Imports a bridge network's image pack (by its URL or id) for the account into the user's packs. */
    suspend fun importImagePack(bridgeName: String, accountId: String, packId: String): Result<Unit>
    /** The image packs the bridge account's network offers for import. */
    suspend fun fetchAccountImagePacks(bridgeName: String, accountId: String): Result<List<app.ipc.model.ImagePackMetadata>>
}

/** The session state as the SDK last reported it (its [BeeperSdk.sessionState]). */
fun BeeperSdk.getSessionState(): StateFlow<SdkState> = sessionState

/** Whether the SDK is started and reachable (its [BeeperSdk.connectionState]). */
fun BeeperSdk.getConnectionState(): StateFlow<Boolean> = connectionState

/** A state event the SDK sent: the id the server gave it. */
data class SentStateEvent(val eventId: String)
