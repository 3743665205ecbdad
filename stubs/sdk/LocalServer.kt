// Stand-in for the chat servers that the app's native SDK talks to (they can't be had): a small
// homeserver kept on this machine, in a JSON file beside the SDK's data folder. It holds the
// accounts (passwords salted and hashed), their devices and sessions, rooms with their ordered
// timeline, state and members, account data (global and per room), read receipts, to-device
// messages, delayed events, uploaded media, the recovery key's hash, and the accounts of the one
// bridge it hosts. It never answers a question of payment or licence with "paid".
package sdk

import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

/** An error the server answers with: a Matrix error code and a message for people. */
class LocalServerException(val errcode: String, message: String) : Exception(message)

@Serializable
internal class StoredEvent(val stream: Long, var event: JsonObject)

@Serializable
internal class Stamped(var stream: Long, var content: JsonObject)

@Serializable
internal class LocalDevice(
    val deviceId: String,
    var displayName: String,
    val accessToken: String,
    var lastSeenTs: Long,
    var verified: Boolean = false,
    /** Whether this device holds the recovery key (it generated it, or was verified). */
    var hasRecoveryKey: Boolean = false,
    var recoveryKey: String? = null,
    val toDevice: MutableList<JsonObject> = mutableListOf(),
)

@Serializable
internal class LocalRecovery(
    val keyHash: String,
    val generatedAt: Long,
    var backedUp: Boolean = false,
)

@Serializable
internal class LocalAccount(
    val userId: String,
    var passwordSalt: String,
    var passwordHash: String,
    var email: String? = null,
    val profile: MutableMap<String, JsonElement> = mutableMapOf(),
    val accountData: MutableMap<String, Stamped> = mutableMapOf(),
    val devices: MutableMap<String, LocalDevice> = mutableMapOf(),
    var recovery: LocalRecovery? = null,
    var profileStream: Long = 0,
    val bridgeAccounts: MutableMap<String, JsonObject> = mutableMapOf(),
    val delayed: MutableMap<String, JsonObject> = mutableMapOf(),
    val pushers: MutableList<JsonObject> = mutableListOf(),
)

@Serializable
internal class LocalRoom(
    val roomId: String,
    val events: MutableList<StoredEvent> = mutableListOf(),
    /** "type\u0000state_key" to event id of the current state. */
    val state: MutableMap<String, String> = mutableMapOf(),
    /** user id to (type to content). */
    val accountData: MutableMap<String, MutableMap<String, Stamped>> = mutableMapOf(),
    /** user id to the receipt: event id, timestamp and stream. */
    val receipts: MutableMap<String, JsonObject> = mutableMapOf(),
    val forgotten: MutableSet<String> = mutableSetOf(),
    /** user id to the time typing ends (ms); not persisted in meaning, but harmless. */
    val typing: MutableMap<String, Long> = mutableMapOf(),
    var ephemeralStream: Long = 0,
)

@Serializable
internal class LocalMedia(val mxc: String, var path: String? = null, var contentType: String? = null, var fileName: String? = null, val owner: String)

@Serializable
internal class ServerState(
    var nextStream: Long = 1,
    val accounts: MutableMap<String, LocalAccount> = mutableMapOf(),
    val rooms: MutableMap<String, LocalRoom> = mutableMapOf(),
    val aliases: MutableMap<String, String> = mutableMapOf(),
    val media: MutableMap<String, LocalMedia> = mutableMapOf(),
)

/**
 * One server per folder: every SDK of the process whose data folders share a parent shares it, so
 * two devices (two SDKs) can message and verify each other.
 */
class LocalServer private constructor(private val folder: File, val serverName: String) {
    private val file = File(folder, "server.json")
    private val mediaFolder = File(folder, "media")
    private val random = SecureRandom()
    private val listeners = mutableListOf<() -> Unit>()
    private var state: ServerState = load()

    /** Verification requests in flight, by transaction id (kept in memory, as to-device state is). */
    internal val verifications = mutableMapOf<String, LocalVerification>()

    companion object {
        internal val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
        private val servers = mutableMapOf<String, LocalServer>()

        /** The server for an SDK whose data folder is [dataDir], named after [homeserver]. */
        @JvmStatic
        @Synchronized
        fun forDataDir(dataDir: String, homeserver: String?): LocalServer {
            val name = serverNameOf(homeserver)
            val parent = File(dataDir).absoluteFile.parentFile ?: File(dataDir).absoluteFile
            val folder = File(parent, "localserver-$name")
            return servers.getOrPut(folder.path) { LocalServer(folder.also { it.mkdirs() }, name) }
        }

        /** "https://matrix.example.org:8448/" gives "matrix.example.org"; blank gives "localhost". */
        fun serverNameOf(homeserver: String?): String {
            val s = homeserver?.trim().orEmpty().substringAfter("://").substringBefore('/').substringBefore(':')
            return s.ifBlank { "localhost" }
        }
    }

    private fun load(): ServerState =
        if (file.exists()) runCatching { json.decodeFromString(ServerState.serializer(), file.readText()) }.getOrElse { ServerState() }
        else ServerState()

    private fun save() {
        val tmp = File(folder, "server.json.tmp")
        tmp.writeText(json.encodeToString(ServerState.serializer(), state))
        if (!tmp.renameTo(file)) {
            file.delete()
            tmp.renameTo(file)
        }
    }

    /** Runs a change under the server's lock, saves it, and wakes every SDK's sync. */
    internal fun <T> change(block: ServerState.() -> T): T {
        val result: T
        val toWake: List<() -> Unit>
        synchronized(this) {
            result = state.block()
            save()
            toWake = listeners.toList()
        }
        toWake.forEach { it() }
        return result
    }

    internal fun <T> read(block: ServerState.() -> T): T = synchronized(this) { state.block() }

    internal fun addListener(l: () -> Unit) = synchronized(this) { listeners.add(l) }

    internal fun removeListener(l: () -> Unit) = synchronized(this) { listeners.remove(l) }

    internal fun wakeAll() {
        val toWake = synchronized(this) { listeners.toList() }
        toWake.forEach { it() }
    }

    internal fun newId(len: Int = 18): String {
        val bytes = ByteArray(len)
        random.nextBytes(bytes)
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes).replace('-', 'a').replace('_', 'b')
    }

    internal fun randomBytes(n: Int): ByteArray = ByteArray(n).also { random.nextBytes(it) }

    internal fun hash(salt: String, secret: String): String =
        MessageDigest.getInstance("SHA-256").digest((salt + "\u0000" + secret).toByteArray())
            .joinToString("") { "%02x".format(it) }

    // ---- accounts and sessions ----

    internal fun userIdFor(localpartOrId: String): String {
        val s = localpartOrId.trim()
        return if (s.startsWith("@")) s else "@${s.lowercase()}:$serverName"
    }

    internal fun isLocalpartValid(localpart: String) = localpart.matches(Regex("[a-z0-9._=/+-]+"))

    fun isUsernameAvailable(username: String): Boolean {
        val userId = userIdFor(username)
        val localpart = userId.removePrefix("@").substringBefore(':')
        return isLocalpartValid(localpart) && read { accounts[userId] == null }
    }

    /** Registers an account; it fails when the name is taken or malformed. */
    internal fun register(username: String, password: String, email: String?, displayName: String?): String {
        val userId = userIdFor(username)
        val localpart = userId.removePrefix("@").substringBefore(':')
        if (!isLocalpartValid(localpart)) throw LocalServerException("M_INVALID_USERNAME", "Invalid username: $username")
        if (password.isEmpty()) throw LocalServerException("M_WEAK_PASSWORD", "A password is required")
        return change {
            if (accounts.containsKey(userId)) throw LocalServerException("M_USER_IN_USE", "Username $username is taken")
            if (email != null && accounts.values.any { it.email.equals(email, ignoreCase = true) }) {
                throw LocalServerException("M_THREEPID_IN_USE", "Email $email is taken")
            }
            val salt = newId(12)
            accounts[userId] = LocalAccount(userId, salt, hash(salt, password), email).also { acc ->
                acc.profile["displayname"] = JsonPrimitive(displayName?.takeIf { it.isNotBlank() } ?: localpart)
                acc.profileStream = nextStream++
            }
            userId
        }
    }

    /** The account whose name or email and password match, or an M_FORBIDDEN error. */
    internal fun checkPassword(usernameOrEmail: String, password: String): String = read {
        val acc = accounts[userIdFor(usernameOrEmail)]
            ?: accounts.values.firstOrNull { it.email != null && it.email.equals(usernameOrEmail.trim(), ignoreCase = true) }
        if (acc == null || hash(acc.passwordSalt, password) != acc.passwordHash) {
            throw LocalServerException("M_FORBIDDEN", "Invalid username or password")
        }
        acc.userId
    }

    internal fun accountByEmail(email: String): String? = read {
        accounts.values.firstOrNull { it.email.equals(email.trim(), ignoreCase = true) }?.userId
    }

    /** Opens a new session (device) for the user. */
    internal fun createDevice(userId: String, deviceId: String?, displayName: String): LocalDevice = change {
        val acc = accounts[userId] ?: throw LocalServerException("M_FORBIDDEN", "Unknown user $userId")
        val id = deviceId?.takeIf { it.isNotBlank() && !acc.devices.containsKey(it) } ?: newId(8).uppercase()
        LocalDevice(id, displayName, "syt_" + newId(24), System.currentTimeMillis()).also { acc.devices[id] = it }
    }

    internal fun deviceByToken(accessToken: String): Pair<String, LocalDevice>? = read {
        accounts.values.firstNotNullOfOrNull { acc ->
            acc.devices.values.firstOrNull { it.accessToken == accessToken }?.let { acc.userId to it }
        }
    }

    internal fun deleteDevice(userId: String, deviceId: String) = change {
        accounts[userId]?.devices?.remove(deviceId)
        Unit
    }

    internal fun device(userId: String, deviceId: String): LocalDevice? = read { accounts[userId]?.devices?.get(deviceId) }

    internal fun account(userId: String): LocalAccount? = read { accounts[userId] }

    // ---- rooms ----

    private fun stateKeyOf(type: String, stateKey: String) = "$type\u0000$stateKey"

    internal fun ServerState.room(roomId: String): LocalRoom =
        rooms[roomId] ?: throw LocalServerException("M_NOT_FOUND", "Unknown room $roomId")

    internal fun LocalRoom.eventById(eventId: String): JsonObject? = events.firstOrNull { it.event.str("event_id") == eventId }?.event

    internal fun LocalRoom.stateEvent(type: String, stateKey: String): JsonObject? =
        state[stateKeyOf(type, stateKey)]?.let { eventById(it) }

    internal fun LocalRoom.stateEvents(): List<JsonObject> = state.values.mapNotNull { eventById(it) }

    internal fun LocalRoom.membership(userId: String): String? =
        stateEvent("m.room.member", userId)?.obj("content")?.str("membership")

    internal fun LocalRoom.members(membership: String = "join"): List<String> =
        state.keys.filter { it.startsWith("m.room.member\u0000") }.map { it.substringAfter('\u0000') }
            .filter { membership(it) == membership }

    internal fun LocalRoom.powerLevel(userId: String): Long {
        val pl = stateEvent("m.room.power_levels", "")?.obj("content") ?: return if (stateEvent("m.room.create", "")?.str("sender") == userId) 100 else 0
        return pl.obj("users")?.get(userId)?.jsonPrimitive?.longOrNull ?: pl["users_default"]?.jsonPrimitive?.longOrNull ?: 0
    }

    private fun LocalRoom.requiredLevel(key: String, default: Long): Long =
        stateEvent("m.room.power_levels", "")?.obj("content")?.get(key)?.jsonPrimitive?.longOrNull ?: default

    /** Appends an event as [sender] sends it; state events move the room's state. */
    internal fun ServerState.append(room: LocalRoom, sender: String, type: String, content: JsonObject, stateKey: String? = null, txnId: String? = null, redacts: String? = null): JsonObject {
        val eventId = "$" + newId(24)
        val ev = buildJsonObject {
            put("type", type)
            put("sender", sender)
            put("origin_server_ts", System.currentTimeMillis())
            put("event_id", eventId)
            put("room_id", room.roomId)
            if (stateKey != null) put("state_key", stateKey)
            put("content", content)
            if (redacts != null) put("redacts", redacts)
            if (txnId != null) put("unsigned", buildJsonObject { put("transaction_id", txnId) })
        }
        room.events.add(StoredEvent(nextStream++, ev))
        if (stateKey != null) room.state[stateKeyOf(type, stateKey)] = eventId
        if (redacts != null) {
            room.events.firstOrNull { it.event.str("event_id") == redacts }?.let { target ->
                target.event = JsonObject(target.event + mapOf(
                    "content" to JsonObject(emptyMap()),
                    "unsigned" to JsonObject((target.event.obj("unsigned") ?: JsonObject(emptyMap())) + ("redacted_because" to ev)),
                ))
            }
        }
        return ev
    }

    /** Creates a room as the CreateRoomRequest JSON asks (Matrix createRoom body). */
    internal fun createRoom(creator: String, request: JsonObject): String = change {
        val roomId = "!" + newId(18) + ":" + serverName
        val room = LocalRoom(roomId).also { rooms[roomId] = it }
        val creation = request.obj("creation_content") ?: JsonObject(emptyMap())
        append(room, creator, "m.room.create", JsonObject(creation + ("creator" to JsonPrimitive(creator))), "")
        append(room, creator, "m.room.member", member("join", accounts[creator]), creator)
        append(room, creator, "m.room.power_levels", buildJsonObject {
            put("users", buildJsonObject { put(creator, 100) })
            put("users_default", 0); put("events_default", 0); put("state_default", 50)
            put("kick", 50); put("ban", 50); put("invite", 0); put("redact", 50)
        }, "")
        val preset = request.str("preset") ?: if (request.str("visibility") == "public") "public_chat" else "private_chat"
        append(room, creator, "m.room.join_rules", buildJsonObject { put("join_rule", if (preset == "public_chat") "public" else "invite") }, "")
        append(room, creator, "m.room.history_visibility", buildJsonObject { put("history_visibility", "shared") }, "")
        request.str("name")?.let { append(room, creator, "m.room.name", buildJsonObject { put("name", it) }, "") }
        request.str("topic")?.let { append(room, creator, "m.room.topic", buildJsonObject { put("topic", it) }, "") }
        // What the server's rooms take (send() lets members reply, edit, react, redact their own
        // events and send m.location and polls), as the room's features state event (levels -2..2) that the app's chat permissions read.
        append(room, creator, "com.fenlavel.room_features", buildJsonObject { listOf("reply", "edit", "delete", "reaction", "location_message", "poll").forEach { put(it, 2) } }, "")
        (request["initial_state"] as? JsonArray)?.forEach { e ->
            val o = e.jsonObject
            val type = o.str("type") ?: return@forEach
            append(room, creator, type, o.obj("content") ?: JsonObject(emptyMap()), o.str("state_key") ?: "")
        }
        request.str("room_alias_name")?.let { local ->
            val alias = "#$local:$serverName"
            if (aliases.containsKey(alias)) throw LocalServerException("M_ROOM_IN_USE", "Alias $alias is taken")
            aliases[alias] = roomId
            append(room, creator, "m.room.canonical_alias", buildJsonObject { put("alias", alias) }, "")
        }
        (request["invite"] as? JsonArray)?.forEach { inv ->
            val userId = inv.jsonPrimitive.content
            if (userId != creator) append(room, creator, "m.room.member", member("invite", accounts[userId], request["is_direct"]?.jsonPrimitive?.booleanOrNull), userId)
        }
        roomId
    }

    private fun member(membership: String, acc: LocalAccount?, isDirect: Boolean? = null) = buildJsonObject {
        put("membership", membership)
        acc?.profile?.get("displayname")?.let { put("displayname", it) }
        acc?.profile?.get("avatar_url")?.let { put("avatar_url", it) }
        if (isDirect == true) put("is_direct", true)
    }

    internal fun resolveRoom(roomIdOrAlias: String): String = read {
        if (roomIdOrAlias.startsWith("#")) aliases[roomIdOrAlias] ?: throw LocalServerException("M_NOT_FOUND", "Unknown alias $roomIdOrAlias")
        else room(roomIdOrAlias).roomId
    }

    internal fun join(userId: String, roomIdOrAlias: String): String {
        val roomId = resolveRoom(roomIdOrAlias)
        return change {
            val room = room(roomId)
            val current = room.membership(userId)
            if (current == "ban") throw LocalServerException("M_FORBIDDEN", "You are banned from this room")
            val rule = room.stateEvent("m.room.join_rules", "")?.obj("content")?.str("join_rule")
            if (current != "invite" && current != "join" && rule != "public") {
                throw LocalServerException("M_FORBIDDEN", "You are not invited to this room")
            }
            if (current != "join") append(room, userId, "m.room.member", member("join", accounts[userId]), userId)
            room.forgotten.remove(userId)
            roomId
        }
    }

    internal fun leave(userId: String, roomId: String, forget: Boolean) = change {
        val room = room(roomId)
        val current = room.membership(userId)
        if (current == "join" || current == "invite") {
            append(room, userId, "m.room.member", buildJsonObject { put("membership", "leave") }, userId)
        } else if (!forget) {
            throw LocalServerException("M_FORBIDDEN", "You are not in this room")
        }
        if (forget) room.forgotten.add(userId)
        Unit
    }

    /** Sends a message-like or state event; the sender must be joined and have the power for it. */
    internal fun send(sender: String, event: JsonObject, txnId: String?): JsonObject = change {
        val roomId = event.str("room_id") ?: throw LocalServerException("M_BAD_JSON", "The event names no room")
        val type = event.str("type") ?: throw LocalServerException("M_BAD_JSON", "The event has no type")
        val room = room(roomId)
        val stateKey = event.str("state_key")
        val content = event.obj("content") ?: JsonObject(emptyMap())
        // Newer redactions (room version 11) carry redacts in their content, older ones at the top level.
        val redacts = event.str("redacts") ?: content.str("redacts")
        if (txnId != null && txnId.isNotEmpty()) {
            room.events.firstOrNull { it.event.str("sender") == sender && it.event.obj("unsigned")?.str("transaction_id") == txnId }
                ?.let { return@change it.event }
        }
        if (type == "m.room.member" && stateKey != null) {
            return@change changeMembership(room, sender, stateKey, content)
        }
        if (room.membership(sender) != "join") throw LocalServerException("M_FORBIDDEN", "$sender is not in room $roomId")
        val needed = when {
            stateKey != null -> room.requiredLevel("state_default", 50)
            type == "m.room.redaction" -> {
                val target = redacts?.let { room.eventById(it) }
                if (target?.str("sender") == sender) 0 else room.requiredLevel("redact", 50)
            }
            else -> room.requiredLevel("events_default", 0)
        }
        if (room.powerLevel(sender) < needed) throw LocalServerException("M_FORBIDDEN", "$sender may not send $type in $roomId")
        if (type == "m.room.canonical_alias") {
            content.str("alias")?.let { alias ->
                if (aliases[alias].let { it != null && it != roomId }) throw LocalServerException("M_ROOM_IN_USE", "Alias $alias is taken")
                aliases[alias] = roomId
            }
        }
        append(room, sender, type, content, stateKey, txnId, redacts)
    }

    /** Invite, join, leave (and kick), ban: the rules of m.room.member. */
    private fun ServerState.changeMembership(room: LocalRoom, sender: String, target: String, content: JsonObject): JsonObject {
        val wanted = content.str("membership") ?: throw LocalServerException("M_BAD_JSON", "No membership")
        val senderIn = room.membership(sender) == "join"
        val current = room.membership(target)
        when (wanted) {
            "join" -> if (sender != target) throw LocalServerException("M_FORBIDDEN", "Only $target can join for itself")
            else if (current != "invite" && current != "join" &&
                room.stateEvent("m.room.join_rules", "")?.obj("content")?.str("join_rule") != "public"
            ) throw LocalServerException("M_FORBIDDEN", "$target is not invited")
            "invite" -> {
                if (!senderIn) throw LocalServerException("M_FORBIDDEN", "$sender is not in the room")
                if (current == "join" || current == "ban") throw LocalServerException("M_FORBIDDEN", "$target is $current")
                if (room.powerLevel(sender) < room.requiredLevel("invite", 0)) throw LocalServerException("M_FORBIDDEN", "$sender may not invite")
            }
            "leave" -> if (sender != target) {
                if (!senderIn || room.powerLevel(sender) < room.requiredLevel("kick", 50) ||
                    room.powerLevel(sender) <= room.powerLevel(target)
                ) throw LocalServerException("M_FORBIDDEN", "$sender may not kick $target")
                if (current != "join" && current != "invite") throw LocalServerException("M_FORBIDDEN", "$target is not in the room")
            } else if (current != "join" && current != "invite") throw LocalServerException("M_FORBIDDEN", "$target is not in the room")
            "ban" -> if (!senderIn || room.powerLevel(sender) < room.requiredLevel("ban", 50) || room.powerLevel(sender) <= room.powerLevel(target)) {
                throw LocalServerException("M_FORBIDDEN", "$sender may not ban $target")
            }
            else -> throw LocalServerException("M_BAD_JSON", "Unknown membership $wanted")
        }
        val full = if (wanted == "join" || wanted == "invite") JsonObject(member(wanted, accounts[target]) + content) else content
        if (wanted == "join") room.forgotten.remove(target)
        return append(room, sender, "m.room.member", full, target)
    }

    internal fun setAccountData(userId: String, roomId: String?, type: String, content: JsonObject) = change {
        val map = if (roomId == null) {
            (accounts[userId] ?: throw LocalServerException("M_FORBIDDEN", "Unknown user")).accountData
        } else {
            val room = room(roomId)
            if (room.membership(userId) == null) throw LocalServerException("M_FORBIDDEN", "$userId is not in $roomId")
            room.accountData.getOrPut(userId) { mutableMapOf() }
        }
        map[type] = Stamped(nextStream++, content)
        Unit
    }

    internal fun getAccountData(userId: String, roomId: String?, type: String): JsonObject? = read {
        if (roomId == null) accounts[userId]?.accountData?.get(type)?.content
        else room(roomId).accountData[userId]?.get(type)?.content
    }

    internal fun setReceipt(userId: String, roomId: String, eventId: String) = change {
        val room = room(roomId)
        if (room.eventById(eventId) == null) throw LocalServerException("M_NOT_FOUND", "Unknown event $eventId")
        room.receipts[userId] = buildJsonObject { put("event_id", eventId); put("ts", System.currentTimeMillis()) }
        room.ephemeralStream = nextStream++
        Unit
    }

    internal fun setTyping(userId: String, roomId: String, typing: Boolean, timeoutMs: Long) = change {
        val room = room(roomId)
        if (typing) room.typing[userId] = System.currentTimeMillis() + timeoutMs else room.typing.remove(userId)
        room.ephemeralStream = nextStream++
        Unit
    }

    internal fun setProfile(userId: String, key: String, value: JsonElement?) = change {
        val acc = accounts[userId] ?: throw LocalServerException("M_FORBIDDEN", "Unknown user")
        if (value == null) acc.profile.remove(key) else acc.profile[key] = value
        acc.profileStream = nextStream++
        if (key == "displayname" || key == "avatar_url") {
            rooms.values.filter { it.membership(userId) == "join" }.forEach { room ->
                append(room, userId, "m.room.member", member("join", acc), userId)
            }
        }
        Unit
    }

    // ---- media ----

    internal fun reserveMedia(owner: String): String = change {
        val mxc = "mxc://$serverName/${newId(16)}"
        media[mxc] = LocalMedia(mxc, owner = owner)
        mxc
    }

    /** Copies a file into the server's media store under [mxc], reporting progress. */
    internal fun storeMedia(owner: String, mxc: String, source: File, contentType: String?, fileName: String?, progress: (Long, Long) -> Unit) {
        if (!source.isFile) throw LocalServerException("M_NOT_FOUND", "No file at ${source.path}")
        read { media[mxc] }?.let { if (it.owner != owner) throw LocalServerException("M_FORBIDDEN", "Not your upload") }
        mediaFolder.mkdirs()
        val target = File(mediaFolder, mxc.substringAfterLast('/'))
        copy(source, target, progress)
        change {
            media[mxc] = LocalMedia(mxc, target.path, contentType, fileName ?: source.name, owner)
        }
    }

    internal fun fetchMedia(mxc: String, target: File, progress: (Long, Long) -> Unit) {
        val m = read { media[mxc] } ?: throw LocalServerException("M_NOT_FOUND", "Unknown media $mxc")
        val source = m.path?.let(::File)?.takeIf { it.isFile } ?: throw LocalServerException("M_NOT_FOUND", "Media $mxc was never uploaded")
        target.absoluteFile.parentFile?.mkdirs()
        copy(source, target, progress)
    }

    private fun copy(source: File, target: File, progress: (Long, Long) -> Unit) {
        val total = source.length()
        var done = 0L
        source.inputStream().use { input ->
            target.outputStream().use { output ->
                val buf = ByteArray(64 * 1024)
                while (true) {
                    val n = input.read(buf)
                    if (n < 0) break
                    output.write(buf, 0, n)
                    done += n
                    progress(done, total)
                }
            }
        }
        if (total == 0L) progress(0, 0)
    }

    // ---- to-device ----

    internal fun sendToDevice(userId: String, deviceId: String?, message: JsonObject) = change {
        val acc = accounts[userId] ?: return@change
        acc.devices.values.filter { deviceId == null || it.deviceId == deviceId }.forEach { it.toDevice.add(message) }
    }

    internal fun takeToDevice(userId: String, deviceId: String): List<JsonObject> = synchronized(this) {
        val dev = state.accounts[userId]?.devices?.get(deviceId) ?: return emptyList()
        if (dev.toDevice.isEmpty()) return emptyList()
        val out = dev.toDevice.toList()
        dev.toDevice.clear()
        save()
        out
    }
}

internal fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.contentOrNull

internal fun JsonObject.obj(key: String): JsonObject? = this[key] as? JsonObject
