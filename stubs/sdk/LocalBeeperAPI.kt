// Stand-in for the chat SDK's native library (it can't be had): the BeeperAPI of one signed-in
// device against the local server in LocalServer.kt. Calls run on worker threads and answer
// through their shared.Callback (JSON bytes, or an SDKError with a Matrix error code); the sync
// loop hands the app what changed on the server through SDKCallbacks.onSync (and the session state
// through onMatrixState, verification steps through the verification callbacks, bridge accounts
// through onBridgeAccountUpdated/Removed), waiting for the app's done() before the next sync.
// Parameters follow the order of the binding's generated proxy (sdk/Sdk.java in the tree).
package sdk

import async.DoneCallback
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import matrix.FileForClientUploadResult
import shared.Callback
import shared.Handle
import shared.SDKError
import shared.SDKReturnBytes
import shared.TransferUpdateCallback

class LocalBeeperAPI internal constructor(
    private val dataDir: File,
    private val homeserver: String,
    private val deviceName: String,
    private val useBridges: Boolean,
    private val callbacks: SDKCallbacks?,
    private val logger: Logger?,
) : BeeperAPI {
    private val server = LocalServer.forDataDir(dataDir.path, homeserver)
    private val json = LocalServer.json
    private val sessionFile = File(dataDir, "session.json")
    private val workers = Executors.newCachedThreadPool { r -> Thread(r, "local-sdk-call").apply { isDaemon = true } }
    private val lock = Object()
    private val wakeListener: () -> Unit = { synchronized(lock) { lock.notifyAll() } }
    private val passLock = Object()

    @Volatile private var session: JsonObject? = null
    @Volatile private var running = false
    @Volatile private var online = true
    private var syncThread: Thread? = null
    private val syncNumber = AtomicLong(0)
    private var lastState: String? = null
    private val featureFlags = mutableMapOf<String, Boolean>()
    private val startedBridges = mutableSetOf<String>()
    private val loginProcesses = mutableMapOf<String, String>()
    private var pendingRegistration: Pair<String?, String>? = null
    private var pendingRecovery: Pair<String, String>? = null
    private var uiAuthToken: String? = null
    private var viewingRoom: String? = null

    init {
        dataDir.mkdirs()
        session = if (sessionFile.isFile) runCatching { json.parseToJsonElement(sessionFile.readText()).jsonObject }.getOrNull() else null
        // A session whose device the server no longer knows (signed out elsewhere) is dropped.
        session?.let { s ->
            if (server.device(s.str("user_id").orEmpty(), s.str("device_id").orEmpty())?.accessToken != s.str("access_token")) {
                session = null
                sessionFile.delete()
            }
        }
        server.addListener(wakeListener)
    }

    private fun log(msg: String) {
        logger?.write("local-sdk: $msg\n".toByteArray())
    }

    // ---- answering ----

    private fun JsonElement.bytes() = json.encodeToString(JsonElement.serializer(), this).toByteArray()

    private fun error(e: Throwable) = when (e) {
        is LocalServerException -> SDKError(e.errcode, e.message, e.errcode == "M_LIMIT_EXCEEDED")
        else -> SDKError("M_UNKNOWN", e.message ?: e.toString(), true)
    }

    /** Runs [block] on a worker and answers [cb] with its JSON, unless the handle was cancelled. */
    private fun call(cb: Callback?, handle: Handle = Handle(), block: () -> JsonElement?): Handle {
        workers.execute {
            val res = try {
                SDKReturnBytes((block() ?: JsonObject(emptyMap())).bytes(), null)
            } catch (e: Throwable) {
                log("call failed: $e")
                SDKReturnBytes(null, error(e))
            }
            if (!handle.isCancelled) cb?.callback(res)
        }
        return handle
    }

    private fun userId(): String = session?.str("user_id") ?: throw LocalServerException("M_MISSING_TOKEN", "Not signed in")

    private fun deviceId(): String = session?.str("device_id") ?: throw LocalServerException("M_MISSING_TOKEN", "Not signed in")

    private fun bytesToObject(b: ByteArray?): JsonObject =
        b?.let { runCatching { json.parseToJsonElement(String(it)).jsonObject }.getOrNull() }
            ?: throw LocalServerException("M_BAD_JSON", "Expected a JSON object")

    private fun bytesToElement(b: ByteArray?): JsonElement =
        b?.let { runCatching { json.parseToJsonElement(String(it)) }.getOrNull() }
            ?: throw LocalServerException("M_BAD_JSON", "Expected JSON")

    // ---- session and state ----

    private fun adopt(userId: String, device: LocalDevice) {
        session = buildJsonObject {
            put("user_id", userId)
            put("device_id", device.deviceId)
            put("access_token", device.accessToken)
            put("homeserver", homeserver)
            put("since", 0L)
        }
        saveSession()
        pushState()
        server.wakeAll()
    }

    private fun saveSession() {
        val s = session
        if (s == null) sessionFile.delete() else sessionFile.writeText(json.encodeToString(JsonObject.serializer(), s))
    }

    private fun updateSession(vararg pairs: Pair<String, JsonElement>) {
        session = session?.let { JsonObject(it + pairs) }
        saveSession()
    }

    /** The session state the app reads (the binding's ClientState, as JSON). */
    private fun stateJson(): JsonObject {
        val s = session
        val userId = s?.str("user_id")
        val acc = userId?.let { server.account(it) }
        val dev = s?.str("device_id")?.let { acc?.devices?.get(it) }
        val recovery = acc?.recovery
        return buildJsonObject {
            put("user_id", userId.orEmpty())
            put("device_id", s?.str("device_id").orEmpty())
            put("access_token", s?.str("access_token").orEmpty())
            put("homeserver", homeserver)
            put("early_initialized", s != null)
            put("initialized", s != null && running)
            put("first_sync_done", s?.get("first_sync_done")?.jsonPrimitive?.content == "true")
            put("is_online", running && online)
            put("verified", dev?.verified == true)
            put("is_verified", dev?.verified == true)
            put("cross_signing", recovery != null && dev?.hasRecoveryKey == true)
            put("secret_storage", recovery != null)
            put("key_backup", recovery != null && dev?.verified == true)
            put("has_backed_up_code", recovery?.backedUp == true)
            put("recovery_code_generated_at", recovery?.generatedAt ?: 0L)
            put("secrets", buildJsonObject {
                val crossSigning = recovery != null && dev?.hasRecoveryKey == true
                put("master_key", crossSigning)
                put("self_signing_key", crossSigning)
                put("user_signing_key", crossSigning)
                put("megolm_backup_key", recovery != null && dev?.verified == true)
                put("recovery_code", dev?.recoveryKey != null)
            })
            put("crypto_reset_required", false)
            put("crashed", false)
        }
    }

    private fun pushState() {
        val st = stateJson()
        val text = st.toString()
        synchronized(this) {
            if (text == lastState) return
            lastState = text
        }
        callbacks?.onMatrixState(st.bytes())
    }

    override fun getState(): ByteArray = stateJson().bytes()

    // ---- lifecycle ----

    override fun start() {
        synchronized(lock) {
            if (running) return
            running = true
            syncThread = Thread({ syncLoop() }, "local-sdk-sync").apply { isDaemon = true; start() }
        }
        pushState()
    }

    override fun stop() {
        val t: Thread?
        synchronized(lock) {
            running = false
            t = syncThread
            syncThread = null
            lock.notifyAll()
        }
        if (t != null && t != Thread.currentThread()) t.join(5000)
        pushState()
    }

    override fun ping(): Boolean = running

    override fun networkChanged(reachable: Boolean) {
        online = reachable
        pushState()
        wakeListener()
    }

    override fun resetNetworkConnections() = wakeListener()

    override fun configureRequestRetries(numberOfRetries: Long, intervalMillis: Long) {}

    override fun updateUIAuthToken(token: String?) {
        uiAuthToken = token
    }

    override fun reconfigureFeatures() {}

    override fun setFeatureFlag(flag: String, enabled: Boolean) {
        synchronized(featureFlags) { featureFlags[flag] = enabled }
    }

    override fun getFeatures(): ByteArray = buildJsonArray {
        synchronized(featureFlags) {
            featureFlags.forEach { (k, v) -> add(buildJsonObject { put("key", k); put("defaultValue", v); put("type", "flag") }) }
        }
    }.bytes()

    override fun setAnonymousUserID(id: String?) {}

    override fun setPushAppSandbox(sandbox: Boolean) {}

    override fun oneTimeChatVisibilityMigration() {}

    override fun setChatVisibilityRule(userID: String, visibilityRule: String) {
        val uid = userId()
        val current = server.getAccountData(uid, null, CHAT_VISIBILITY) ?: JsonObject(emptyMap())
        server.setAccountData(uid, null, CHAT_VISIBILITY, JsonObject(current + (userID to JsonPrimitive(visibilityRule))))
    }

    override fun setChatVisibilityRules(subset: String) {
        val rules = json.parseToJsonElement(subset) as? JsonObject ?: throw LocalServerException("M_BAD_JSON", "Rules must be an object")
        val uid = userId()
        val current = server.getAccountData(uid, null, CHAT_VISIBILITY) ?: JsonObject(emptyMap())
        server.setAccountData(uid, null, CHAT_VISIBILITY, JsonObject(current + rules))
    }

    override fun buildInfo(): ByteArray = buildJsonObject {
        put("build_time", Sdk.getBuildTime())
        put("git_commit", Sdk.getGitCommit())
        put("git_branch", Sdk.getGitBranch())
        put("local", true)
    }.bytes()

    override fun debugInfo(): ByteArray = buildJsonObject {
        put("state", stateJson())
        put("running", running)
        put("sync_number", syncNumber.get())
    }.bytes()

    override fun getMemStats(): ByteArray {
        val rt = Runtime.getRuntime()
        return buildJsonObject {
            put("total", rt.totalMemory()); put("free", rt.freeMemory()); put("max", rt.maxMemory())
        }.bytes()
    }

    override fun debugGetEventOrder(roomID: String): ByteArray = server.read {
        with(server) { buildJsonArray { room(roomID).events.forEach { add(buildJsonObject { put("event_id", it.event.str("event_id")); put("order", it.stream) }) } } }
    }.bytes()

    override fun debugResetPushRegExpires() {}

    override fun debugTestSlowFFI(durationMS: Long, cb: Callback?): Handle = call(cb) {
        Thread.sleep(durationMS)
        null
    }

    override fun exportAccountDB(exportRoot: String) {
        val dir = File(exportRoot).also { it.mkdirs() }
        File(dir, "session.json").writeText(session?.toString() ?: "{}")
    }

    override fun decryptFile(path: String?, iv: String?, hash: String?): Long =
        // Files of the local server are stored unencrypted; the size is what there is to read.
        path?.let { File(it).length() } ?: 0L

    override fun prepareFileForClientUpload(path: String?, mimeType: String?, fileName: String?, fileID: String?): FileForClientUploadResult =
        throw UnsupportedOperationException("The local SDK uploads through beginFileUpload and completeFileUpload")

    override fun prepareSendMessage(roomID: String?) {}

    /** The app reached the start of what it holds of the room: the next older page is backfilled (onBackfill). */
    override fun hitEndOfRoom(roomID: String?) {
        workers.execute { runCatching { backfill(roomID.orEmpty()) }.onFailure { log("backfill failed: $it") } }
    }

    /** As hitEndOfRoom, answered once the app took the page: how many events it had, and whether the room's start was reached. */
    override fun hitEndOfRoomWithState(roomID: String?, cb: Callback?): Handle = call(cb) { backfill(roomID.orEmpty()) }

    override fun pumpDecryptionOnce(cb: Callback?): Handle = call(cb) { null }

    override fun syncKeyBackupOnce(cb: Callback?): Handle = call(cb) { null }

    override fun attemptToDecryptEvent(eventID: String?, cb: Callback?): Handle = call(cb) {
        // Nothing on the local server is encrypted, so there is nothing left to decrypt.
        null
    }

    override fun generateTransactionID(userID: String?, deviceID: String?): String =
        "m${System.currentTimeMillis()}.${syncNumber.get()}.${server.newId(6)}"

    // ---- sign in and out ----

    override fun isUsernameAvailable(requestedUsername: String, server_: String?, cb: Callback?): Handle = call(cb) {
        JsonPrimitive(server.isUsernameAvailable(requestedUsername))
    }

    override fun loginWithUsername(server_: String?, requestedUsername: String, password: String, cb: Callback?): Handle = call(cb) {
        val uid = server.checkPassword(requestedUsername, password)
        val device = server.createDevice(uid, null, deviceName)
        firstDevice(uid, device)
        adopt(uid, device)
        loginAnswer(uid, device)
    }

    /** Signs in by email and password; for an email the server doesn't hold, registration comes next. */
    override fun loginWithEmail(email: String, text: String, isSignIn: Boolean, cb: Callback?): Handle = call(cb) {
        val existing = server.accountByEmail(email)
        if (existing == null) {
            if (isSignIn) throw LocalServerException("M_FORBIDDEN", "No account for $email")
            if (text.isEmpty()) throw LocalServerException("M_WEAK_PASSWORD", "A password is required")
            pendingRegistration = email to text
            JsonPrimitive("register")
        } else {
            val uid = server.checkPassword(email, text)
            val device = server.createDevice(uid, null, deviceName)
            adopt(uid, device)
            JsonPrimitive("")
        }
    }

    /** Finishes a registration begun by loginWithEmail: the username and display name. */
    override fun loginStepRegister(username: String, displayName: String?, cb: Callback?): Handle = call(cb) {
        val (email, password) = pendingRegistration ?: throw LocalServerException("M_BAD_STATE", "No registration in progress")
        val uid = server.register(username, password, email, displayName)
        pendingRegistration = null
        val device = server.createDevice(uid, null, deviceName)
        firstDevice(uid, device)
        adopt(uid, device)
        JsonPrimitive("")
    }

    override fun loginStepResponse(response: String?, cb: Callback?): Handle = call(cb) {
        throw LocalServerException("M_BAD_STATE", "No login step waits for a response")
    }

    /** Signs in with a login token that the API server (LocalApiServer) issued for an account of this server. */
    override fun loginWithToken(server_: String?, token: String?, cb: Callback?): Handle = call(cb) {
        val uid = LocalApiServer.redeem(token)?.takeIf { server.account(it) != null }
            ?: throw LocalServerException("M_FORBIDDEN", "The login token was not issued by this server")
        val device = server.createDevice(uid, null, deviceName)
        firstDevice(uid, device)
        adopt(uid, device)
        loginAnswer(uid, device)
    }

    override fun loginWithAccessToken(server_: String?, deviceID: String?, displayName: String?, accessToken: String, cb: Callback?): Handle = call(cb) {
        val (uid, device) = server.deviceByToken(accessToken) ?: throw LocalServerException("M_UNKNOWN_TOKEN", "Unknown access token")
        adopt(uid, device)
        loginAnswer(uid, device)
    }

    override fun loginWithOIDC(server_: String?, issuer: String?, clientID: String?, cb: Callback?): Handle = call(cb) {
        throw LocalServerException("M_UNAVAILABLE", "The identity provider can't be reached")
    }

    override fun loginWithGoogleSSO(server_: String?, token: String?, cb: Callback?): Handle = call(cb) {
        throw LocalServerException("M_UNAVAILABLE", "The identity provider can't be reached")
    }

    override fun linkIdentifierWithOIDC(userID: String?, deviceID: String?, cb: Callback?): Handle = call(cb) {
        throw LocalServerException("M_UNAVAILABLE", "The identity provider can't be reached")
    }

    override fun unlinkIdentifier(userID: String?, deviceID: String?, cb: Callback?): Handle = call(cb) {
        throw LocalServerException("M_NOT_FOUND", "No identifier is linked")
    }

    override fun getIdentifiers(cb: Callback?): Handle = call(cb) {
        val acc = server.account(userId()) ?: throw LocalServerException("M_FORBIDDEN", "Unknown user")
        buildJsonArray { acc.email?.let { add(buildJsonObject { put("medium", "email"); put("address", it) }) } }
    }

    override fun transferSessionFromCloud(text: String?, data: String?, cb: Callback?): Handle = call(cb) {
        throw LocalServerException("M_UNAVAILABLE", "There is no cloud session to transfer")
    }

    /** A user's first device has nothing to be verified against: it is trusted as it is. */
    private fun firstDevice(userId: String, device: LocalDevice) {
        server.change {
            val acc = accounts[userId] ?: return@change
            if (acc.recovery == null && acc.devices.size == 1) acc.devices[device.deviceId]?.verified = true
        }
    }

    private fun loginAnswer(userId: String, device: LocalDevice) = buildJsonObject {
        put("user_id", userId)
        put("device_id", device.deviceId)
        put("access_token", device.accessToken)
        put("home_server", server.serverName)
    }

    override fun logout(cb: Callback?): Handle = call(cb) {
        val uid = userId()
        server.deleteDevice(uid, deviceId())
        session = null
        saveSession()
        pushState()
        null
    }

    override fun logoutOtherSessions(cb: Callback?): Handle = call(cb) {
        val uid = userId()
        val me = deviceId()
        server.change { accounts[uid]?.devices?.keys?.removeAll { it != me } }
        null
    }

    override fun logoutSession(deviceIdToRemove: String, cb: Callback?): Handle = call(cb) {
        val uid = userId()
        if (server.device(uid, deviceIdToRemove) == null) throw LocalServerException("M_NOT_FOUND", "Unknown session $deviceIdToRemove")
        server.deleteDevice(uid, deviceIdToRemove)
        if (deviceIdToRemove == deviceId()) {
            session = null
            saveSession()
            pushState()
        }
        null
    }

    private fun devicesJson(): JsonArray {
        val uid = userId()
        val me = deviceId()
        val acc = server.account(uid) ?: throw LocalServerException("M_FORBIDDEN", "Unknown user")
        return buildJsonArray {
            acc.devices.values.forEach { d ->
                add(buildJsonObject {
                    put("device_id", d.deviceId)
                    put("display_name", d.displayName)
                    put("last_seen_ts", d.lastSeenTs)
                    put("current", d.deviceId == me)
                    put("trust", if (d.verified) "cross-signed-verified" else "unverified")
                })
            }
        }
    }

    override fun getDevicesWithMetadata(cb: Callback?): Handle = call(cb) { devicesJson() }

    override fun getSessions(cb: Callback?): Handle = call(cb) { devicesJson() }

    // ---- profile ----

    override fun getProfile(userID: String, cb: Callback?): Handle = call(cb) {
        val acc = server.account(userID) ?: throw LocalServerException("M_NOT_FOUND", "Unknown user $userID")
        JsonObject(server.read { acc.profile.toMap() })
    }

    override fun getProfileField(userID: String, fieldKey: String, cb: Callback?): Handle = call(cb) {
        val acc = server.account(userID) ?: throw LocalServerException("M_NOT_FOUND", "Unknown user $userID")
        val v = server.read { acc.profile[fieldKey] } ?: throw LocalServerException("M_NOT_FOUND", "No $fieldKey for $userID")
        buildJsonObject { put(fieldKey, v) }
    }

    override fun setDisplayName(name: String, cb: Callback?): Handle = call(cb) {
        server.setProfile(userId(), "displayname", JsonPrimitive(name))
        null
    }

    override fun setProfileField(key: String, value: ByteArray?, cb: Callback?): Handle = call(cb) {
        server.setProfile(userId(), key, bytesToElement(value))
        null
    }

    override fun deleteProfileField(key: String, cb: Callback?): Handle = call(cb) {
        server.setProfile(userId(), key, null)
        null
    }

    /** Sets the avatar from an mxc URI or from a local file, which is uploaded first. */
    override fun setAvatar(contentType: String?, pathOrMxc: String, cb: Callback?): Handle = call(cb) {
        val uid = userId()
        val mxc = if (pathOrMxc.startsWith("mxc://")) pathOrMxc else {
            server.reserveMedia(uid).also { server.storeMedia(uid, it, File(pathOrMxc), contentType, null) { _, _ -> } }
        }
        server.setProfile(uid, "avatar_url", JsonPrimitive(mxc))
        JsonPrimitive(mxc)
    }

    override fun searchUserDirectory(query: String, cb: Callback?): Handle = call(cb) {
        val q = query.lowercase()
        val results = server.read {
            accounts.values.filter { acc ->
                acc.userId.lowercase().contains(q) ||
                    (acc.profile["displayname"] as? JsonPrimitive)?.content?.lowercase()?.contains(q) == true
            }.map { acc ->
                buildJsonObject {
                    put("user_id", acc.userId)
                    acc.profile["displayname"]?.let { put("display_name", it) }
                    acc.profile["avatar_url"]?.let { put("avatar_url", it) }
                }
            }
        }
        buildJsonObject { put("results", JsonArray(results)); put("limited", false) }
    }

    // ---- rooms, membership ----

    override fun createRoom(roomRequest: ByteArray?, cb: Callback?): Handle = call(cb) {
        JsonPrimitive(server.createRoom(userId(), bytesToObject(roomRequest)))
    }

    override fun joinRoom(room: String, viaServer: String?, cb: Callback?): Handle = call(cb) {
        buildJsonObject { put("room_id", server.join(userId(), room)) }
    }

    override fun joinRoomByID(room: String, cb: Callback?): Handle = call(cb) {
        buildJsonObject { put("room_id", server.join(userId(), room)) }
    }

    override fun leaveRoom(room: String, cb: Callback?): Handle = call(cb) {
        server.leave(userId(), room, forget = false)
        null
    }

    override fun deleteRoom(room: String, delete: Boolean, cb: Callback?): Handle = call(cb) {
        server.leave(userId(), room, forget = delete)
        null
    }

    override fun getJoinedRoomIDs(cb: Callback?): Handle = call(cb) {
        val uid = userId()
        server.read { with(server) { JsonArray(rooms.values.filter { it.membership(uid) == "join" }.map { JsonPrimitive(it.roomId) }) } }
    }

    override fun getRoomSummary(room: String, server_: String?, cb: Callback?): Handle = call(cb) {
        val uid = userId()
        val roomId = server.resolveRoom(room)
        server.read {
            with(server) {
                val r = room(roomId)
                buildJsonObject {
                    put("room_id", roomId)
                    r.stateEvent("m.room.name", "")?.obj("content")?.str("name")?.let { put("name", it) }
                    r.stateEvent("m.room.topic", "")?.obj("content")?.str("topic")?.let { put("topic", it) }
                    r.stateEvent("m.room.avatar", "")?.obj("content")?.str("url")?.let { put("avatar_url", it) }
                    r.stateEvent("m.room.canonical_alias", "")?.obj("content")?.str("alias")?.let { put("canonical_alias", it) }
                    r.stateEvent("m.room.join_rules", "")?.obj("content")?.str("join_rule")?.let { put("join_rule", it) }
                    r.stateEvent("m.room.create", "")?.obj("content")?.str("type")?.let { put("room_type", it) }
                    put("num_joined_members", r.members().size)
                    r.membership(uid)?.let { put("membership", it) }
                }
            }
        }
    }

    override fun localOpenManagementRoom(userID: String?, cb: Callback?): Handle = call(cb) {
        throw LocalServerException("M_NOT_FOUND", "This server has no management room")
    }

    // ---- events ----

    override fun sendEvent(event: ByteArray?, txnID: String?, cb: Callback?): Handle = call(cb) {
        val ev = server.send(userId(), bytesToObject(event), txnID)
        // As the server acts on the app's delete-chat event: the chat goes for the user (left and forgotten).
        if (ev.str("type") == "com.fenlavel.delete_chat") server.leave(userId(), bytesToObject(event).str("room_id")!!, forget = true)
        buildJsonObject { put("event_id", ev.str("event_id")) }
    }

    override fun sendStateEvent(stateEvent: ByteArray?, cb: Callback?): Handle = call(cb) {
        val ev = bytesToObject(stateEvent)
        val withKey = if (ev.containsKey("state_key")) ev else JsonObject(ev + ("state_key" to JsonPrimitive("")))
        buildJsonObject { put("event_id", server.send(userId(), withKey, null).str("event_id")) }
    }

    override fun putStateEventToMatrixDirectly(msg: ByteArray?, cb: Callback?): Handle = sendStateEvent(msg, cb)

    override fun sendEventWithDelay(event: ByteArray?, txnID: String?, ms: Long, cb: Callback?): Handle = call(cb) {
        val uid = userId()
        val ev = bytesToObject(event)
        val delayId = "d" + server.newId(12)
        val record = buildJsonObject {
            put("delay_id", delayId)
            put("room_id", ev.str("room_id"))
            put("type", ev.str("type"))
            put("content", ev.obj("content") ?: JsonObject(emptyMap()))
            put("delay", ms)
            put("running_since", System.currentTimeMillis())
            txnID?.let { put("txn_id", it) }
        }
        server.change { (accounts[uid] ?: throw LocalServerException("M_FORBIDDEN", "Unknown user")).delayed[delayId] = record }
        scheduleDelayed(uid, delayId, ms)
        buildJsonObject { put("delay_id", delayId) }
    }

    private fun scheduleDelayed(uid: String, delayId: String, ms: Long) {
        delayTimer.schedule(Runnable {
            val record = server.read { accounts[uid]?.delayed?.get(delayId) } ?: return@Runnable
            val since = record["running_since"]?.jsonPrimitive?.content?.toLongOrNull() ?: 0
            val delay = record["delay"]?.jsonPrimitive?.content?.toLongOrNull() ?: 0
            if (since + delay <= System.currentTimeMillis()) sendDelayed(uid, delayId)
        }, ms, TimeUnit.MILLISECONDS)
    }

    private fun sendDelayed(uid: String, delayId: String) {
        val record = server.change { accounts[uid]?.delayed?.remove(delayId) } ?: return
        runCatching { server.send(uid, record, record.str("txn_id")) }.onFailure { log("delayed event $delayId failed: $it") }
    }

    override fun getDelayedEvents(roomID: String?, cb: Callback?): Handle = call(cb) {
        val uid = userId()
        val list = server.read { accounts[uid]?.delayed?.values?.filter { roomID.isNullOrEmpty() || it.str("room_id") == roomID }.orEmpty() }
        buildJsonObject { put("delayed_events", JsonArray(list)) }
    }

    override fun updateDelayedEvent(delayID: String, action: String, cb: Callback?): Handle = call(cb) {
        val uid = userId()
        val record = server.read { accounts[uid]?.delayed?.get(delayID) } ?: throw LocalServerException("M_NOT_FOUND", "Unknown delayed event $delayID")
        when (action) {
            "cancel" -> server.change { accounts[uid]?.delayed?.remove(delayID) }
            "send" -> sendDelayed(uid, delayID)
            "restart" -> {
                server.change { accounts[uid]?.delayed?.set(delayID, JsonObject(record + ("running_since" to JsonPrimitive(System.currentTimeMillis())))) }
                scheduleDelayed(uid, delayID, record["delay"]?.jsonPrimitive?.content?.toLongOrNull() ?: 0)
            }
            else -> throw LocalServerException("M_INVALID_PARAM", "Unknown action $action")
        }
        null
    }

    private fun requireMember(uid: String, roomId: String): LocalRoom = server.read {
        with(server) {
            val r = room(roomId)
            if (r.membership(uid) == null) throw LocalServerException("M_FORBIDDEN", "$uid is not in $roomId")
            r
        }
    }

    private fun visible(ev: JsonObject, uid: String): JsonObject {
        val unsigned = ev.obj("unsigned") ?: return ev
        if (ev.str("sender") == uid || unsigned["transaction_id"] == null) return ev
        return JsonObject(ev + ("unsigned" to JsonObject(unsigned - "transaction_id")))
    }

    override fun fetchEvent(room: String, eventID: String, cb: Callback?): Handle = call(cb) {
        val uid = userId()
        val r = requireMember(uid, room)
        server.read { with(server) { r.eventById(eventID) } }?.let { visible(it, uid) }
            ?: throw LocalServerException("M_NOT_FOUND", "Unknown event $eventID")
    }

    /** A page of the timeline: backwards (newest first) before [from], or forwards after it. */
    override fun fetchMessages(roomID: String, paginationToken: String?, direction: String?, refetch: Boolean, batchCount: Long, cb: Callback?): Handle = call(cb) {
        val uid = userId()
        val r = requireMember(uid, roomID)
        val backwards = refetch
        val from = paginationToken?.removePrefix("s")?.toLongOrNull()
        val to = direction?.removePrefix("s")?.toLongOrNull()
        val limit = if (batchCount <= 0) 20 else batchCount.toInt()
        server.read {
            val all = r.events.toList()
            val page = if (backwards) {
                all.filter { (from == null || it.stream < from) && (to == null || it.stream > to) }.takeLast(limit).reversed()
            } else {
                all.filter { (from == null || it.stream > from) && (to == null || it.stream <= to) }.take(limit)
            }
            val more = if (backwards) all.any { page.isNotEmpty() && it.stream < page.last().stream }
            else all.any { page.isNotEmpty() && it.stream > page.last().stream }
            buildJsonObject {
                put("start", paginationToken ?: "s${if (backwards) server.read { nextStream } else 0}")
                if (more && page.isNotEmpty()) put("end", "s${page.last().stream}") else put("end", JsonNull)
                put("chunk", JsonArray(page.map { visible(it.event, uid) }))
                put("state", JsonArray(emptyList()))
            }
        }
    }

    override fun fetchEventContext(room: String, eventID: String, surroundingEventCount: Long, cb: Callback?): Handle = call(cb) {
        val uid = userId()
        val r = requireMember(uid, room)
        server.read {
            with(server) {
                val idx = r.events.indexOfFirst { it.event.str("event_id") == eventID }
                if (idx < 0) throw LocalServerException("M_NOT_FOUND", "Unknown event $eventID")
                val half = (surroundingEventCount / 2).toInt().coerceAtLeast(1)
                val before = r.events.subList((idx - half).coerceAtLeast(0), idx).reversed()
                val after = r.events.subList(idx + 1, (idx + 1 + half).coerceAtMost(r.events.size))
                buildJsonObject {
                    put("event", visible(r.events[idx].event, uid))
                    put("events_before", JsonArray(before.map { visible(it.event, uid) }))
                    put("events_after", JsonArray(after.map { visible(it.event, uid) }))
                    put("start", "s${(before.lastOrNull() ?: r.events[idx]).stream}")
                    put("end", "s${(after.lastOrNull() ?: r.events[idx]).stream}")
                    put("state", JsonArray(r.stateEvents()))
                }
            }
        }
    }

    /** The newest event relating to [eventID] with [relType] (and of [eventType], when one is given). */
    override fun fetchLatestRelation(room: String, eventID: String, eventType: String?, relType: String?, cb: Callback?): Handle = call(cb) {
        val uid = userId()
        val r = requireMember(uid, room)
        server.read {
            r.events.lastOrNull { se ->
                val rel = se.event.obj("content")?.obj("m.relates_to")
                rel?.str("event_id") == eventID && (relType.isNullOrEmpty() || rel.str("rel_type") == relType) &&
                    (eventType.isNullOrEmpty() || se.event.str("type") == eventType)
            }?.event
        }?.let { visible(it, uid) } ?: JsonNull
    }

    override fun fetchRoomState(room: String, cb: Callback?): Handle = call(cb) {
        val r = requireMember(userId(), room)
        server.read {
            with(server) {
                val byType = linkedMapOf<String, MutableMap<String, JsonElement>>()
                r.stateEvents().forEach { ev -> byType.getOrPut(ev.str("type")!!) { linkedMapOf() }[ev.str("state_key").orEmpty()] = ev }
                JsonObject(byType.mapValues { JsonObject(it.value) })
            }
        }
    }

    override fun fetchRoomStateEvent(room: String, eventType: String, stateKey: String?, cb: Callback?): Handle = call(cb) {
        val r = requireMember(userId(), room)
        server.read { with(server) { r.stateEvent(eventType, stateKey.orEmpty()) } }
            ?: throw LocalServerException("M_NOT_FOUND", "No $eventType state in $room")
    }

    override fun fetchDataForRageshake(room: String?, eventID: String?, includeState: Boolean, cb: Callback?): Handle = call(cb) {
        buildJsonObject {
            put("state", JsonObject(stateJson() - "access_token"))
            if (!room.isNullOrEmpty()) {
                val r = requireMember(userId(), room)
                server.read {
                    with(server) {
                        put("room_id", room)
                        put("event_order", JsonArray(r.events.takeLast(50).map { JsonPrimitive("${it.stream} ${it.event.str("event_id")} ${it.event.str("type")}") }))
                        if (!eventID.isNullOrEmpty()) r.eventById(eventID)?.let { ev -> put("event", JsonObject(ev - "content")) }
                        if (includeState) put("room_state", JsonArray(r.stateEvents().map { JsonObject(it - "content") }))
                    }
                }
            }
        }
    }

    // ---- receipts, read markers, typing ----

    override fun sendReadReceipt(room: String, eventID: String, cb: Callback?): Handle = call(cb) {
        server.setReceipt(userId(), room, eventID)
        null
    }

    override fun setFullyReadMarker(room: String, eventID: String, hidden: Boolean, cb: Callback?): Handle = call(cb) {
        val uid = userId()
        server.setAccountData(uid, room, "m.fully_read", buildJsonObject { put("event_id", eventID) })
        if (!hidden) server.setReceipt(uid, room, eventID)
        null
    }

    override fun markRead(roomID: String, cb: Callback?): Handle = call(cb) {
        val uid = userId()
        val last = server.read { with(server) { room(roomID).events.lastOrNull()?.event?.str("event_id") } }
        if (last != null) {
            server.setReceipt(uid, roomID, last)
            server.setAccountData(uid, roomID, "m.fully_read", buildJsonObject { put("event_id", last) })
        }
        server.setAccountData(uid, roomID, "m.marked_unread", buildJsonObject { put("unread", false) })
        null
    }

    override fun markUnread(roomID: String, cb: Callback?): Handle = call(cb) {
        server.setAccountData(userId(), roomID, "m.marked_unread", buildJsonObject { put("unread", true) })
        null
    }

    override fun userTyping(roomID: String, typing: Boolean, timeout: Long, cb: Callback?): Handle = call(cb) {
        requireMember(userId(), roomID)
        server.setTyping(userId(), roomID, typing, timeout)
        null
    }

    override fun viewingChat(roomID: String?, cb: Callback?): Handle = call(cb) {
        viewingRoom = roomID?.takeIf { it.isNotEmpty() }
        null
    }

    override fun acceptMessageRequest(roomID: String, cb: Callback?): Handle = call(cb) {
        server.setAccountData(userId(), roomID, "com.fenlavel.accept_message_request", buildJsonObject { put("accepted", true) })
        null
    }

    // ---- account data, tags, archive, mute, reminders ----

    override fun setAccountData(eventType: String, content: ByteArray?, cb: Callback?): Handle = call(cb) {
        server.setAccountData(userId(), null, eventType, bytesToObject(content))
        null
    }

    override fun getAccountData(eventType: String, cb: Callback?): Handle = call(cb) {
        server.getAccountData(userId(), null, eventType) ?: throw LocalServerException("M_NOT_FOUND", "No $eventType account data")
    }

    override fun setRoomAccountData(roomID: String, eventType: String, content: ByteArray?, cb: Callback?): Handle = call(cb) {
        server.setAccountData(userId(), roomID, eventType, bytesToObject(content))
        null
    }

    override fun getRoomAccountData(roomID: String, eventType: String, cb: Callback?): Handle = call(cb) {
        server.getAccountData(userId(), roomID, eventType) ?: throw LocalServerException("M_NOT_FOUND", "No $eventType account data in $roomID")
    }

    override fun addRoomTag(roomID: String, tag: String, order: Double, cb: Callback?): Handle = call(cb) {
        val uid = userId()
        val tags = server.getAccountData(uid, roomID, "m.tag")?.obj("tags") ?: JsonObject(emptyMap())
        val updated = JsonObject(tags + (tag to buildJsonObject { put("order", order) }))
        server.setAccountData(uid, roomID, "m.tag", buildJsonObject { put("tags", updated) })
        null
    }

    override fun deleteRoomTag(roomID: String, tag: String, cb: Callback?): Handle = call(cb) {
        val uid = userId()
        val tags = server.getAccountData(uid, roomID, "m.tag")?.obj("tags") ?: JsonObject(emptyMap())
        server.setAccountData(uid, roomID, "m.tag", buildJsonObject { put("tags", JsonObject(tags - tag)) })
        null
    }

    override fun archiveWithoutStreamOrder(roomID: String, serviceName: String?, cb: Callback?): Handle = call(cb) {
        archive(roomID, null)
        null
    }

    override fun archiveWithStreamOrder(roomID: String, serviceName: String?, streamOrder: Long, cb: Callback?): Handle = call(cb) {
        archive(roomID, streamOrder)
        null
    }

    private fun archive(roomID: String, order: Long?) {
        val now = System.currentTimeMillis()
        server.setAccountData(userId(), roomID, "com.fenlavel.inbox.done", buildJsonObject {
            put("at_ts", now)
            put("updated_ts", now)
            if (order != null) put("at_order", order)
        })
    }

    override fun muteRoom(roomID: String, cb: Callback?): Handle = call(cb) {
        setRoomPushRule(roomID, mute = true)
        null
    }

    override fun unmuteRoom(roomID: String, cb: Callback?): Handle = call(cb) {
        setRoomPushRule(roomID, mute = false)
        null
    }

    /** Muting is a room push rule that doesn't notify, kept in m.push_rules as Matrix does. */
    private fun setRoomPushRule(roomID: String, mute: Boolean) {
        val uid = userId()
        val rules = server.getAccountData(uid, null, "m.push_rules") ?: JsonObject(emptyMap())
        val global = rules.obj("global") ?: JsonObject(emptyMap())
        val room = (global["room"] as? JsonArray).orEmpty().filter { it.jsonObject.str("rule_id") != roomID }
        val newRoom = if (mute) room + buildJsonObject {
            put("rule_id", roomID); put("default", false); put("enabled", true); put("actions", JsonArray(emptyList()))
        } else room
        server.setAccountData(uid, null, "m.push_rules", JsonObject(rules + ("global" to JsonObject(global + ("room" to JsonArray(newRoom))))))
    }

    override fun setReminder(roomID: String, remindAtMs: Long, remindAtClient: String?, dismissOnIncomingMessage: Boolean, cb: Callback?): Handle = call(cb) {
        server.setAccountData(userId(), roomID, "com.fenlavel.chats.reminder", buildJsonObject {
            put("remind_at_ms", remindAtMs)
            put("remind_at_client", remindAtClient)
            put("dismiss_on_incoming_message", dismissOnIncomingMessage)
        })
        null
    }

    // ---- pushers and pushes ----

    private fun setPusher(kind: String, appId: String, pushKey: String, gateway: String, extra: JsonObject?) {
        val uid = userId()
        server.change {
            val acc = accounts[uid] ?: throw LocalServerException("M_FORBIDDEN", "Unknown user")
            acc.pushers.removeAll { it.str("pushkey") == pushKey && it.str("app_id") == appId }
            acc.pushers.add(buildJsonObject {
                put("kind", kind); put("app_id", appId); put("pushkey", pushKey)
                put("data", buildJsonObject { put("url", gateway); extra?.forEach { (k, v) -> put(k, v) } })
            })
        }
    }

    override fun enablePusher(appId: String, pushKey: String, gateway: String, cb: Callback?): Handle = call(cb) {
        setPusher("http", appId, pushKey, gateway, null)
        null
    }

    override fun enableContentPusher(appId: String, pushKey: String, gateway: String, e2e: Boolean, newIsUnread: Boolean, cb: Callback?): Handle = call(cb) {
        setPusher("content", appId, pushKey, gateway, buildJsonObject { put("e2e", e2e); put("new_is_unread", newIsUnread) })
        null
    }

    override fun disablePusher(appId: String, pushKey: String, gateway: String?, cb: Callback?): Handle = call(cb) {
        val uid = userId()
        server.change { accounts[uid]?.pushers?.removeAll { it.str("pushkey") == pushKey && it.str("app_id") == appId } }
        null
    }

    override fun disableAllContentPushers(cb: Callback?): Handle = call(cb) {
        val uid = userId()
        server.change { accounts[uid]?.pushers?.removeAll { it.str("kind") == "content" } }
        null
    }

    /** A push names a room and event; the answer is that event, and the sync is woken to catch up. */
    override fun handlePush(pushData: ByteArray?, cb: Callback?): Handle = call(cb) {
        val push = bytesToObject(pushData)
        val roomId = push.str("room_id") ?: throw LocalServerException("M_BAD_JSON", "The push names no room")
        val eventId = push.str("event_id") ?: throw LocalServerException("M_BAD_JSON", "The push names no event")
        val uid = userId()
        val r = requireMember(uid, roomId)
        wakeListener()
        server.read { with(server) { r.eventById(eventId) } }?.let { visible(it, uid) } ?: JsonNull
    }

    /**
     * A push's catch-up, as the native SDK syncs for a push in the background: one sync now, whether
     * the SDK is started or not, answered once the app has processed it (within a minute); offline
     * there is nothing to catch up with. The push's data plays no part: the sync brings every room.
     */
    override fun handlePushWithCatchup(pushData: ByteArray?, cb: Callback?): Handle = call(cb) {
        val uid = userId()
        val me = deviceId()
        if (!online) throw LocalServerException("M_UNKNOWN", "No network to catch up with")
        val until = System.currentTimeMillis() + 60_000
        syncPass(uid, me) { System.currentTimeMillis() < until } ?: throw LocalServerException("M_UNKNOWN", "The app did not take the push's sync")
        null
    }

    // ---- media ----

    override fun beginFileUpload(content: String?, isFile: Boolean, cb: Callback?): Handle = call(cb) {
        JsonPrimitive(server.reserveMedia(userId()))
    }

    override fun completeFileUpload(uploadID: String, content: String, fileName: String?, mimeType: String?, transferUpdateReceiver: TransferUpdateCallback?, cb: Callback?): Handle = call(cb) {
        val uid = userId()
        server.storeMedia(uid, uploadID, File(content), mimeType, fileName) { done, total -> transferUpdateReceiver?.update(done, total) }
        val size = File(content).length()
        buildJsonObject {
            put("content_uri", uploadID)
            put("info", buildJsonObject { put("size", size); mimeType?.let { put("mimetype", it) } })
        }
    }

    /** The binding's order: the media's mxc path, its encrypted-file JSON (the local server keeps media plain), the target file. */
    override fun download(path: String?, fd: String, destination: String, transferUpdateReceiver: TransferUpdateCallback?, cb: Callback?): Handle = call(cb) {
        userId()
        server.fetchMedia(path.orEmpty(), File(destination)) { done, total -> transferUpdateReceiver?.update(done, total) }
        null
    }

    override fun getLinkPreview(url: String?, text: String?, cb: Callback?): Handle = call(cb) {
        throw LocalServerException("M_UNAVAILABLE", "Link previews need the network")
    }

    // ---- recovery key and verification ----

    override fun getRecoveryCode(): String {
        val s = session ?: return ""
        return server.device(s.str("user_id").orEmpty(), s.str("device_id").orEmpty())?.recoveryKey.orEmpty()
    }

    /** Makes a new recovery key and reports it; confirmResetCrossSigning commits it. */
    override fun beginResetCrossSigning(password: String?): String {
        userId()
        val txn = "r" + server.newId(10)
        val code = LocalKeys.encodeRecoveryKey(server.randomBytes(32))
        pendingRecovery = txn to code
        callbacks?.recoveryCodeGenerated(code, txn)
        return txn
    }

    override fun confirmResetCrossSigning(transactionID: String?, cb: Callback?): Handle = call(cb) {
        val (txn, code) = pendingRecovery ?: throw LocalServerException("M_BAD_STATE", "No recovery key waits for confirmation")
        if (!transactionID.isNullOrEmpty() && transactionID != txn) throw LocalServerException("M_BAD_STATE", "Unknown reset $transactionID")
        commitRecoveryKey(code)
        pendingRecovery = null
        pushState()
        null
    }

    /** Replaces the account's recovery key: this device holds the new one, the others must verify again. */
    private fun commitRecoveryKey(code: String) {
        val uid = userId()
        val me = deviceId()
        val key = LocalKeys.decodeRecoveryKey(code) ?: throw LocalServerException("M_INVALID_PARAM", "Malformed recovery key")
        server.change {
            val acc = accounts[uid] ?: throw LocalServerException("M_FORBIDDEN", "Unknown user")
            acc.recovery = LocalRecovery(LocalKeys.sha256Hex(key), System.currentTimeMillis())
            acc.devices.values.forEach { d ->
                val mine = d.deviceId == me
                d.verified = mine
                d.hasRecoveryKey = mine
                d.recoveryKey = if (mine) code else null
            }
        }
    }

    override fun resetCrypto(cb: Callback?): Handle = call(cb) {
        val txn = beginResetCrossSigning(uiAuthToken)
        commitRecoveryKey(pendingRecovery!!.second)
        pendingRecovery = null
        pushState()
        JsonPrimitive(txn)
    }

    override fun verifyWithRecoveryCode(recoveryCode: String, cb: Callback?): Handle = call(cb) {
        val uid = userId()
        val key = LocalKeys.decodeRecoveryKey(recoveryCode) ?: throw LocalServerException("M_INVALID_PARAM", "That is not a recovery key")
        val recovery = server.account(uid)?.recovery ?: throw LocalServerException("M_NOT_FOUND", "The account has no recovery key")
        if (LocalKeys.sha256Hex(key) != recovery.keyHash) throw LocalServerException("M_FORBIDDEN", "Incorrect recovery key")
        trustThisDevice(recoveryCode)
        null
    }

    private fun trustThisDevice(code: String?) {
        val uid = userId()
        val me = deviceId()
        server.change {
            accounts[uid]?.devices?.get(me)?.let { d ->
                d.verified = true
                if (code != null) { d.hasRecoveryKey = true; d.recoveryKey = code }
            }
        }
        pushState()
    }

    override fun verifyWithKeys(userID: String?, deviceID: String?, key: String?, verificationData: String?, cb: Callback?): Handle = call(cb) {
        throw LocalServerException("M_UNRECOGNIZED", "Importing raw cross-signing keys is not supported; use the recovery key")
    }

    override fun markRecoveryCodeBackedUp(cb: Callback?): Handle = call(cb) {
        val uid = userId()
        server.change { (accounts[uid]?.recovery ?: throw LocalServerException("M_NOT_FOUND", "No recovery key")).backedUp = true }
        pushState()
        null
    }

    /** Asks the user's other devices to verify this one; the answer is the transaction id. */
    override fun startVerification(target: String?, cb: Callback?): Handle = call(cb) {
        val uid = userId()
        val me = deviceId()
        val txn = "v" + server.newId(12)
        synchronized(server) { server.verifications[txn] = LocalVerification(txn, uid, me, server.randomBytes(32)) }
        server.sendToDevice(uid, null, buildJsonObject {
            put("type", "m.key.verification.request"); put("transaction_id", txn); put("from_device", me)
        })
        JsonPrimitive(txn)
    }

    private fun verification(txn: String): LocalVerification =
        synchronized(server) { server.verifications[txn] } ?: throw LocalServerException("M_NOT_FOUND", "Unknown verification $txn")

    private fun relay(v: LocalVerification, type: String, extra: JsonObject = JsonObject(emptyMap())) {
        listOfNotNull(v.fromDevice, v.toDevice).distinct().forEach { dev ->
            server.sendToDevice(v.userId, dev, JsonObject(extra + mapOf("type" to JsonPrimitive(type), "transaction_id" to JsonPrimitive(v.txnId))))
        }
    }

    override fun acceptVerification(transactionID: String, cb: Callback?): Handle = call(cb) {
        val v = verification(transactionID)
        val me = deviceId()
        synchronized(server) {
            if (v.state != "requested") throw LocalServerException("M_BAD_STATE", "The verification is ${v.state}")
            if (v.fromDevice == me) throw LocalServerException("M_BAD_STATE", "A device can't accept its own request")
            v.toDevice = me
            v.state = "ready"
        }
        relay(v, "m.key.verification.ready")
        null
    }

    override fun startSAS(transactionID: String, cb: Callback?): Handle = call(cb) {
        val v = verification(transactionID)
        synchronized(server) {
            if (v.state != "ready") throw LocalServerException("M_BAD_STATE", "The verification is ${v.state}")
            v.state = "sas"
        }
        relay(v, "m.key.verification.key")
        null
    }

    override fun confirmSAS(transactionID: String, cb: Callback?): Handle = call(cb) {
        val v = verification(transactionID)
        val me = deviceId()
        val done = synchronized(server) {
            if (v.state != "sas") throw LocalServerException("M_BAD_STATE", "The verification is ${v.state}")
            v.confirmed.add(me)
            v.toDevice != null && v.confirmed.containsAll(listOf(v.fromDevice, v.toDevice!!))
        }
        if (done) finishVerification(v)
        null
    }

    override fun handleScannedQRData(qrData: ByteArray?, cb: Callback?): Handle = call(cb) {
        val (txn, secret) = qrData?.let { LocalKeys.parseQrData(it) } ?: throw LocalServerException("M_INVALID_PARAM", "Not a verification code")
        val v = verification(txn)
        if (!v.secret.contentEquals(secret)) throw LocalServerException("M_FORBIDDEN", "The code doesn't match the verification")
        synchronized(server) {
            if (v.state != "ready") throw LocalServerException("M_BAD_STATE", "The verification is ${v.state}")
            v.state = "qr_scanned"
            v.qrScannedBy = deviceId()
        }
        relay(v, "m.key.verification.qr_scanned")
        null
    }

    override fun confirmQRCodeScanned(transactionID: String, cb: Callback?): Handle = call(cb) {
        val v = verification(transactionID)
        synchronized(server) {
            if (v.state != "qr_scanned" || v.qrScannedBy == deviceId()) throw LocalServerException("M_BAD_STATE", "No scan to confirm")
        }
        finishVerification(v)
        null
    }

    /** The unverified side becomes verified and receives the recovery key from the verified one. */
    private fun finishVerification(v: LocalVerification) {
        synchronized(server) { v.state = "done" }
        server.change {
            val acc = accounts[v.userId] ?: return@change
            val devices = listOfNotNull(acc.devices[v.fromDevice], v.toDevice?.let { acc.devices[it] })
            val trusted = devices.firstOrNull { it.verified }
            devices.forEach { d ->
                if (trusted != null) {
                    d.verified = true
                    if (!d.hasRecoveryKey && trusted.hasRecoveryKey) { d.hasRecoveryKey = true; d.recoveryKey = trusted.recoveryKey }
                }
            }
        }
        relay(v, "m.key.verification.done")
    }

    override fun cancelVerification(transactionID: String, code: String?, reason: String?, cb: Callback?): Handle = call(cb) {
        val v = verification(transactionID)
        synchronized(server) { v.state = "cancelled" }
        relay(v, "m.key.verification.cancel", buildJsonObject { put("code", code.orEmpty()); put("reason", reason.orEmpty()); put("by", deviceId()) })
        null
    }

    override fun dismissVerification(transactionID: String, cb: Callback?): Handle = call(cb) {
        synchronized(server) { server.verifications.remove(transactionID) }
        null
    }

    /** Runs on the sync thread: turns the verification messages for this device into callbacks; true when one was Done. */
    private fun handleToDevice(uid: String, me: String): Boolean {
        var done = false
        for (msg in server.takeToDevice(uid, me)) {
            val txn = msg.str("transaction_id") ?: continue
            val v = synchronized(server) { server.verifications[txn] } ?: continue
            val other = if (me == v.fromDevice) v.toDevice.orEmpty() else v.fromDevice
            val cbs = callbacks ?: continue
            when (msg.str("type")) {
                "m.key.verification.request" -> if (msg.str("from_device") != me) cbs.verificationRequested(txn, uid, v.fromDevice)
                "m.key.verification.ready" -> {
                    // The requesting (new) device shows a code for the verified one to scan.
                    val qr = if (me == v.fromDevice) LocalKeys.qrData(0x02, txn, v.secret) else null
                    cbs.verificationReady(txn, other, true, qr != null, qr)
                }
                "m.key.verification.key" -> {
                    val (emoji, decimals) = LocalKeys.sas(v.secret + v.txnId.toByteArray())
                    cbs.showSAS(txn, emoji.joinToString(""), decimals.joinToString("-"))
                }
                "m.key.verification.qr_scanned" -> if (v.qrScannedBy != me) cbs.qrCodeScanned(txn)
                "m.key.verification.done" -> { cbs.verificationDone(txn); done = true }
                "m.key.verification.cancel" -> cbs.verificationCancelled(txn, msg.str("code").orEmpty(), msg.str("reason").orEmpty())
            }
        }
        return done
    }

    // ---- bridges: the server hosts one, the dummy network ----

    private fun requireBridge(bridge: String) {
        if (!useBridges || bridge != DUMMY_BRIDGE) throw LocalServerException("M_NOT_FOUND", "Unknown bridge $bridge")
    }

    override fun getBridges(): ByteArray = buildJsonArray {
        if (useBridges) add(buildJsonObject {
            put("bridge_id", DUMMY_BRIDGE)
            put("display_name", "Dummy network")
            put("network_url", JsonNull)
            put("network_icon_url", JsonNull)
            put("network_id", "dummy")
            put("beeper_bridge_type", DUMMY_BRIDGE)
        })
    }.bytes()

    override fun startBridge(bridge: String): SDKReturnBytes = try {
        requireBridge(bridge)
        synchronized(startedBridges) { startedBridges.add(bridge) }
        SDKReturnBytes(JsonObject(emptyMap()).bytes(), null)
    } catch (e: Exception) {
        SDKReturnBytes(null, error(e))
    }

    override fun stopBridge(bridge: String) {
        synchronized(startedBridges) { startedBridges.remove(bridge) }
    }

    private fun bridgeAccounts(bridge: String? = null): List<JsonObject> {
        val uid = session?.str("user_id") ?: return emptyList()
        return server.read { accounts[uid]?.bridgeAccounts?.values?.filter { bridge == null || it.str("bridge_id") == bridge }.orEmpty() }
    }

    override fun getAllBridgeAccounts(): ByteArray = JsonArray(bridgeAccounts()).bytes()

    /** The bridge accounts the app was told of, by "bridge/account" (under the server's lock), and whose. */
    private val reported = mutableMapOf<String, JsonObject>()
    private var reportedUser: String? = null

    /**
     * Tells the app of the accounts that changed on the server since it was told (the API server's
     * cloud accounts, another device's) as the dummy bridge's calls tell it of theirs.
     */
    private fun reportBridgeAccounts() {
        val uid = session?.str("user_id") ?: return
        val (updated, removed) = server.read {
            if (reportedUser != uid) { reported.clear(); reportedUser = uid }
            val now = accounts[uid]?.bridgeAccounts.orEmpty()
            (now.values.filter { reported[it.str("bridge_id") + "/" + it.str("account_id")] != it } to (reported.keys - now.keys))
                .also { reported.clear(); reported.putAll(now) }
        }
        updated.forEach { callbacks?.onBridgeAccountUpdated(it.str("bridge_id"), it.str("account_id"), it.bytes()) }
        removed.forEach { callbacks?.onBridgeAccountRemoved(it.substringBefore('/'), it.substringAfter('/')) }
    }

    override fun getAllBridgeStates(): ByteArray = JsonArray(bridgeAccounts().mapNotNull { it.obj("state") }).bytes()

    override fun getBridgeState(bridge: String): ByteArray = JsonArray(bridgeAccounts(bridge).mapNotNull { it.obj("state") }).bytes()

    override fun getBridgeLoginFlows(bridgeID: String, cb: Callback?): Handle = call(cb) {
        requireBridge(bridgeID)
        buildJsonArray {
            add(buildJsonObject { put("name", "Password"); put("description", "Log in with a username and password"); put("id", "password") })
        }
    }

    override fun getProvisioningCapabilities(servicePrefix: String, cb: Callback?): Handle = call(cb) {
        requireBridge(servicePrefix)
        buildJsonObject { put("resolve_identifier", buildJsonObject { put("create_dm", true); put("lookup_username", true) }) }
    }

    override fun bridgeLoginStartProcess(bridgeID: String, servicePrefix: String?, processType: String?, isRelaybot: Boolean, cb: Callback?): Handle = call(cb) {
        userId()
        requireBridge(bridgeID)
        if (!processType.isNullOrEmpty() && processType != "password") throw LocalServerException("M_NOT_FOUND", "Unknown login flow $processType")
        val pid = "p" + server.newId(10)
        synchronized(loginProcesses) { loginProcesses[pid] = bridgeID }
        buildJsonObject {
            put("login_process_id", pid)
            put("next_step", buildJsonObject {
                put("type", "user_input")
                put("step_id", "$bridgeID.enter_credentials")
                put("instructions", "Enter the username and password of the dummy network")
                put("user_input", buildJsonObject {
                    put("fields", buildJsonArray {
                        add(buildJsonObject { put("type", "username"); put("id", "username"); put("name", "Username"); put("description", ""); put("options", JsonNull) })
                        add(buildJsonObject { put("type", "password"); put("id", "password"); put("name", "Password"); put("description", ""); put("options", JsonNull) })
                    })
                })
            })
        }
    }

    override fun bridgeLoginProcessSubmitUserInput(bridgeID: String, loginProcessID: String, stepID: String?, userInput: ByteArray?, cb: Callback?): Handle = call(cb) {
        val uid = userId()
        requireBridge(bridgeID)
        synchronized(loginProcesses) { loginProcesses[loginProcessID] } ?: throw LocalServerException("M_NOT_FOUND", "Unknown login process $loginProcessID")
        val input = bytesToObject(userInput)
        val username = input.str("username")?.trim().orEmpty()
        if (username.isEmpty() || input.str("password").isNullOrEmpty()) throw LocalServerException("M_INVALID_PARAM", "Username and password are required")
        val account = bridgeAccountJson(bridgeID, username, "CONNECTED", null)
        server.change { accounts[uid]?.bridgeAccounts?.set("$bridgeID/$username", account); reported["$bridgeID/$username"] = account }
        synchronized(loginProcesses) { loginProcesses.remove(loginProcessID) }
        callbacks?.onBridgeAccountUpdated(bridgeID, username, account.bytes())
        buildJsonObject {
            put("type", "complete")
            put("step_id", "$bridgeID.complete")
            put("instructions", "Logged in as $username")
            put("complete", buildJsonObject { put("user_login_id", username) })
        }
    }

    override fun bridgeLoginProcessWaitAndBlock(bridgeID: String, loginProcessID: String, completionHandle: String?, cb: Callback?): Handle = call(cb) {
        requireBridge(bridgeID)
        throw LocalServerException("M_BAD_STATE", "The login step doesn't wait for anything")
    }

    override fun bridgeLoginProcessSubmitCookies(bridgeID: String, loginProcessID: String, completionHandle: String?, cookies: ByteArray?, url: String?, cb: Callback?): Handle = call(cb) {
        requireBridge(bridgeID)
        throw LocalServerException("M_BAD_STATE", "The login step takes no cookies")
    }

    override fun bridgeLoginCancelProcess(bridgeID: String, loginProcessID: String, cb: Callback?): Handle = call(cb) {
        synchronized(loginProcesses) { loginProcesses.remove(loginProcessID) } ?: throw LocalServerException("M_NOT_FOUND", "Unknown login process $loginProcessID")
        null
    }

    private fun bridgeAccountJson(bridge: String, accountId: String, state: String, error: String?) = buildJsonObject {
        put("bridge_id", bridge)
        put("account_id", accountId)
        put("display_name", accountId)
        put("timestamp", System.currentTimeMillis())
        put("bridge", buildJsonObject { put("type", bridge); put("provider", "local"); put("state", "RUNNING") })
        put("network", buildJsonObject { put("name", "dummy"); put("displayName", "Dummy network") })
        put("profile", buildJsonObject { put("username", accountId); put("name", accountId) })
        // A local bridge runs on the device that signed in to (or out of) the account.
        put("devices", buildJsonObject { put(deviceId(), buildJsonObject { put("state", state) }) })
        put("state", buildJsonObject {
            put("state", state)
            put("info", JsonNull)
            put("error", error)
            put("message", JsonNull)
            put("userAction", JsonNull)
            put("shouldShowErrorToUser", error != null)
            put("bridge_id", bridge)
            put("remote_id", accountId)
        })
    }

    override fun deleteBridgeAccount(bridgeID: String, id: String, cb: Callback?): Handle = call(cb) {
        val uid = userId()
        server.change { reported.remove("$bridgeID/$id"); accounts[uid]?.bridgeAccounts?.remove("$bridgeID/$id") } ?: throw LocalServerException("M_NOT_FOUND", "Unknown account $id")
        callbacks?.onBridgeAccountRemoved(bridgeID, id)
        null
    }

    override fun disconnectBridgeAccount(bridgeID: String, id: String, cb: Callback?): Handle = call(cb) {
        val uid = userId()
        server.read { accounts[uid]?.bridgeAccounts?.get("$bridgeID/$id") } ?: throw LocalServerException("M_NOT_FOUND", "Unknown account $id")
        val account = bridgeAccountJson(bridgeID, id, "LOGGED_OUT", null)
        server.change { accounts[uid]?.bridgeAccounts?.set("$bridgeID/$id", account); reported["$bridgeID/$id"] = account }
        callbacks?.onBridgeAccountUpdated(bridgeID, id, account.bytes())
        null
    }

    private fun connectedAccount(bridge: String, accountId: String): String {
        requireBridge(bridge)
        val uid = userId()
        val acc = server.read { accounts[uid]?.bridgeAccounts?.get("$bridge/$accountId") } ?: throw LocalServerException("M_NOT_FOUND", "Unknown account $accountId")
        if (acc.obj("state")?.str("state") != "CONNECTED") throw LocalServerException("M_BAD_STATE", "The account $accountId is not connected")
        return uid
    }

    /** The ghost of a dummy-network user on this server. */
    private fun ghost(bridge: String, identifier: String): String =
        "@${bridge}_${identifier.lowercase().filter { it.isLetterOrDigit() || it in "._=-" }}:${server.serverName}"

    private fun ghostAccount(bridge: String, identifier: String): String {
        val id = ghost(bridge, identifier)
        server.change {
            if (!accounts.containsKey(id)) {
                accounts[id] = LocalAccount(id, "", "!").also { it.profile["displayname"] = JsonPrimitive(identifier) }
            }
        }
        return id
    }

    override fun resolveIdentifier(bridge: String, accountID: String, identifier: String, cb: Callback?): Handle = call(cb) {
        connectedAccount(bridge, accountID)
        if (identifier.isBlank()) throw LocalServerException("M_NOT_FOUND", "Empty identifier")
        buildJsonObject {
            put("id", identifier)
            put("name", identifier)
            put("mxid", ghost(bridge, identifier))
        }
    }

    override fun resolveIdentifierAllBridges(identifier: String, cb: Callback?): Handle = call(cb) {
        buildJsonArray {
            bridgeAccounts().filter { it.obj("state")?.str("state") == "CONNECTED" }.forEach { acc ->
                val b = acc.str("bridge_id")!!
                add(buildJsonObject { put("bridge_id", b); put("account_id", acc.str("account_id")); put("id", identifier); put("mxid", ghost(b, identifier)) })
            }
        }
    }

    /** A direct chat with a dummy-network user: a room with its ghost, made once and then reused. */
    override fun createDM(bridge: String, accountID: String, identifier: String, cb: Callback?): Handle = call(cb) {
        val uid = connectedAccount(bridge, accountID)
        val ghostId = ghostAccount(bridge, identifier)
        val existing = server.read {
            with(server) { rooms.values.firstOrNull { it.membership(uid) == "join" && it.membership(ghostId) == "join" && it.members().size == 2 }?.roomId }
        }
        val roomId = existing ?: server.createRoom(uid, buildJsonObject {
            put("preset", "private_chat"); put("is_direct", true); put("invite", buildJsonArray { add(ghostId) })
        }).also { server.join(ghostId, it) }
        buildJsonObject { put("id", identifier); put("mxid", ghostId); put("dm_room_mxid", roomId) }
    }

    override fun createGroup(bridge: String, accountID: String, groupType: String?, participantsJSON: ByteArray?, cb: Callback?): Handle = call(cb) {
        val uid = connectedAccount(bridge, accountID)
        val params = bytesToObject(participantsJSON)
        val participants = (params["participants"] as? JsonArray).orEmpty().map { ghostAccount(bridge, it.jsonPrimitive.content) }
        val roomId = server.createRoom(uid, buildJsonObject {
            put("preset", "private_chat")
            params.str("name")?.let { put("name", it) } ?: (params["name"] as? JsonObject)?.str("name")?.let { put("name", it) }
            put("invite", JsonArray(participants.map { JsonPrimitive(it) }))
        })
        participants.forEach { server.join(it, roomId) }
        buildJsonObject { put("id", roomId); put("mxid", roomId) }
    }

    override fun searchUsers(bridge: String, accountID: String, query: String, cb: Callback?): Handle = call(cb) {
        connectedAccount(bridge, accountID)
        // The dummy network has no directory of its own: a search finds the one user it names.
        buildJsonObject {
            put("results", buildJsonArray {
                if (query.isNotBlank()) add(buildJsonObject { put("id", query.trim()); put("name", query.trim()); put("mxid", ghost(bridge, query.trim())) })
            })
        }
    }

    override fun searchUsersAllBridges(query: String, cb: Callback?): Handle = call(cb) {
        buildJsonArray {
            if (query.isNotBlank()) bridgeAccounts().filter { it.obj("state")?.str("state") == "CONNECTED" }.forEach { acc ->
                val b = acc.str("bridge_id")!!
                add(buildJsonObject { put("bridge_id", b); put("id", query.trim()); put("mxid", ghost(b, query.trim())) })
            }
        }
    }

    /** The contacts of a dummy-network account: the users it has chats with. */
    override fun contactList(bridge: String, accountID: String, cb: Callback?): Handle = call(cb) {
        val uid = connectedAccount(bridge, accountID)
        val prefix = "@${bridge}_"
        val contacts = server.read {
            with(server) {
                rooms.values.filter { it.membership(uid) == "join" }.flatMap { it.members() }.filter { it.startsWith(prefix) }.distinct()
            }
        }
        buildJsonObject {
            put("contacts", JsonArray(contacts.map { id ->
                buildJsonObject { put("id", id.removePrefix(prefix).substringBefore(':')); put("mxid", id) }
            }))
        }
    }

    override fun contactListAllBridges(cb: Callback?): Handle = call(cb) { JsonArray(emptyList()) }

    override fun callBridgeAPI(bridge: String?, method: String?, path: String?, query: String?, body: ByteArray?, cb: Callback?): Handle = call(cb) {
        throw LocalServerException("M_UNRECOGNIZED", "The local bridge has no API at $path")
    }

    override fun callCloudBridgeAPI(bridge: String?, method: String?, path: String?, body: ByteArray?, cb: Callback?): Handle = call(cb) {
        throw LocalServerException("M_UNAVAILABLE", "There are no cloud bridges")
    }

    /**
     * The dummy network's image packs for an account: the image packs (m.room.image_pack state, or
     * the older im.ponies.room_emotes) of the chats the account has with the network's users, each
     * under the URL "roomId/stateKey".
     */
    private fun networkImagePacks(bridge: String, accountId: String): Map<String, JsonObject> {
        val uid = connectedAccount(bridge, accountId)
        val prefix = "@${bridge}_"
        return server.read {
            with(server) {
                rooms.values.filter { r -> r.membership(uid) == "join" && r.members().any { it.startsWith(prefix) } }
                    .flatMap { r -> r.stateEvents().filter { it.str("type") in IMAGE_PACK_TYPES && !it.obj("content")?.obj("images").isNullOrEmpty() }.map { r.roomId to it } }
                    .associate { (roomId, e) -> "$roomId/${e.str("state_key").orEmpty()}" to e.obj("content")!! }
            }
        }
    }

    private fun networkImagePack(bridge: String, accountId: String, url: String): JsonObject =
        networkImagePacks(bridge, accountId)[url] ?: throw LocalServerException("M_NOT_FOUND", "The network has no sticker pack $url")

    override fun listImagePacks(servicePrefix: String?, bridgeSlug: String?, cb: Callback?): Handle = call(cb) {
        JsonArray(networkImagePacks(servicePrefix.orEmpty(), bridgeSlug.orEmpty()).map { (url, content) ->
            val info = content.obj("pack") ?: JsonObject(emptyMap())
            JsonObject(info.filterKeys { it in setOf("display_name", "avatar_url", "usage", "attribution") } +
                ("fi.mau.bridged_pack" to buildJsonObject { put("network", "dummy"); put("url", url) }))
        })
    }

    override fun previewImagePack(servicePrefix: String?, bridgeSlug: String?, userID: String?, cb: Callback?): Handle = call(cb) {
        networkImagePack(servicePrefix.orEmpty(), bridgeSlug.orEmpty(), userID.orEmpty())
    }

    /** Imports the pack as the user's own: a new room holding a copy of it, marked with where it came from. */
    override fun importImagePack(servicePrefix: String?, bridgeSlug: String?, userID: String?, cb: Callback?): Handle = call(cb) {
        val url = userID.orEmpty()
        val content = networkImagePack(servicePrefix.orEmpty(), bridgeSlug.orEmpty(), url)
        val info = JsonObject((content.obj("pack") ?: JsonObject(emptyMap())) +
            ("fi.mau.bridged_pack" to buildJsonObject { put("network", "dummy"); put("url", url) }))
        server.createRoom(userId(), buildJsonObject {
            put("preset", "private_chat")
            info.str("display_name")?.let { put("name", it) }
            put("initial_state", buildJsonArray {
                add(buildJsonObject { put("type", IMAGE_PACK_TYPES.first()); put("state_key", ""); put("content", JsonObject(content + ("pack" to info))) })
            })
        })
        null
    }

    // ---- sync ----

    private fun syncLoop() {
        var lastSeen = -1L
        while (true) {
            val s = synchronized(lock) {
                if (!running) return
                reportBridgeAccounts()
                val current = session
                if (current == null || (server.read { nextStream } == lastSeen && !hasToDevice(current))) {
                    lock.wait(30_000)
                    null
                } else {
                    current
                }
            } ?: continue
            val uid = s.str("user_id") ?: continue
            val me = s.str("device_id") ?: continue
            try {
                lastSeen = (syncPass(uid, me) { running } ?: continue) + 1
            } catch (e: Exception) {
                log("sync failed: $e")
                synchronized(lock) { if (running) lock.wait(1000) }
            }
        }
    }

    /**
     * One sync from the session's stream position: to-device messages, then what changed, handed to
     * the app (the first sync even when empty); the position moves on once the app took it. Gives
     * the stream position synced to, or null when the app didn't take it while [waiting] held. One
     * pass at a time: the sync loop's and a push's catch-up don't hand over the same changes twice.
     */
    private fun syncPass(uid: String, me: String, waiting: () -> Boolean): Long? = synchronized(passLock) {
        val verified = handleToDevice(uid, me)
        val since = session?.get("since")?.jsonPrimitive?.content?.toLongOrNull() ?: 0L
        val (payload, next) = server.read { buildSync(uid, since) }
        if (payload != null || since == 0L) {
            val sync = payload ?: buildJsonObject { put("rooms", JsonArray(emptyList())); put("next_batch", "s$next") }
            if (!deliver(sync, waiting)) return null
        }
        if (session?.str("device_id") == me) {
            // A room whose timeline the sync cut short is backfilled from its prev_batch on.
            val cut = (payload?.get("rooms") as? JsonArray).orEmpty().map { it.jsonObject }
                .filter { it["limited"]?.jsonPrimitive?.content == "true" }
                .associate { it.str("room_id").orEmpty() to JsonPrimitive(it.str("prev_batch").orEmpty().removePrefix("s").toLong()) }
            val positions = session?.obj("backfill") ?: JsonObject(emptyMap())
            updateSession("since" to JsonPrimitive(next), "first_sync_done" to JsonPrimitive(true), "backfill" to JsonObject(positions + cut))
        }
        // The verified state follows Done as the SDK's key queries after it do, a moment after the
        // app took Done (the onboarding waits for the next state once it has Done).
        if (verified) delayTimer.schedule(Runnable { pushState() }, 1, TimeUnit.SECONDS) else pushState()
        next
    }

    /**
     * Hands the app the room's next older page (at most [BACKFILL_PAGE] events before the oldest it
     * was given, in timeline order) through onBackfill and waits for its done(); the room's position
     * (the session's "backfill": the stream of the oldest event handed, set from a limited sync's
     * prev_batch, 0 once the room's first event was handed) moves back. A room the app holds whole
     * has no position: nothing is left, the end of the room.
     */
    private fun backfill(roomId: String): JsonObject = synchronized(passLock) {
        val uid = userId()
        val r = requireMember(uid, roomId)
        val from = session?.obj("backfill")?.get(roomId)?.jsonPrimitive?.content?.toLongOrNull() ?: 0L
        val (page, more) = server.read {
            val older = if (with(server) { r.membership(uid) } == "invite") emptyList() else r.events.filter { it.stream < from }
            older.takeLast(BACKFILL_PAGE) to (older.size > BACKFILL_PAGE)
        }
        if (page.isNotEmpty()) {
            val cbs = callbacks
            if (cbs != null) {
                val latch = CountDownLatch(1)
                cbs.onBackfill(roomId, JsonArray(page.map { visible(it.event, uid) }).bytes(), DoneCallback { latch.countDown() })
                if (!latch.await(60, TimeUnit.SECONDS)) throw LocalServerException("M_UNKNOWN", "The app took no backfill of $roomId")
            }
            val positions = session?.obj("backfill") ?: JsonObject(emptyMap())
            updateSession("backfill" to JsonObject(positions + (roomId to JsonPrimitive(if (more) page.first().stream else 0L))))
        }
        buildJsonObject {
            put("room_id", roomId)
            put("events", page.size)
            put("end_of_room", !more)
        }
    }

    private fun hasToDevice(s: JsonObject): Boolean =
        server.device(s.str("user_id").orEmpty(), s.str("device_id").orEmpty())?.toDevice?.isNotEmpty() == true

    /** Hands a sync to the app and waits until it calls done() (or [waiting] no longer holds). */
    private fun deliver(sync: JsonObject, waiting: () -> Boolean): Boolean {
        val cbs = callbacks ?: return true
        val latch = CountDownLatch(1)
        cbs.onSync(sync.bytes(), DoneCallback { latch.countDown() }, syncNumber.incrementAndGet())
        while (!latch.await(200, TimeUnit.MILLISECONDS)) {
            if (!waiting()) return false
        }
        return true
    }

    /**
     * What changed for [uid] since the stream position [since] (0: everything): rooms (joined,
     * invited, left) with their state, timeline, room account data and receipts/typing, and the
     * global account data. Null when nothing changed.
     */
    private fun ServerState.buildSync(uid: String, since: Long): Pair<JsonObject?, Long> = with(server) {
        val next = nextStream - 1
        val initial = since == 0L
        val roomsOut = mutableListOf<JsonObject>()
        for (room in rooms.values) {
            val membership = room.membership(uid) ?: continue
            if (uid in room.forgotten && initial) continue
            val myMemberEvent = room.events.lastOrNull { it.event.str("type") == "m.room.member" && it.event.str("state_key") == uid }
            val newToMe = initial || (myMemberEvent != null && myMemberEvent.stream > since && membership != "leave")
            val visibleUpTo = if (membership == "join") Long.MAX_VALUE else myMemberEvent?.stream ?: 0
            val timeline = if (membership == "invite") emptyList()
            else room.events.filter { it.stream > since && it.stream <= visibleUpTo }
            val roomData = room.accountData[uid].orEmpty().filter { initial || it.value.stream > since }
            val ephemeralChanged = membership == "join" && room.ephemeralStream > since
            if (!newToMe && timeline.isEmpty() && roomData.isEmpty() && !ephemeralChanged) continue
            if (membership == "leave" && initial) continue
            val shown = if (newToMe && timeline.size > 20) timeline.takeLast(20) else timeline
            roomsOut += buildJsonObject {
                put("room_id", room.roomId)
                put("type", when (membership) { "join" -> 0; "invite" -> 1; else -> 2 })
                put("membership", membership)
                if (membership == "invite") {
                    put("invite_state", JsonArray(room.stateEvents().filter {
                        it.str("type") in setOf("m.room.create", "m.room.name", "m.room.avatar", "m.room.join_rules", "m.room.canonical_alias") ||
                            (it.str("type") == "m.room.member" && it.str("state_key") == uid) ||
                            (it.str("type") == "m.room.member" && it.str("sender") == it.str("state_key"))
                    }))
                } else if (newToMe) {
                    put("state", JsonArray(room.stateEvents()))
                }
                put("timeline", JsonArray(shown.map { visible(it.event, uid) }))
                put("limited", shown.size < timeline.size)
                put("prev_batch", "s${(shown.firstOrNull()?.stream ?: (next + 1))}")
                put("account_data", JsonArray(roomData.map { (type, st) -> buildJsonObject { put("type", type); put("content", st.content) } }))
                if (ephemeralChanged || (newToMe && membership == "join")) {
                    put("ephemeral", buildJsonArray {
                        add(buildJsonObject {
                            put("type", "m.receipt")
                            val byEvent = room.receipts.entries.groupBy { it.value.str("event_id").orEmpty() }
                            put("content", JsonObject(byEvent.mapValues { (_, rs) ->
                                buildJsonObject { put("m.read", JsonObject(rs.associate { it.key to buildJsonObject { put("ts", it.value["ts"]!!) } })) }
                            }))
                        })
                        val now = System.currentTimeMillis()
                        add(buildJsonObject {
                            put("type", "m.typing")
                            put("content", buildJsonObject { put("user_ids", JsonArray(room.typing.filter { it.value > now }.keys.map { JsonPrimitive(it) })) })
                        })
                    })
                }
                if (membership == "join") {
                    val readAt = room.receipts[uid]?.str("event_id")?.let { id -> room.events.firstOrNull { it.event.str("event_id") == id }?.stream } ?: 0
                    val unread = room.events.count { it.stream > readAt && it.event.str("sender") != uid && it.event.str("state_key") == null }
                    put("unread_notifications", buildJsonObject { put("notification_count", unread) })
                }
            }
        }
        val acc = accounts[uid]
        val accountData = acc?.accountData.orEmpty().filter { initial || it.value.stream > since }
        if (roomsOut.isEmpty() && accountData.isEmpty() && !initial) return null to next
        val out = buildJsonObject {
            put("rooms", JsonArray(roomsOut))
            put("account_data", buildJsonObject {
                put("events", JsonArray(accountData.map { (type, st) -> buildJsonObject { put("type", type); put("content", st.content) } }))
            })
            put("next_batch", "s$next")
        }
        out to next
    }

    companion object {
        const val DUMMY_BRIDGE = "local-dummy"
        private const val BACKFILL_PAGE = 20
        private val IMAGE_PACK_TYPES = listOf("m.room.image_pack", "im.ponies.room_emotes")
        private const val CHAT_VISIBILITY = "com.fenlavel.chat_visibility"
        private val delayTimer = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "local-sdk-delayed").apply { isDaemon = true } }
    }
}
