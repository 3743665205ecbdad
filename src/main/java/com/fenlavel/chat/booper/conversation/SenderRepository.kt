/*
 * Keeps per-room and account-wide profile rows for chat senders in the database through the
 * injected DAOs. ensureSender handles a sender seen in a room. It refreshes the sender's
 * identifiers, builds the updated row and writes it through exactly one of insertOwnSender,
 * migrateFromRoomIdFallback or a plain insert. insertOwnSender can also mirror the row into an
 * "account" scope, and refreshOwnSenderForBridges rewrites the current user's profile from bridge
 * account states, either per room or per account ID.
 * recalculateSenderProfilesWithInvalidatedAccountId repairs rows whose account ID no longer
 * matches a bridge and then runs that refresh without forcing it.
 */
package com.fenlavel.chat.booper.conversation

import androidx.room.withTransaction
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.bridges.BridgeAccountState
import com.fenlavel.database.persistent.bridges.BridgeAccountDao
import com.fenlavel.database.persistent.bridges.BridgeAccountMapper
import com.fenlavel.database.persistent.bridges.BridgeSenders
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.parseAccountIdForRoom
import com.fenlavel.database.persistent.messages.AttachmentDownload
import com.fenlavel.database.persistent.messages.AttachmentType
import com.fenlavel.extensions.fallbackDisplayName
import logging.AppLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.fenlavel.database.persistent.matrix.members.MemberEntity
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.database.persistent.matrix.members.MemberDao
import com.fenlavel.database.persistent.matrix.members.SenderIdentifierEntity

class SenderRepository : KoinComponent {
    /**
     * Each DAO and the user manager are resolved lazily from Koin on first access.
     */
    val senderDao: SenderDao by inject()
    private val profileDao: MemberDao by inject()
    private val bridgeAccountStateDao: BridgeAccountDao by inject()
    private val roomDao: RoomDao2 by inject()
    private val userManager: UserManager by inject()

    /**
     * Writes or refreshes the sender row for userId in this room and returns the row it built;
     * schedule receives the avatar download, and changeDetector is only touched on the
     * insertOwnSender path.
     */
    suspend fun ensureSender(
        database: BeeperRoomDatabase,
        room: BeeperRoomEntity,
        userId: String,
        displayName: String?,
        avatarUrl: String?,
        identifiers: List<String>?,
        defaultEmailOrPhone: Boolean,
        ghost: Boolean,
        allowSkipAvatar: Boolean,
        schedule: suspend (AttachmentDownload) -> Unit,
        changeDetector: ProfileChangeDetector,
    ): MemberEntity {
        val roomId = room.roomId

        val accounts = senderDao.getSenders(userId, roomId)
        // Prefer a room-scoped sender, fall back to the unscoped one
        val userRoomSender = accounts.firstOrNull { it.roomOrScopeId.isNotEmpty() }
        // The unscoped row is tracked separately because its presence alone routes the write
        // through migrateFromRoomIdFallback below, even when a room-scoped row was picked.
        val userNonAccount = accounts.firstOrNull { it.roomOrScopeId.isEmpty() }
        val userAccount = userRoomSender ?: userNonAccount

        // SENDER IDENTIFIER MANAGEMENT
        var hasPhoneOrEmail = false
        // Identifiers are replaced wholesale: old rows for this sender and room are deleted before
        // the new list is upserted, so an empty list clears them. Ghost senders and a null list
        // leave stored identifiers alone and hasPhoneOrEmail false. For example, ["mailto:x",
        // "abc"] sets it to true.
        if (!ghost && identifiers != null) {
            hasPhoneOrEmail = identifiers.any { it.startsWith("tel:") || it.startsWith("mailto:") }

            profileDao.deleteSenderIdentifier(userId, roomId)
            profileDao.upsert(ArrayList(identifiers.map { SenderIdentifierEntity(roomId = roomId, senderId = userId, identifier = it) }))
        }

        // With no stored row this is false, because null never equals a Boolean, so the shortcut
        // below needs an existing row.
        val sameGhost = userAccount?.isHidden == ghost
        // Returns the stored row unchanged only when nothing new was supplied: same hidden flag,
        // no name, no avatar, and the row is already room-scoped. An unscoped row is always
        // rewritten.
        if (allowSkipAvatar && userAccount != null && sameGhost && displayName == null && avatarUrl == null && userAccount.roomOrScopeId.isNotEmpty()) {
            return userAccount
        }

        // The copy keeps the stored id and accountId but overwrites every profile field. A missing
        // name becomes userId.fallbackDisplayName, and a missing avatarUrl clears
        // contactDisplayName, which holds the avatar URL here.
        val newSender = if (userAccount != null) {
            userAccount.copy(
                roomOrScopeId = roomId,
                displayName = displayName ?: userId.fallbackDisplayName,
                shouldLinkContacts = hasPhoneOrEmail,
                isAvatarLinked = defaultEmailOrPhone,
                contactDisplayName = avatarUrl,
                isHidden = ghost
            )
        } else {
            MemberEntity(
                id = userId,
                roomOrScopeId = roomId,
                accountId = null,
                displayName = displayName ?: userId.fallbackDisplayName,
                shouldLinkContacts = hasPhoneOrEmail,
                isAvatarLinked = defaultEmailOrPhone,
                contactDisplayName = avatarUrl,
                isHidden = ghost
            )
        }

        // defaultEmailOrPhone takes precedence over the legacy-row migration, which takes
        // precedence over a plain insert.
        if (defaultEmailOrPhone) {
            insertOwnSender(room, newSender, changeDetector)
        } else if (userNonAccount != null) {
            migrateFromRoomIdFallback(database, newSender)
        } else {
            senderDao.insertSender(newSender)
        }
        // Hand the avatar over as an attachment
        if (avatarUrl != null && avatarUrl.isNotBlank()) {
            schedule(AttachmentDownload(uri = avatarUrl, type = AttachmentType.AVATAR))
        }
        return newSender
    }

    suspend fun forceRefreshOwnSender() {
        // Passes every stored bridge account state with no known sender and force=true, so the
        // final account-scope rewrite runs whenever an "account" row exists.
        refreshOwnSenderForBridges(bridgeAccountStateDao.getAccountStatesOnce().map(BridgeAccountMapper::toBridgeAccount), null, true)
    }

    /**
     * Writes the sender for a room. It attaches the room's parsed account ID when there is one;
     * otherwise it writes the row as-is and mirrors it into the "account" scope.
     */
    suspend fun insertOwnSender(
        room: BeeperRoomEntity,
        newSender: MemberEntity,
        changeDetector: ProfileChangeDetector,
    ) {
        val accountID = room.parseAccountIdForRoom()
        if (accountID != null) {
            // Uses the first bridge state whose accountID matches. If none matches, or toSender
            // yields null, the row is written with only accountId added.
            val updatedNewSender = bridgeAccountStateDao.getAccountStatesOnce().map(BridgeAccountMapper::toBridgeAccount).firstNotNullOfOrNull {
                if (accountID == it.accountID) {
                    BridgeSenders.toSender(
                        it,
                        newSender.id,
                        newSender.roomOrScopeId,
                        accountID,
                        newSender
                    )
                } else {
                    null
                }
            } ?: newSender.copy(accountId = accountID)
            senderDao.insertSender(updatedNewSender)
        } else {
            senderDao.insertSender(newSender)
            // Add sender to "account" bucket for main account.
            if (room.bridgeName != null) return
            if (room.roomId.endsWith(":beeper.local")) return
            val updatedNewSender = newSender.copy(roomOrScopeId = "account")
            val old = senderDao.deleteSenderProfile(newSender.id, "account")
            // old is the previous "account" row or null; with null, a field counts as changed only
            // if its new value is non-null. The flags are only set to true here, never cleared, so
            // a detector shared across calls accumulates changes.
            if (old != updatedNewSender) {
                val changedName = old?.displayName != updatedNewSender.displayName
                val changedAvatar = old?.contactDisplayName != updatedNewSender.contactDisplayName
                AppLog.logger.tag("SenderRepository")
                AppLog.logger.debug("Main sender changed for global profile from room ${room.roomId}; changed name: $changedName (redacted), changed avatar: $changedAvatar (${updatedNewSender.contactDisplayName})")
                senderDao.insertSender(updatedNewSender)
                if (changedName) {
                    changeDetector.nameChanged = true
                }
                if (changedAvatar) {
                    changeDetector.avatarChanged = true
                }
            }
        }
    }

    /**
     * The single insert runs inside a Room transaction on the given database, with log lines
     * before and after.
     */
    suspend fun migrateFromRoomIdFallback(database: BeeperRoomDatabase, newSender: MemberEntity) {
        AppLog.logger.tag("SenderRepository")
        AppLog.logger.info("Starting transaction to migrate legacy sender ${newSender.id}")
        database.withTransaction {
            senderDao.insertSender(newSender)
        }
        AppLog.logger.tag("SenderRepository")
        AppLog.logger.info("Finished transaction to migrate legacy sender ${newSender.id}")
    }

    /**
     * Finds sender rows tied to account IDs of the stored bridge states, rewrites their rooms'
     * account ID where a state exists, and then refreshes the own sender for those states.
     */
    suspend fun recalculateSenderProfilesWithInvalidatedAccountId() {
        val states = bridgeAccountStateDao.getAccountStatesOnce().map(BridgeAccountMapper::toBridgeAccount)
        // Rows that come back with a null accountId are counted as correct and only logged; the
        // rest are grouped by account ID for repair.
        val senders = senderDao.insertSenders(states.map { it.accountID })
        val partitioned = senders.partition { it.accountId == null }
        val correctSenderContacts = partitioned.first
        val senderContactsGroupedByInvalidatedAccountID = partitioned.second.groupBy { it.accountId }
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
            val state = states.find { it.accountID == accountID }
            val oldAccountIDs = senderContacts.map { it.persistedAccountId }.distinct()
            val roomIds = senderContacts.map { it.roomId }
            // Groups without a matching bridge state are only logged. Others get their rooms'
            // account ID updated, and their state is queued for the refresh.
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
        refreshOwnSenderForBridges(sendersToRefresh, null, false)
    }

    /**
     * Rebuilds the current user's sender from each bridge state, using knownFacebookSender, or
     * else the stored "account" row, as the base.
     */
    suspend fun refreshOwnSenderForBridges(
        states: List<BridgeAccountState>,
        knownFacebookSender: MemberEntity?,
        force: Boolean,
    ) {
        val userId = userManager.getUserIdentifier()
        val migrationSenders = senderDao.getSenders(userId, "account")
        val migrationSender = when {
            migrationSenders.isEmpty() -> {
                null
            }

            // With several rows, an unscoped one wins; otherwise the first is used after a
            // warning.
            migrationSenders.size > 1 -> {
                migrationSenders.firstOrNull { it.roomOrScopeId.isEmpty() } ?: run {
                    AppLog.logger.tag("SenderRepository")
                    AppLog.logger.warn("Found unexpected fallbacks: ${migrationSenders.joinToString { it.roomOrScopeId }}")
                    migrationSenders.first()
                }
            }

            else -> {
                migrationSenders.first()
            }
        }

        // True when no "account" row exists or the chosen one is unscoped. A single row scoped
        // "account" gives false, so each state is then updated by account ID instead of per room.
        val shouldMigrateToRoomIdMain = migrationSender?.roomOrScopeId.isNullOrEmpty()
        AppLog.logger.tag("SenderRepository")
        AppLog.logger.debug("Begin own sender update for ${states.size} remote states, legacy migration=$shouldMigrateToRoomIdMain (n=${migrationSenders.size})")

        states.forEach { state ->
            val accountID = state.accountID
            // The template has empty id, scope and account ID, which are filled per room below; a
            // null result from toSender throws NullPointerException through !!.
            val newSender = BridgeSenders.toSender(
                state,
                "",
                "",
                "",
                knownFacebookSender ?: migrationSender
            )!!
            if (shouldMigrateToRoomIdMain) {
                // Write the bridge profile into every room that belongs to this account
                val rooms = roomDao.getRoomsForBridge(state.bridgeID).filter { it.parseAccountIdForRoom() == accountID }
                AppLog.logger.tag("SenderRepository")
                AppLog.logger.debug("Updating sender in ${rooms.size} rooms for accountID $accountID")
                val senderIds = ArrayList<String>()
                // Rooms without a senderId are skipped. Each distinct sender ID is collected once
                // and passed in a single call to insertSpaceChildren.
                rooms.forEach { room ->
                    val ownSenderId = room.senderId
                    if (ownSenderId == null) {
                        AppLog.logger.tag("SenderRepository")
                        AppLog.logger.warn("Not updating null sender in ${room.roomId}")
                        return@forEach
                    }
                    if (!senderIds.contains(ownSenderId)) {
                        senderIds.add(ownSenderId)
                    }
                    senderDao.insertSender(newSender.copy(id = ownSenderId, roomOrScopeId = room.roomId, accountId = room.parseAccountIdForRoom()))
                }
                senderDao.insertSpaceChildren(senderIds)
            } else {
                AppLog.logger.tag("SenderRepository")
                AppLog.logger.debug("Updating sender for accountID $accountID")
                // The bridge profile's name and avatar URL are applied by account ID alone, and
                // the returned result is only logged.
                val updated = senderDao.deleteSendersExcept(
                    newSender.displayName,
                    newSender.contactDisplayName,
                    listOf(accountID)
                )
                AppLog.logger.tag("SenderRepository")
                AppLog.logger.debug("Updated sender for accountID $accountID: $updated")
            }
        }

        // && binds tighter than ||, so this returns when there is no migration row, or when
        // neither migrating nor forced. For example, force=true with a row scoped "account"
        // continues.
        if (!shouldMigrateToRoomIdMain && !force || migrationSender == null) return
        // The account-wide row is rewritten first and then copied into every room that has no
        // account ID for this sender.
        val mainSender = (knownFacebookSender ?: migrationSender).copy(roomOrScopeId = "account")
        senderDao.insertSender(mainSender)
        val roomIds = roomDao.getRoomIdsWithoutAccountId(mainSender.id)
        AppLog.logger.tag("SenderRepository")
        AppLog.logger.debug("Updating sender in ${roomIds.size} rooms for no accountID")
        roomIds.forEach {
            senderDao.insertSender(mainSender.copy(roomOrScopeId = it))
        }
    }
}
