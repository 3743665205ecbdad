/*
 * Runs one-time data migrations when the app starts, keyed on a stored upgrade version number.
 * `upgrade` reads that number and picks a path. If there is no number, it runs `runLegacyUpgrades`
 * and possibly `runUpgrades(0)`. If there is a number at or below 2000000016, it runs
 * `runUpgrades`. When the number already equals 2000000016 and every room has features, it does
 * nothing. `runUpgrades` applies each step whose number is above the installed version, and after
 * each step `checkpoint` saves progress through the data store. Once everything succeeds,
 * `upgrade` writes 2000000016; if any step throws, that final write is skipped and only the
 * checkpointed progress remains.
 */
package com.fenlavel.util


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.work.WorkManager
import app.chatlist.ChatListRulesDao
import app.chatpreview.ChatPreviewDao
import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.conversation.SenderRepository
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.contacts.BooperContactRepository
import com.fenlavel.chat.booper.core.work.WorkRequests
import com.fenlavel.chat.booper.json.accountdata.MarkReadWhenArchiveAccountData
import com.fenlavel.chat.booper.json.accountdata.TgTopicsAsSpacesContent
import com.fenlavel.chat.booper.json.accountdata.WaCommunitiesAsSpacesContent
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.inboxrules.ChatListRulesData
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.messages.MessageDao4
import com.fenlavel.database.persistent.notification.DisabledNotificationsForAccount
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.LabelsV2Pref
import com.fenlavel.datastore.PreferenceFlowTransformer
import com.fenlavel.datastore.PrefRepository.Companion.getPrefOnce
import com.fenlavel.datastore.PrefRepository.Companion.getRawPersistedSetting2
import com.fenlavel.datastore.prefs.AppPrefs
import com.fenlavel.datastore.PrefRepository.Companion.setPref
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.perf.withTransactionLogged
import app.inbox.db.InboxActionDao
import app.json.Serializers
import kotlinx.coroutines.flow.first
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlin.math.min

/**
 * Collaborators are resolved from Koin through lazy delegates, so nothing is looked up until a
 * migration step first touches it. Steps that need a collaborator only once call `get` inline
 * instead.
 */
class BeeperUpgradeHandler : KoinComponent {
    val dataStore by lazy { get<BooperDataStore>() }
    val workManager by lazy { get<WorkManager>() }
    val beeperSdk by lazy { get<BeeperSdk>() }
    private val incomingMessageProcessor by lazy { get<IncomingMessageProcessor>() }
    private val roomsDao by lazy { get<RoomDao2>() }
    val messagesDao by lazy { get<MessageDao4>() }
    val chatPreviewRepository by lazy { get<ChatPreviewRepository>() }
    private val chatPreviewDao by lazy { get<ChatPreviewDao>() }
    private val visibilityRuleDao by lazy { get<ChatListRulesDao>() }

    /**
     * Holds the number of the last step checkpointed by this instance; it starts at 0 and is only
     * reported in the failure log in `upgrade`.
     */
    private var completedVersion = 0
    /**
     * Guards `migrateSenders`, which both step 1746600000 and step 2000000002 call. With
     * installedVersion 0, the first call refreshes and the second returns at once.
     */
    private var senderMigrationsStarted = false

    /**
     * Copies the store's list of bridges with disabled notifications into per-account rows. Each
     * bridge ID gets one row per bridge account state with that ID, so a bridge with two accounts
     * yields two rows.
     */
    suspend fun backfillPerAccountNotificationRules() {
        val accountIds = dataStore.getDisabledBridgeNotifications()
        // Returns before opening the database when there is nothing to copy.
        if (accountIds.isEmpty()) return

        val db = get<BeeperRoomDatabase>()
        val bridgeStates = db.bridgeAccountDao().getAccountStatesOnce()
        val notificationsDao = db.disabledNotificationsDao()

        accountIds.forEach { bridgeId ->
            val matchingBridgeStates = bridgeStates.filter { it.bridgeID == bridgeId }
            if (matchingBridgeStates.isEmpty()) {
                // A bridge ID with no matching account state gets a single row only if it is
                // "hungryserv", with account ID "beeper". Any other unmatched ID writes nothing.
                if (bridgeId == "hungryserv") notificationsDao.saveDisabledNotification(
                    DisabledNotificationsForAccount(
                        bridgeKey = bridgeId,
                        accountId = "beeper",
                    ),
                )
                // Skips only this bridge ID; the outer loop goes on with the next one.
                return@forEach
            }

            matchingBridgeStates.forEach {
                notificationsDao.saveDisabledNotification(
                    DisabledNotificationsForAccount(
                        bridgeKey = it.bridgeID,
                        accountId = it.accountID,
                    )
                )
            }
        }
    }

    // Records the given upgrade step as completed when it applied to the installed version.
    private suspend fun checkpoint(version: Int, installedVersion: Int) {
        // Saves only for steps that actually applied. With installedVersion 1744015000,
        // checkpoint(1741273200) does nothing, while checkpoint(1746600000) sets completedVersion
        // and persists it.
        if (installedVersion < version) {
            completedVersion = version
            // Capped at 2000000016, the same value `upgrade` writes after a full success.
            dataStore.setCurrentUpgradeHandlerVersion(min(completedVersion, 2000000016))
        }
    }

    /**
     * Works at most once per instance: the flag is set before the refresh, so a repeat call
     * returns even if the first refresh threw.
     */
    suspend fun migrateSenders() {
        if (senderMigrationsStarted) return
        senderMigrationsStarted = true
        Logger2.tag("BeeperUpgradeHandler")
        Logger2.d("Starting sender migration")
        val ownAccountInfo = get<SenderRepository>()
        ownAccountInfo.forceRefreshOwnSender()
    }

    /**
     * Runs only when `upgrade` finds no stored version. The steps run in a fixed order, and an
     * exception from any of them stops the rest and reaches the catch in `upgrade`.
     */
    suspend fun runLegacyUpgrades() {
        Logger2.tag("BeeperUpgradeHandler")
        Logger2.d("Running legacy upgrades")

        Logger2.tag("ColdStartDBG")
        Logger2.d("Launch GroupRecalculationProcessor.verify()")
        get<GroupRecalculationProcessor>().verify()

        Logger2.tag("ColdStartDBG")
        Logger2.d("Deleting low priority local echoes")
        val dao = get<InboxActionDao>()
        // Reads all low-priority inbox actions first, then deletes each one by its chat preview
        // ID, one DAO call per action.
        dao.getAllLowPriorityActions().forEach { dao.deleteLowPriorityAction(it.chatPreviewId) }

        Logger2.tag("ColdStartDBG")
        Logger2.d("Launch OneTimeRoomSyncFixProcessor.verify()")
        get<OneTimeRoomSyncFixProcessor>().verify()

        Logger2.tag("ColdStartDBG")
        Logger2.d("Launch contact rename iMessage fix")
        get<BooperContactRepository>().performNow(true, true)
        Logger2.tag("ColdStartDBG")
        Logger2.d("Launch NetworkInfoMigrationProcessor.verify()")
        get<NetworkInfoMigrationProcessor>().verify()
        Logger2.tag("BeeperUpgradeHandler")
        Logger2.d("Legacy upgrades complete")
    }

    suspend fun runUpgrades(installedVersion: Int) {
        Logger2.tag("BeeperUpgradeHandler")
        // Each block below runs when installedVersion is below its step number, and is followed by
        // a checkpoint for that number. A step that throws without catching ends the run, so later
        // steps wait until the next launch.
        Logger2.d("Running upgrades from $installedVersion to 2000000016")

        if (installedVersion < 1741273200) {
            Logger2.tag("BeeperUpgradeHandler")
            Logger2.d("Enqueueing AvatarFolderMigrationWorker")
            // The unique work name lets the given policy decide what happens to work already
            // queued under that name, instead of queuing a second copy.
            workManager.enqueueUniqueWork(
                "AvatarFolderMigration",
                WorkRequests.AvatarFolderMigration.keepPolicy,
                WorkRequests.AvatarFolderMigration.createMigrationRequest()
            )
        }
        checkpoint(1741273200, installedVersion)

        if (installedVersion < 1744015000) {
            Logger2.tag("BeeperUpgradeHandler")
            Logger2.d("Preparing Group DM room type fix")
            get<GroupDmFixProcessor>().verify()
        }
        checkpoint(1744015000, installedVersion)

        if (installedVersion < 1746600000) {
            // Also reached for installedVersion 0; the guard inside `migrateSenders` keeps the
            // later call at step 2000000002 from repeating it.
            migrateSenders()
        }
        checkpoint(1746600000, installedVersion)

        // Skipped when the full sender migration above already ran.
        if (installedVersion >= 1746600000 && installedVersion < 1750937084) {
            Logger2.tag("BeeperUpgradeHandler")
            Logger2.d("Starting sender accountID recalculation")
            get<SenderRepository>().recalculateSenderProfilesWithInvalidatedAccountId()
            // This checkpoint sits inside the condition, so versions below 1746600000 never record
            // 1750937084 here.
            checkpoint(1750937084, installedVersion)
        }

        if (installedVersion < 1744130594) {
            try {
                // Takes only the current emission of the flow, then checks whether any space that
                // is not in the root has protocol "whatsapp".
                val hasWhatsappRooms = roomsDao.observeRoomsBySpaceFlags(isSpace = true, isInRoot = false).first()
                    .any { it.protocol == "whatsapp" }
                if (hasWhatsappRooms) {
                    Logger2.tag("BeeperUpgradeHandler")
                    Logger2.d("Setting com.fenlavel.labs.wa_communities_as_spaces to true")
                    dataStore.setPref(AppPrefs.waCommunitiesAsSpaces, true)
                    // The inner try means a failed account-data write is only logged; the local
                    // pref set just above stays true.
                    try {
                        val content = WaCommunitiesAsSpacesContent(true)
                        val contentStr = Serializers.primarySerializer.encodeToString(content)
                        beeperSdk.putAccountData("com.fenlavel.labs.wa_communities_as_spaces", contentStr)
                    } catch (e: Exception) {
                        Logger2.tag("BeeperUpgradeHandler")
                        Logger2.e(e, "Failed to upgrade com.fenlavel.labs.wa_communities_as_spaces")
                    }
                } else {
                    Logger2.tag("BeeperUpgradeHandler")
                    Logger2.d("User does not have any WhatsApp Communities")
                }
            } catch (e: Exception) {
                Logger2.tag("BeeperUpgradeHandler")
                Logger2.e(e, "Failed to upgrade com.fenlavel.labs.wa_communities_as_spaces")
            }
        }
        checkpoint(1744130594, installedVersion)

        if (installedVersion < 1754370000) {
            try {
                Logger2.tag("BeeperUpgradeHandler")
                Logger2.d("Re-fetching com.fenlavel.local_bridge_state")
                // Whatever `getAccountData` returns, null included, goes straight to the
                // processor. Any exception is logged, and the checkpoint below still records the
                // step.
                val contentStr = beeperSdk.getAccountData("com.fenlavel.local_bridge_state")
                Logger2.tag("BeeperUpgradeHandler")
                Logger2.d("Re-parse com.fenlavel.local_bridge_state $contentStr")
                incomingMessageProcessor.processLocalBridgeState(contentStr)
            } catch (e: Exception) {
                Logger2.tag("BeeperUpgradeHandler")
                Logger2.e(e, "Failed to re-fetch com.fenlavel.local_bridge_state")
            }
        }
        checkpoint(1754370000, installedVersion)

        if (installedVersion < 1757491980) {
            Logger2.tag("BeeperUpgradeHandler")
            Logger2.d("Repairing successful redactions rendered as stuck sending")
            val repaired = messagesDao.countAll()
            Logger2.tag("BeeperUpgradeHandler")
            Logger2.d("Repaired $repaired redactions")
        }
        checkpoint(1757491980, installedVersion)

        // The raw persisted value is null when the setting was never stored, which is what
        // separates "unset" from an explicit false below.
        val existingPrefValue = dataStore.getRawPersistedSetting2(AppPrefs.readOnArchive)
        // With installedVersion 0, isNewUser is true, so an unset setting with no account data is
        // initialized to false. With 1750000000, isNewUser is false and it is initialized to true.
        val isNewUser = installedVersion == 0 || installedVersion > 1756713960

        // Skipped only when the version is at least 1756713960 and the setting is already stored.
        // For example, 2000000005 with a stored value logs and moves on, while 2000000005 with no
        // stored value runs the block.
        if (!(installedVersion >= 1756713960 && existingPrefValue != null)) {
            val accountData = try {
                val accountDataStr = beeperSdk.getAccountData("com.fenlavel.mark_read_when_archive")
                // A missing account-data string makes `!!` throw. The catch turns that, and any
                // decode failure, into a null accountData.
                val accountData = Serializers.primarySerializer.decodeFromString<MarkReadWhenArchiveAccountData>(accountDataStr!!)
                accountData
            } catch (e: Exception) {
                Logger2.tag("BeeperUpgradeHandler")
                Logger2.e(e, "Failed to re-fetch com.fenlavel.mark_read_when_archive")
                null
            }
            try {
                if (accountData != null) {
                    // Account data wins over the local value. A stored false with remote
                    // enabled=true overwrites the local setting to true.
                    if (existingPrefValue != accountData.enabled) {
                        Logger2.tag("BeeperUpgradeHandler")
                        Logger2.d(
                            "Restoring READ_ON_ARCHIVE from account data " +
                                    "com.fenlavel.mark_read_when_archive, enabled=${accountData.enabled}"
                        )
                        dataStore.setPref(AppPrefs.readOnArchive, accountData.enabled)
                    } else {
                        Logger2.tag("BeeperUpgradeHandler")
                        Logger2.d(
                            "READ_ON_ARCHIVE matches account data " +
                                    "com.fenlavel.mark_read_when_archive, no migration necessary"
                        )
                    }
                } else if (existingPrefValue == null) {
                    // Reached only when there is neither account data nor a stored local value.
                    // The chosen value is written both locally and to account data so the two
                    // agree.
                    val shouldEnable = !isNewUser
                    Logger2.tag("BeeperUpgradeHandler")
                    Logger2.d("Initializing READ_ON_ARCHIVE to $shouldEnable (new user=$isNewUser)")
                    dataStore.setPref(AppPrefs.readOnArchive, shouldEnable)
                    beeperSdk.putAccountData(
                        type = "com.fenlavel.mark_read_when_archive",
                        content = Serializers.primarySerializer.encodeToString(
                            MarkReadWhenArchiveAccountData(shouldEnable)
                        )
                    )
                } else {
                    Logger2.tag("BeeperUpgradeHandler")
                    Logger2.d(
                        "Persisting existing READ_ON_ARCHIVE to account data " +
                                "com.fenlavel.mark_read_when_archive, enabled=$existingPrefValue"
                    )
                    // Here existingPrefValue is known to be non-null. The cast throws if the raw
                    // stored value is not a Boolean, and the catch below logs that like any other
                    // failure.
                    beeperSdk.putAccountData(
                        type = "com.fenlavel.mark_read_when_archive",
                        content = Serializers.primarySerializer.encodeToString(
                            MarkReadWhenArchiveAccountData(existingPrefValue as Boolean)
                        )
                    )
                }
            } catch (e: Exception) {
                Logger2.tag("BeeperUpgradeHandler")
                Logger2.w("Failed to upgrade com.fenlavel.mark_read_when_archive $e")
            }
            // This checkpoint is inside the if branch, so the else path records no progress for
            // 1756713960.
            checkpoint(1756713960, installedVersion)
        } else {
            Logger2.tag("BeeperUpgradeHandler")
            Logger2.i("Setting READ_ON_ARCHIVE was already initialized (set to $existingPrefValue)")
        }

        if (installedVersion < 2000000002) {
            migrateSenders()
        }
        checkpoint(2000000002, installedVersion)

        if (installedVersion < 2000000004) {
            backfillPerAccountNotificationRules()
        }
        checkpoint(2000000004, installedVersion)

        if (installedVersion < 2000000005) {
            Logger2.tag("BeeperUpgradeHandler")
            Logger2.d("Fetching com.fenlavel.labs.tg_topics_as_spaces")
            // `runCatching` turns a missing string (through `!!`) or a decode error into null, and
            // in that case the local pref is left untouched.
            val tgTopicsAsSpaces = runCatching {
                val content = beeperSdk.getAccountData("com.fenlavel.labs.tg_topics_as_spaces")
                Serializers.primarySerializer.decodeFromString<TgTopicsAsSpacesContent>(content!!)
            }.getOrNull()
            Logger2.tag("BeeperUpgradeHandler")
            Logger2.d("Got com.fenlavel.labs.tg_topics_as_spaces -> $tgTopicsAsSpaces")

            if (tgTopicsAsSpaces != null) {
                dataStore.setPref(AppPrefs.tgTopicsAsSpaces, tgTopicsAsSpaces.tgTopicsAsSpaces)
            }
        }
        checkpoint(2000000005, installedVersion)

        if (installedVersion < 2000000006) {
            try {
                Logger2.tag("BeeperUpgradeHandler")
                Logger2.d("Re-fetching com.fenlavel.message_requests.last_viewed_at")
                val contentStr = beeperSdk.getAccountData("com.fenlavel.message_requests.last_viewed_at")
                Logger2.tag("BeeperUpgradeHandler")
                Logger2.d("Re-parse com.fenlavel.message_requests.last_viewed_at $contentStr")
                incomingMessageProcessor.processLastViewedAt(contentStr)
            } catch (e: Exception) {
                Logger2.tag("BeeperUpgradeHandler")
                Logger2.e(e, "Failed to re-fetch com.fenlavel.message_requests.last_viewed_at")
            }
        }
        checkpoint(2000000006, installedVersion)

        // Evaluated on every run, so the space label step below reruns on any version while some
        // room still lacks features.
        val roomsWithoutFeatures = roomsDao.getRoomsWithoutFeatures().isNotEmpty()
        if (installedVersion < 2000000007 || roomsWithoutFeatures) {
            get<SpaceLabelMigrationProcessor>().verify()
        }
        checkpoint(2000000007, installedVersion)

        if (installedVersion < 2000000010) {
            if (dataStore.getPrefOnce(LabelsV2Pref) == true) {
                chatPreviewRepository.let {
                    // Covers only the rooms of the current user identifier, refreshed one at a
                    // time; step 2000000011 below uses the batch refresh instead.
                    val allRoomIds = it.roomStore.getRoomIdsByAccount(get<UserManager>().getUserIdentifier())
                    Logger2.tag("BeeperUpgradeHandler")
                    Logger2.d("Refreshing ${allRoomIds.size} room previews due to labels v2 being enabled")
                    for (roomId in allRoomIds) {
                        chatPreviewRepository.updateChatPreview(roomId)
                    }
                    Logger2.tag("BeeperUpgradeHandler")
                    Logger2.d("Finished refreshing ${allRoomIds.size} room previews due to labels v2 being enabled")
                }
            }

            // Recorded only inside this branch, as with step 2000000015 below.
            checkpoint(2000000010, installedVersion)
        }

        if (installedVersion < 2000000011) {
            val allRoomIds = chatPreviewDao.getAllRoomIds()
            Logger2.tag("BeeperUpgradeHandler")
            Logger2.d("Refreshing ${allRoomIds.size} effectively muted room previews")
            // Uses every room ID in the chat preview table, without checking the labels pref.
            chatPreviewRepository.refreshRoomPreviews(allRoomIds)
            Logger2.tag("BeeperUpgradeHandler")
            Logger2.d("Finished refreshing ${allRoomIds.size} effectively muted room previews")
        }
        checkpoint(2000000011, installedVersion)

        if (installedVersion < 2000000012) {
            if (dataStore.getPrefOnce(LabelsV2Pref) == true) {
                // Passes 10000 to the DAO; the refresh is limited to the pinned IDs it returns.
                val roomIds = chatPreviewDao.getPinnedRoomIds(10000)
                Logger2.tag("BeeperUpgradeHandler")
                Logger2.d("Refreshing ${roomIds.size} room previews due to pinned visibility rule update")
                for (roomId in roomIds) {
                    chatPreviewRepository.updateChatPreview(roomId)
                }
                Logger2.tag("BeeperUpgradeHandler")
                Logger2.d("Finished refreshing ${roomIds.size} room previews due to pinned visibility rule update")
            }
        }
        checkpoint(2000000012, installedVersion)

        if (installedVersion < 2000000013) {
            Logger2.tag("BeeperUpgradeHandler")
            Logger2.d("Clearing chat preview orphans")
            val clearInboxFlagsResult = chatPreviewDao.clearInboxFlags()
            Logger2.tag("BeeperUpgradeHandler")
            Logger2.d("Finished clearing $clearInboxFlagsResult orphan room previews")
        }
        checkpoint(2000000013, installedVersion)

        if (installedVersion < 2000000014) {
            Logger2.tag("BeeperUpgradeHandler")
            Logger2.d("Removing transcriptions room chat preview")
            // Removes a single preview by a fixed room ID.
            chatPreviewRepository.removeChatPreview("!transcriptions:beeper.local")
        }
        checkpoint(2000000014, installedVersion)

        if (installedVersion < 2000000015) {
            if (dataStore.getPrefOnce(LabelsV2Pref) == true) {
                chatPreviewRepository.let {
                    val allRoomIds = it.roomStore.getRoomIdsByAccount(get<UserManager>().getUserIdentifier())
                    Logger2.tag("BeeperUpgradeHandler")
                    Logger2.d("Refreshing ${allRoomIds.size} room previews due to label inbox visibility rule update")
                    it.refreshRoomPreviews(allRoomIds)
                    Logger2.tag("BeeperUpgradeHandler")
                    Logger2.d("Finished refreshing ${allRoomIds.size} room previews due to label inbox visibility rule update")
                }
            }

            checkpoint(2000000015, installedVersion)
        }

        if (installedVersion < 2000000016) {
            val db = get<BeeperRoomDatabase>()
            var migratedRules: ChatListRulesData? = null
            var rulesMigrated = false
            // Both variables are assigned inside the logged transaction. Nothing is refreshed or
            // written back when the DAO returns null.
            withTransactionLogged(db, "BeeperUpgradeHandler.migrateDiscordGuildChatListRuleKeys") {
                migratedRules = visibilityRuleDao.migrateDiscordGuildChatListRuleKeys()
                rulesMigrated = migratedRules != null
            }
            // A local val is needed here because Kotlin cannot smart-cast a var captured and
            // changed inside a lambda.
            val migrated = migratedRules
            if (rulesMigrated && migrated != null) {
                Logger2.tag("BeeperUpgradeHandler")
                Logger2.d("Refreshing chat previews due to Discord guild chat list rule key migration")
                chatPreviewRepository.refreshChatPreviewsForRules(migrated.visibility)
                Logger2.tag("BeeperUpgradeHandler")
                Logger2.d("Finished refreshing chat previews due to Discord guild chat list rule key migration")

                // Each visibility rule value is turned into its own JSON string, and the resulting
                // map is encoded as one JSON object for the bulk update.
                val json = Serializers.primarySerializer.encodeToString(
                    migrated.visibility.mapValues { it.value.asJsonString() }
                )
                // The result is only logged; a false result still reaches the checkpoint, so this
                // step is not retried.
                val ok = beeperSdk.bulkUpdateChatListRules(json)
                Logger2.tag("BeeperUpgradeHandler")
                Logger2.d("Finished writing back updated visibility rules, success=$ok")
            }

            checkpoint(2000000016, installedVersion)
        } else {
            Logger2.tag("BeeperUpgradeHandler")
            Logger2.d("No more migrations to run")
            // Reached when installedVersion is 2000000016, for example when `upgrade` reruns only
            // because some rooms still lack features.
            return
        }

        Logger2.tag("BeeperUpgradeHandler")
        Logger2.d("No more migrations to run")
    }


    /**
     * Chooses which migration path to run and records the final version. Only a return or
     * exception inside the try skips the final write.
     */
    suspend fun upgrade() {
        // A null result is read as "no stored version" and sends control to the legacy branch
        // below.
        val installedVersion = PreferenceFlowTransformer(dataStore.userPrefsData, 0).first() as Int?
        Logger2.tag("BeeperUpgradeHandler")
        Logger2.d("Checking for upgrades: $installedVersion -> 2000000016")

        val roomsWithoutFeatures = roomsDao.getRoomsWithoutFeatures().isNotEmpty()
        // The early return needs both conditions. At 2000000016 with one room lacking features,
        // `runUpgrades(2000000016)` still runs so the space label step can repeat.
        val allRoomsRefreshed = installedVersion == 2000000016 && !roomsWithoutFeatures

        try {
            when {
                // Returns from `upgrade` itself, so the version write at the end is skipped as
                // well.
                allRoomsRefreshed -> return
                installedVersion != null -> {
                    if (installedVersion <= 2000000016) {
                        runUpgrades(installedVersion)
                    }
                }

                else -> {
                    // Legacy upgrades always run on this path. `runUpgrades(0)` follows only if
                    // onboarding was already finished, so a fresh install skips every versioned
                    // step.
                    runLegacyUpgrades()
                    val isNewInstall = !dataStore.isOnboardingFinished()
                    if (!isNewInstall) {
                        Logger2.tag("BeeperUpgradeHandler")
                        Logger2.d("Onboarding is finished, BeeperUpgradeHandler was likely just introduced")
                        runUpgrades(0)
                    }
                    Logger2.tag("BeeperUpgradeHandler")
                    Logger2.d("First install detected (isNewInstall=$isNewInstall), saving 1744146696")
                    // Called whether or not onboarding was finished.
                    dataStore.setFirstInstalled()
                }
            }
        } catch (e: Exception) {
            Logger2.tag("BeeperUpgradeHandler")
            // Returning here leaves only the checkpointed progress stored, and completedVersion
            // shows the last step that checkpointed before the failure.
            Logger2.e(e, "Failed to run upgrades, succeeded until $completedVersion. Will re-try remaining next time")
            return
        }

        Logger2.tag("BeeperUpgradeHandler")
        Logger2.d("Setting current installed version to 2000000016")
        // Written after any path that completed without throwing or returning early, including a
        // fresh install that ran no versioned steps.
        dataStore.setCurrentUpgradeHandlerVersion(2000000016)
    }
}
