package com.fenlavel.chat.booper.sdk

import android.content.Context
import com.fenlavel.chat.booper.bridges.api.GroupCreateParams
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
import json.JsonObject
import json.JsonPrimitive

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
    suspend fun createGroup(leaveID: String, roomID: String, entityIdentity: String, memberParams: GroupCreateParams): Any?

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
    suspend fun sendStateEvent(roomID: String, eventType: String, content: JsonObject, stateKey: String)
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
}
