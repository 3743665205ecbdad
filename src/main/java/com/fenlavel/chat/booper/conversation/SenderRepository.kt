package com.fenlavel.chat.booper.conversation

import androidx.room.withTransaction
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.bridges.BridgeAccountState
import com.fenlavel.database.persistent.bridges.BridgeAccountDao
import com.fenlavel.database.persistent.bridges.BridgeAccountMapper
import com.fenlavel.database.persistent.bridges.BridgeSenders
import com.fenlavel.database.persistent.matrix.rooms.RoomDao
import com.fenlavel.database.persistent.matrix.rooms.RoomEntity
import com.fenlavel.database.persistent.messages.AttachmentEntity
import com.fenlavel.database.persistent.messages.AttachmentType
import com.fenlavel.extensions.fallbackDisplayName
import com.google.android.gms.internal.mlkit_vision_label.e5_2
import io.ktor.client.plugins.api.a_2
import logging.AppLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import selectors.selector
import senders.Sender
import senders.SenderDao
import com.fenlavel.database.persistent.matrix.members.MemberDao
import com.fenlavel.database.persistent.matrix.members.SenderIdentifierEntity

class SenderRepository : KoinComponent {
    val senderDao: SenderDao by inject()
    private val profileDao: MemberDao by inject()
    private val bridgeAccountStateDao: BridgeAccountDao by inject()
    private val roomDao: RoomDao by inject()
    private val userManager: UserManager by inject()

    suspend fun ensureSender(
        database: BeeperRoomDatabase,
        room: RoomEntity,
        userId: String,
        displayName: String?,
        avatarUrl: String?,
        identifiers: List<String>?,
        defaultEmailOrPhone: Boolean,
        ghost: Boolean,
        allowSkipAvatar: Boolean,
        schedule: suspend (AttachmentEntity) -> Unit,
        changeDetector: ProfileChangeDetector,
    ): Sender {
        val roomId = room.id

        val accounts = senderDao.getSenders(userId, roomId)
        // Prefer a room-scoped sender, fall back to the unscoped one
        val userRoomSender = accounts.firstOrNull { it.roomId.isNotEmpty() }
        val userNonAccount = accounts.firstOrNull { it.roomId.isEmpty() }
        // The room-scoped row wins, e.g. rows for roomId "" and "!r" resolve to "!r".
        val userAccount = userRoomSender ?: userNonAccount

        // SENDER IDENTIFIER MANAGEMENT
        var hasPhoneOrEmail = false
        // Identifiers are replaced wholesale: an empty list clears them, null leaves them
        // untouched, and ghosts never change them.
        if (!ghost && identifiers != null) {
            hasPhoneOrEmail = identifiers.any { it.startsWith("tel:") || it.startsWith("mailto:") }

            profileDao.deleteSenderIdentifier(userId, roomId)
            profileDao.upsert(ArrayList(identifiers.map { SenderIdentifierEntity(roomId = roomId, senderId = userId, identifier = it) }))
        }

        val sameGhost = userAccount?.ghost == ghost
        // Shortcut only for an existing room-scoped row with the same ghost flag and no new name
        // or avatar; identifiers above are already rewritten before this return.
        if (allowSkipAvatar && userAccount != null && sameGhost && displayName == null && avatarUrl == null && userAccount.roomId.isNotEmpty()) {
            return userAccount
        }

        val newSender = if (userAccount != null) {
            userAccount.copy(
                roomId = roomId,
                displayName = displayName ?: userId.fallbackDisplayName,
                hasPhoneOrEmail = hasPhoneOrEmail,
                defaultEmailOrPhone = defaultEmailOrPhone,
                avatarUrl = avatarUrl,
                ghost = ghost
            )
        } else {
            Sender(
                userId = userId,
                roomId = roomId,
                accountId = null,
                displayName = displayName ?: userId.fallbackDisplayName,
                hasPhoneOrEmail = hasPhoneOrEmail,
                defaultEmailOrPhone = defaultEmailOrPhone,
                avatarUrl = avatarUrl,
                ghost = ghost
            )
        }

        // Own-sender rows take the account path; an existing unscoped row is rewritten through the
        // transactional path; otherwise a plain insert.
        if (defaultEmailOrPhone) {
            insertOwnSender(room, newSender, changeDetector)
        } else if (userNonAccount != null) {
            migrateFromRoomIdFallback(database, newSender)
        } else {
            senderDao.insert(newSender)
        }
        // Hand the avatar over as an attachment
        if (avatarUrl != null && avatarUrl.isNotBlank()) {
            schedule(AttachmentEntity(id = avatarUrl, type = AttachmentType.AVATAR))
        }
        return newSender
    }

    /**
     * force makes the main "account" row and unscoped rooms update even when no legacy migration
     * is pending.
     */
    suspend fun forceRefreshOwnSender() {
        refreshOwnSenderForBridges(bridgeAccountStateDao.getAccountStatesOnce().map(BridgeAccountMapper::toBridgeAccount), null, true)
    }

    suspend fun insertOwnSender(
        room: RoomEntity,
        newSender: Sender,
        changeDetector: ProfileChangeDetector,
    ) {
        val accountID = a_2.e(room)
        if (accountID != null) {
            // The first state with a matching account id wins; if none matches or toSender gives
            // null, the sender only gains the account id.
            val updatedNewSender = bridgeAccountStateDao.getAccountStatesOnce().map(BridgeAccountMapper::toBridgeAccount).firstNotNullOfOrNull {
                if (accountID == it.accountId()) {
                    BridgeSenders.toSender(
                        it,
                        newSender.userId,
                        newSender.roomId,
                        accountID,
                        newSender
                    )
                } else {
                    null
                }
            } ?: newSender.copy(accountId = accountID)
            senderDao.insert(updatedNewSender)
        } else {
            senderDao.insert(newSender)
            // Add sender to "account" bucket for main account.
            if (room.bridgeType != null) return
            if (room.id.endsWith(":beeper.local")) return
            val updatedNewSender = newSender.copy(roomId = "account")
            val old = senderDao.getSender(newSender.userId, "account")
            // Data class equality, so the row is rewritten and flags raised only when some field
            // differs.
            if (old != updatedNewSender) {
                // With no existing row, each flag is set if the new value is non-null.
                val changedName = old?.displayName != updatedNewSender.displayName
                val changedAvatar = old?.avatarUrl != updatedNewSender.avatarUrl
                AppLog.logger.tag("SenderRepository")
                AppLog.logger.debug("Main sender changed for global profile from room ${room.id}; changed name: $changedName (${e5_2.R(updatedNewSender.displayName)}), changed avatar: $changedAvatar (${updatedNewSender.avatarUrl})")
                senderDao.insert(updatedNewSender)
                if (changedName) {
                    changeDetector.nameChanged = true
                }
                if (changedAvatar) {
                    changeDetector.avatarChanged = true
                }
            }
        }
    }

    suspend fun migrateFromRoomIdFallback(database: BeeperRoomDatabase, newSender: Sender) {
        AppLog.logger.tag("SenderRepository")
        AppLog.logger.info("Starting transaction to migrate legacy sender ${newSender.userId}")
        database.withTransaction {
            senderDao.insert(newSender)
        }
        AppLog.logger.tag("SenderRepository")
        AppLog.logger.info("Finished transaction to migrate legacy sender ${newSender.userId}")
    }

    suspend fun recalculateSenderProfilesWithInvalidatedAccountId() {
        val states = bridgeAccountStateDao.getAccountStatesOnce().map(BridgeAccountMapper::toBridgeAccount)
        val senders = senderDao.getSendersForAccountIds(states.map { it.accountId() })
        // Senders for which f gives null are logged as fine; the rest are grouped under the id f
        // returns.
        val partitioned = senders.partition { a_2.f(it.room) == null }
        val correctSenderContacts = partitioned.first
        val senderContactsGroupedByInvalidatedAccountID = partitioned.second.groupBy { a_2.f(it.room) }
        AppLog.logger.tag("SenderRepository")
        AppLog.logger.info("Checking for broken accountIds: accounts=${senderContactsGroupedByInvalidatedAccountID.size}, mismatching=${partitioned.second.size} (${senders.size})")
        if (correctSenderContacts.isNotEmpty()) {
            AppLog.logger.tag("SenderRepository")
            AppLog.logger.info("Initially suspected account IDs that are actually ok: ${correctSenderContacts.joinToString()}")
        }
        if (senderContactsGroupedByInvalidatedAccountID.isEmpty()) return

        val sendersToRefresh = mutableListOf<BridgeAccountState>()
        senderContactsGroupedByInvalidatedAccountID.forEach { (accountID, senderContacts) ->
            if (accountID == null) return@forEach
            val state = states.find { it.accountId() == accountID }
            val oldAccountIDs = senderContacts.map { it.accountId }.distinct()
            val roomIds = senderContacts.map { it.room.id }
            // Groups without a matching bridge state are only logged and left unrepaired.
            if (state == null) {
                AppLog.logger.tag("SenderRepository")
                AppLog.logger.error("Cannot repair senders for $accountID without bridge state: (${senderContacts.size} rooms, old accountIds [${oldAccountIDs.joinToString()}])")
            } else {
                AppLog.logger.tag("SenderRepository")
                AppLog.logger.info("Repair senders for $accountID with bridge state: (${senderContacts.size} rooms, old accountIds [${oldAccountIDs.distinct().joinToString()}])")
                profileDao.updateAccountId(accountID, ArrayList(roomIds))
                sendersToRefresh.add(state)
            }
        }
        // force is false, so the main "account" block at the end runs only when migrating.
        refreshOwnSenderForBridges(sendersToRefresh, null, false)
    }

    suspend fun refreshOwnSenderForBridges(
        states: List<BridgeAccountState>,
        knownFacebookSender: Sender?,
        force: Boolean,
    ) {
        val userId = userManager.getUserIdentifier()
        val migrationSenders = senderDao.getSenders(userId, "account")
        val migrationSender = when {
            migrationSenders.isEmpty() -> {
                null
            }

            migrationSenders.size > 1 -> {
                // Several "account" rows: prefer the unscoped one, else take the first and warn.
                migrationSenders.firstOrNull { it.roomId.isEmpty() } ?: run {
                    AppLog.logger.tag("SenderRepository")
                    AppLog.logger.warn("Found unexpected fallbacks: ${migrationSenders.joinToString { it.roomId }}")
                    migrationSenders.first()
                }
            }

            else -> {
                migrationSenders.first()
            }
        }

        // A null migrationSender also counts as legacy, because isNullOrEmpty is true for a null
        // roomId, so every account's rooms get rewritten.
        val shouldMigrateToRoomIdMain = migrationSender?.roomId.isNullOrEmpty()
        AppLog.logger.tag("SenderRepository")
        AppLog.logger.debug("Begin own sender update for ${states.size} remote states, legacy migration=$shouldMigrateToRoomIdMain (n=${migrationSenders.size})")

        states.forEach { state ->
            val accountID = state.accountId()
            // Throws if toSender gives null for any state, leaving later states unprocessed.
            val newSender = BridgeSenders.toSender(
                state,
                "",
                "",
                "",
                knownFacebookSender ?: migrationSender
            )!!
            if (shouldMigrateToRoomIdMain) {
                // Write the bridge profile into every room that belongs to this account
                val rooms = roomDao.getRoomsForBridge(state.bridgeId).filter { a_2.f(it) == accountID }
                AppLog.logger.tag("SenderRepository")
                AppLog.logger.debug("Updating sender in ${rooms.size} rooms for accountID $accountID")
                // Collects each own sender id once; cleanupSenders receives exactly the ids
                // written here.
                val senderIds = ArrayList<String>()
                rooms.forEach { room ->
                    val ownSenderId = room.ownSenderId
                    // Rooms without an own sender id cannot hold the profile and are skipped.
                    if (ownSenderId == null) {
                        AppLog.logger.tag("SenderRepository")
                        AppLog.logger.warn("Not updating null sender in ${room.id}")
                        return@forEach
                    }
                    if (!senderIds.contains(ownSenderId)) {
                        senderIds.add(ownSenderId)
                    }
                    senderDao.insert(newSender.copy(userId = ownSenderId, roomId = room.id, accountId = a_2.f(room)))
                }
                senderDao.cleanupSenders(senderIds)
            } else {
                AppLog.logger.tag("SenderRepository")
                AppLog.logger.debug("Updating sender for accountID $accountID")
                // Outside migration only name and avatar change, for every row matching the
                // account selector.
                val updated = senderDao.updateProfile(
                    newSender.displayName,
                    newSender.avatarUrl,
                    selector(accountID)
                )
                AppLog.logger.tag("SenderRepository")
                AppLog.logger.debug("Updated sender for accountID $accountID: $updated")
            }
        }

        // Returns when no "account" row exists, or when neither migrating nor forced; && binds
        // tighter than ||, so a null migrationSender always stops here even with force set.
        if (!shouldMigrateToRoomIdMain && !force || migrationSender == null) return
        // A known sender from the caller takes precedence over the stored "account" row.
        val mainSender = (knownFacebookSender ?: migrationSender).copy(roomId = "account")
        senderDao.insert(mainSender)
        // Rooms without an account id each get a copy of the main profile.
        val roomIds = roomDao.getRoomIdsWithoutAccountId(mainSender.userId)
        AppLog.logger.tag("SenderRepository")
        AppLog.logger.debug("Updating sender in ${roomIds.size} rooms for no accountID")
        roomIds.forEach {
            senderDao.insert(mainSender.copy(roomId = it))
        }
    }
}
