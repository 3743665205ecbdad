/*
 * Runs as a background job that either links message senders to address book contacts or removes
 * those links, choosing the path from two boolean input flags. The rename path reads sender
 * summaries and keeps only those in rooms whose protocol maps to IMessageNetwork. It then looks up
 * each sender's tel: or mailto: identifiers in the contact repository and rewrites that sender's
 * records. The revert path either clears contact data from every sender record or, for the
 * iMessage fix, only from records whose rooms are all outside iMessage; it may then turn the
 * contact renaming preference off and marks the fix as done. Every path that writes sender records
 * does so inside logged database transactions, then asks RoomRepository to recalculate the rooms
 * it touched.
 */
package com.fenlavel.chat.booper.core.work

import com.fenlavel.chat.booper.contacts.Contact
import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.fenlavel.android.R
import com.fenlavel.chat.booper.conversation.RoomRepository
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.chat.booper.core.contacts.BooperContactRepository
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.extensions.BridgeNetworks
import com.fenlavel.perf.withTransactionLogged
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.math.absoluteValue
import kotlin.random.Random
import kotlin.time.TimeSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import app.bridge.protocols.IMessageNetwork

/**
 * This worker links iMessage room senders to address book contacts, clears those links, or clears
 * them only for senders outside iMessage rooms, depending on the input flags. Each path
 * recalculates the rooms whose senders it changed. MemberEntity's fields follow the Sender columns by
 * position: the contact's avatar is fallbackName (contactAvatarUrl), its name overrideDisplayName
 * (contactDisplayName).
 */
class ContactRenameWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {
    private val tag = "ContactRenameWorker"
    /**
     * Each dependency is a Koin Lazy, so it is resolved only on its first .value access, not when
     * the worker is constructed.
     */
    private val roomDatabaseLazy = inject<BeeperRoomDatabase>()
    private val dataStoreLazy = inject<BooperDataStore>()
    private val memberDaoLazy = inject<SenderDao>()
    private val roomDaoLazy = inject<RoomDao2>()
    private val roomRepositoryLazy = inject<RoomRepository>()
    private val contactsServiceLazy = inject<BooperContactRepository>()
    /**
     * Read once from inputData at construction, and a missing key yields false. When true it takes
     * precedence over revert in doWork.
     */
    private val imessageFix =
        inputData.getBoolean("imessage_fix", false)
    /**
     * When imessage_fix is false, revert set to true selects the full cleanup that clears contact
     * data from every sender record.
     */
    private val revert =
        inputData.getBoolean("revert", false)

    override suspend fun doWork(): Result =
        withContext(Dispatchers.IO) {
            Logger.tag(tag)
            Logger.log("Starting contact rename worker. Reverting: $revert")

            // Both flags false runs the rename. Any true flag runs a revert whose mode depends
            // only on imessageFix, so revert=true with imessage_fix=true still runs the iMessage
            // fix rather than the full cleanup.
            when (revert || imessageFix) {
                false -> performContactRename()
                else -> revertContactRename(imessageFix)
            }
        }

    private suspend fun performContactRename(): Result {
        Logger.tag(tag)
        Logger.log("Performing bulk contact renaming")
        val start = TimeSource.Monotonic.markNow()

        withContext(CoroutineScopes.dispatcher) {
            // Rooms touched by any link or reset are gathered here and recalculated once at the
            // end, after all per-account transactions have run.
            val roomsAffected = mutableSetOf<String>()

            val allSenders = memberDaoLazy.value.getAllSenderSummaries()

            // get imessage rooms
            val roomMatrixIds = allSenders.map { it.roomId }.distinct()
            // Room IDs are deduplicated first so each room is requested once; the returned rooms
            // carry the protocol used below to pick iMessage rooms.
            val rooms = roomDaoLazy.value.updateRoomStates(roomMatrixIds)

            val iMessageRooms =
                rooms.filter {
                    BridgeNetworks.fromProtocol(it.protocol) == IMessageNetwork
                }

            when (iMessageRooms.isEmpty()) {
                true -> {
                    Logger.tag(tag)
                    Logger.log("No iMessage rooms found, skipping contact renaming")

                    // This leaves only the withContext block, so the timing log still runs and the
                    // worker reports success without recalculating any room.
                    return@withContext
                }

                false -> {}
            }

            // Filter senders who are in iMessage rooms
            val senders = allSenders.filter { sender -> iMessageRooms.any { it.roomId == sender.roomId } }

            // groupBy never yields an empty list, so accountSenders[0] below always exists. One
            // account holds a sender's summaries across all of its iMessage rooms.
            val accounts = senders.groupBy { it.senderId }

            // Link each sender to the first contact found for one of its tel: or mailto: identifiers,
            // otherwise clear an existing contact link
            account@ for ((senderId, accountSenders) in accounts) {
                // Identifiers from every room of the account are tried in order, and the first one
                // that resolves to a contact decides the link; for [tel:+1555, mailto:a@b], a
                // match on tel: stops the search.
                val potentialPhoneNumbers =
                    accountSenders.mapNotNull { it.identifier }.filter { identifier ->
                        identifier.startsWith("tel:") || identifier.startsWith("mailto:")
                    }

                for (potentialPhoneNumber in potentialPhoneNumbers) {
                    val contact =
                        contactsServiceLazy.value.findContactByIdentifier(potentialPhoneNumber)

                    if (contact != null) {
                        withTransactionLogged(
                            roomDatabaseLazy.value,
                            "ContactRenameWorker.performContactRename",
                        ) {
                            linkSender(senderId, contact)
                        }

                        accountSenders.forEach { roomsAffected.add(it.roomId) }
                        // Jumping to the next account keeps the reset branch below from undoing
                        // the link just written.
                        continue@account
                    }
                }

                // Only the first summary's linkedContactId is checked. An account with no matching
                // contact is reset only when that summary shows a link; otherwise it is left
                // untouched and its rooms are not recalculated.
                val resetLinkedContact = accountSenders[0].linkedContactId != null

                when (resetLinkedContact) {
                    true -> {
                        withTransactionLogged(
                            roomDatabaseLazy.value,
                            "ContactRenameWorker.performContactRename.resetLinkedContact",
                        ) {
                            resetLinkedSenders(senderId)
                        }

                        accountSenders.forEach { roomsAffected.add(it.roomId) }
                    }

                    false -> {}
                }
            }

            Logger.tag(tag)
            Logger.log("${roomsAffected.size} rooms to invalidate")

            roomRepositoryLazy.value.recalculateRooms(roomsAffected)
        }

        val end = start.elapsedNow()
        Logger.tag(tag)
        Logger.log("Finished renaming contacts, took $end")

        return Result.success()
    }

    /**
     * Rewrites every stored record for the sender ID with the contact's id, photo URI and display
     * name, mapping blank strings to null, so a displayName of "  " stores null. Records already
     * equal to the result are skipped, so rerunning with unchanged contacts writes nothing. The
     * caller supplies the transaction.
     */
    private suspend fun linkSender(
        senderId: String,
        contact: Contact,
    ) {
        for (sender in memberDaoLazy.value.getSenderRecords(senderId)) {
            val updatedSender =
                sender.copy(
                    linkedContactId = contact.id,
                    fallbackName =
                        contact.photoUri?.run {
                            if (isNotBlank()) this else null
                        },
                    overrideDisplayName =
                        contact.displayName.run {
                            if (isNotBlank()) this else null
                        },
                )

            if (updatedSender == sender) {
                continue
            }

            memberDaoLazy.value.insertSender(updatedSender)

            val isContactAvatarNull = updatedSender.fallbackName == null
            val isContactDisplayNameNull = updatedSender.overrideDisplayName == null
            // Matches an optional leading plus followed only by digits, so "+15551234" counts but
            // "555-1234" does not. A null name gives false. The flag only feeds the log line.
            val isPotentialPN = updatedSender.overrideDisplayName?.matches(Regex("^\\+?[0-9]+$")) == true

            Logger.tag(tag)
            Logger.log(
                "Linked sender ${sender.id} to ${contact.id} (isContactAvatarNull: $isContactAvatarNull, isContactDisplayNameNull: $isContactDisplayNameNull, isPotentialPN: $isPotentialPN)",
            )
        }
    }

    /**
     * Clears the contact link, fallbackName and overrideDisplayName on every record of the sender
     * and writes each one back even if it is already clear. The caller wraps this in a
     * transaction.
     */
    private suspend fun resetLinkedSenders(senderId: String) {
        for (sender in memberDaoLazy.value.getSenderRecords(senderId)) {
            val updatedSender =
                sender.copy(
                    linkedContactId = null,
                    fallbackName = null,
                    overrideDisplayName = null,
                )

            memberDaoLazy.value.insertSender(updatedSender)
        }
    }

    private suspend fun revertContactRename(iMessageFix: Boolean): Result =
        withContext(CoroutineScopes.dispatcher) {
            Logger.tag(tag)
            Logger.log("Removing contact data from senders. Is iMessage fix: $iMessageFix")

            // Every sender record is loaded, not only linked ones, so both modes below also
            // consider records that may never have been renamed.
            val renamedSenders = memberDaoLazy.value.getAllSenderRecords()

            when {
                // This branch covers the full cleanup and also an iMessage fix with no records. In
                // the latter case the fix is not marked as performed and the preference is left
                // alone.
                renamedSenders.isEmpty() || !iMessageFix -> {
                    when (renamedSenders.isEmpty()) {
                        true -> {
                            Logger.tag(tag)
                            Logger.log("No renamed senders to clean up")
                        }

                        false -> {
                            Logger.tag(tag)
                            Logger.log("Cleaning up ${renamedSenders.size} renamed senders")

                            val start = TimeSource.Monotonic.markNow()

                            val modifiedRooms = mutableSetOf<String>()
                            // All writes share one logged transaction here, unlike the rename
                            // path, which opens one transaction per account.
                            withTransactionLogged(
                                roomDatabaseLazy.value,
                                "ContactRenameWorker.revertContactRename.all",
                            ) {
                                for (sender in renamedSenders) {
                                    memberDaoLazy.value.insertSender(
                                        sender.copy(
                                            linkedContactId = null,
                                            fallbackName = null,
                                            overrideDisplayName = null,
                                        ),
                                    )
                                    // The filter matches the record itself plus every other record
                                    // with the same id, so each record adds its own roomOrScopeId
                                    // and those of its siblings; the set drops duplicates.
                                    modifiedRooms.addAll(
                                        renamedSenders.filter { it.id == sender.id }.map { it.roomOrScopeId },
                                    )
                                }
                            }

                            roomRepositoryLazy.value.recalculateRooms(modifiedRooms)

                            val end = start.elapsedNow()
                            Logger.tag(tag)
                            Logger.log("Reverted all renamed senders in $end")
                        }
                    }

                    return@withContext Result.success()
                }

                false -> {}
            }

            Logger.tag(tag)
            Logger.log("Running iMessage fix")

            val start = TimeSource.Monotonic.markNow()

            val modifiedRooms = mutableSetOf<String>()

            // Collect all room IDs per renamed sender
            val accountRoomMap =
                renamedSenders.associateWith { sender ->
                    renamedSenders.filter { it.id == sender.id }.map { it.roomOrScopeId }
                }

            val affectedRooms =
                accountRoomMap.values.flatten().run {
                    // The flattened list may repeat IDs, and only rooms returned here can count as
                    // non-iMessage below.
                    roomDaoLazy.value.updateRoomStates(this)
                }

            val nonIMessageRooms =
                affectedRooms
                    .filter { BridgeNetworks.fromProtocol(it.protocol) != IMessageNetwork }
                    .map { it.roomId }

            // All rooms for a sender must be non-iMessage rooms
            val notInIMessageSenders =
                renamedSenders.filter { sender ->
                    val roomIds = accountRoomMap.getOrDefault(sender, emptyList())
                    // A room ID missing from the returned rooms is not in nonIMessageRooms, so its
                    // sender is kept. With rooms A (non-iMessage) and B (iMessage) the sender is
                    // kept, while with A and C both non-iMessage it is cleared.
                    roomIds.all { it in nonIMessageRooms }
                }

            Logger.tag(tag)
            Logger.log(
                "Found ${notInIMessageSenders.size} out of ${renamedSenders.size} renamed senders that are not in iMessage rooms",
            )

            withTransactionLogged(
                roomDatabaseLazy.value,
                "ContactRenameWorker.revertContactRename.iMessageFix",
            ) {
                for (sender in notInIMessageSenders) {
                    memberDaoLazy.value.insertSender(
                        sender.copy(
                            linkedContactId = null,
                            fallbackName = null,
                            overrideDisplayName = null,
                        ),
                    )
                    // Adds every room of the cleared record's id so each room is recalculated
                    // after the transaction.
                    accountRoomMap[sender]?.let { modifiedRooms.addAll(it) }
                }
            }

            roomRepositoryLazy.value.recalculateRooms(modifiedRooms)

            // Equal sizes mean every record was cleared, for example 5 of 5, and the global
            // contactRenaming preference is then switched off; 4 of 5 leaves it on.
            if (renamedSenders.size == notInIMessageSenders.size) {
                Logger.tag(tag)
                Logger.log("None of the renamed senders were in iMessage rooms, disabling contact renaming")

                dataStoreLazy.value.set(
                    LabsPrefs.contactRenaming,
                    false,
                    PreferenceScope.GlobalScope,
                )
            }

            val end = start.elapsedNow()
            Logger.tag(tag)
            Logger.log("Reverted non-iMessage renamed senders in $end")

            Logger.tag(tag)
            Logger.log("Saving iMessage fix performed")
            // Stored only after the rewrite and recalculation, so a run that throws earlier does
            // not mark the fix as done.
            dataStoreLazy.value.setIMessageFixPerformed()

            return@withContext Result.success()
        }

    /**
     * Builds a low-priority service notification on the silent channel, used when the work runs in
     * the foreground.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification =
            NotificationCompat.Builder(applicationContext, "SILENT_NOTIFICATION_CHANNEL_ID")
                .setContentTitle(applicationContext.getString(R.string.notification_working_title))
                .setSmallIcon(R.drawable.app_icon_small)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build()
        // The id is the negated absolute value of a random Int, so it is zero or negative: 42 and
        // -42 both give -42, and Int.MIN_VALUE stays Int.MIN_VALUE because its absolute value
        // overflows. The final 0 passes no foreground service type.
        return ForegroundInfo(
            Random.nextInt().absoluteValue.unaryMinus(),
            notification,
            0,
        )
    }
}
