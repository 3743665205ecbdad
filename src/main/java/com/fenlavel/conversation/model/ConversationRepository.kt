package com.fenlavel.conversation.model

import android.content.Context
import androidx.collection.LruCache
import app.bridge.protocols.BridgeFeature
import bridgefeatures.DefaultBridgeFeatures
import bridgefeatures.bridgeFeaturesFor
import chatpreview.ChatPreview
import chatsettings.ChatSettings
import chatsettings.SameChatAccount
import chatstatus.ChatStatusRepository
import coil3.ImageLoader
import coil3.request.ImageRequest
import com.fenlavel.ai.transcribe.Transcriber
import com.fenlavel.bridge.BridgeAccountStateRepository
import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.bridge.BridgeType
import com.fenlavel.bridge.bridgeProtocolOf
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.SdkSettings
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.ui.EmojiPanelState
import com.fenlavel.conversation.ui.DisplayPolicy
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceRecordingStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.voice.recorder.VoiceRecorder
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.bridges.MemberRemoteState
import com.fenlavel.database.persistent.bridges.isHiddenAccount
import com.fenlavel.database.persistent.bridges.isLoggedIn
import com.fenlavel.database.persistent.bridges.toBridgeAccount
import com.fenlavel.database.persistent.chat.ChatDao
import com.fenlavel.database.persistent.chat.FullyReadMarkerDao
import com.fenlavel.database.persistent.chat.MarkedUnreadContent
import com.fenlavel.database.persistent.chat.RoomAccountDataDao
import com.fenlavel.database.persistent.matrix.members.MemberDao
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel
import com.fenlavel.database.persistent.matrix.rooms.FormattingFeature
import com.fenlavel.database.persistent.matrix.rooms.PowerLevelThreshold
import com.fenlavel.database.persistent.matrix.rooms.PowerLevelUtils
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.matrix.rooms.RoomFeaturesDao
import com.fenlavel.database.persistent.matrix.rooms.RoomStateEvent
import com.fenlavel.database.persistent.matrix.rooms.bridgeAccountId
import com.fenlavel.database.persistent.matrix.rooms.isPartiallySupported
import com.fenlavel.database.persistent.matrix.rooms.isSelfChat
import com.fenlavel.database.persistent.matrix.rooms.isSupported
import com.fenlavel.database.persistent.messages.MessageExpiryType
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.ChatPrivacySettings
import com.fenlavel.datastore.DisappearingMessageTimerPref
import com.fenlavel.datastore.MessageRequestsFolderAvailable
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.datastore.readPref
import jsonsupport.AppJson
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

/**
 * Builds per-chat settings and per-room permissions from the database, bridge tables and
 * preferences. It also keeps small per-room caches for voice recording and chat preview state
 * holders.
 */
class ConversationRepository(
    val database: BeeperRoomDatabase,
    val sdkConfig: ChatStatusRepository,
    val chatDao: ChatDao,
    val context: Context,
) : KoinComponent {

    private val bridgeAccountStateRepository: BridgeAccountStateRepository by inject()
    private val beeperSdk: BeeperSdk by inject()
    private val roomDao: RoomDao2 by inject()
    private val roomCapabilityDao: RoomFeaturesDao by inject()
    private val chatMessageDao: FullyReadMarkerDao by inject()
    private val bridgeDao: RoomAccountDataDao by inject()
    private val memberDao: MemberDao by inject()
    private val booperDataStore: BooperDataStore by inject()
    private val voiceRecorder: VoiceRecorder by inject()
    private val avatarImageLoader: ImageLoader by inject(named("avatars"))
    private val transcriber: Transcriber by inject()
    private val sdkStateHolder: SdkSettings by inject()

    /**
     * Each cache holds at most two rooms. Adding a third evicts the least recently used holder, so
     * a holder fetched earlier may be rebuilt later.
     */
    val voiceRecorderCache = LruCache<String, VoiceRecordingStateHolder>(2)
    val chatPreviewCache = LruCache<String, ConversationItemsStateHolder>(2)

    suspend fun buildChatSettings(
        outgoingRoomId: String,
        roomIds: List<String>,
        chatId: String,
        chatPreview: ChatPreview,
        chatStatusEnabled: Boolean,
        hasLocalChat: Boolean,
        privacySettings: ChatPrivacySettings,
        settingsRoomId: String,
        socialPostCollapsed: Boolean,
        labsEnabled: Boolean,
        memberRemoteStates: List<MemberRemoteState>,
        otherRoomsForSameDm: List<MemberRemoteState>,
    ): ChatSettings {
        // Avatar fetch is only enqueued here and not awaited, so it warms the avatar loader
        // without delaying the settings.
        avatarImageLoader.enqueue(ImageRequest.Builder(context).data(chatPreview.avatarUrl).build())

        var phoneNumber: String? = null
        // Only direct messages get a phone number: the first member whose identifier starts with
        // "tel:", or null when no member has one.
        if (chatPreview.isDirectMessage) {
            memberDao.getMembers(outgoingRoomId)
                .firstOrNull { it.identifier.startsWith("tel:") }
                ?.let { phoneNumber = it.identifier }
        }

        val bridgeProtocol = bridgeProtocolOf(chatPreview.bridgeName)
        val bridgeFeatures = bridgeFeaturesFor(bridgeProtocol)

        // Accounts of each room that belong to the room's own bridge account and are logged in.
        val bridgeAccounts = memberRemoteStates.flatMap { state ->
            val room = state.room
            // An account counts for a room when the room has no bridge account id, when that id
            // equals the room's bridge name, or when it equals the account's bridge id. Only
            // logged-in accounts are kept, and distinct() drops repeats across rooms.
            state.accounts
                .filter { account ->
                    val accountId = room.bridgeAccountId()
                    accountId == null || accountId == room.bridgeName || accountId == account.bridgeId()
                }
                .map { it.toBridgeAccount() }
                .filter { isLoggedIn(it) }
        }.distinct().toPersistentList()

        val userId = beeperSdk.currentAccount().value.userId
        // Accounts with per-user states count only if those states include the current user.
        // Accounts without per-user states count unless they are hidden.
        val allBridgeRelatedAccounts = memberRemoteStates.flatMap { it.accounts }.filter { account ->
            val perUserStates = account.toBridgeAccount().perUserStates
            (perUserStates != null && perUserStates.containsKey(userId)) ||
                (perUserStates == null && !isHiddenAccount(account.accountId))
        }

        Timber.tag("CVVM/MultiAccount").d(
            "Building ChatMetaInfo with ${roomIds.size} roomIds [${roomIds.joinToString()}], " +
                "${memberRemoteStates.size} bridge states, ${allBridgeRelatedAccounts.size} bridge-related accounts [" +
                allBridgeRelatedAccounts.joinToString { it.bridgeId() } + "]"
        )

        // True with two or more rooms, or with a single room whose bridge has two or more related
        // accounts.
        val hasMultipleProfiles = memberRemoteStates.size > 1 || allBridgeRelatedAccounts.size > 1
        // Rooms without a sender profile are left out of the map. If two states share a room id,
        // associateBy keeps the last one.
        val senderProfiles = memberRemoteStates.associateBy { it.room.roomId }
            .mapNotNull { (roomId, state) -> state.senderProfile()?.let { roomId to it } }
            .toMap()

        Timber.tag("MergePicker").d(
            "buildChatSettings: chatId=$chatId, outgoing=$outgoingRoomId, roomIds=[${roomIds.joinToString()}], " +
                "remoteStates.size=${memberRemoteStates.size}, allBridgeRelatedAccounts.size=${allBridgeRelatedAccounts.size}, " +
                "hasMultipleProfiles=$hasMultipleProfiles, senderProfiles.keys=[${senderProfiles.keys.joinToString()}]"
        )

        val typingSupported = bridgeFeatures.supports(bridgeProtocol, BridgeFeature.Typing)
        val readReceiptsSupported = bridgeFeatures.supports(bridgeProtocol, BridgeFeature.ReadReceipts)
        val transcriptionAvailable = transcriber.aiProxy.client().isAvailable()

        val otherAccounts = buildOtherAccountsForSameChat(outgoingRoomId, memberRemoteStates, otherRoomsForSameDm, roomIds)

        // Arguments are positional, so their order must follow the ChatSettings constructor. The
        // labs flag is passed only for chats that are not read-only, and the last argument is true
        // whenever at least one bridge account survived the filter.
        return ChatSettings(
            chatId,
            outgoingRoomId,
            roomIds.toPersistentList(),
            chatPreview.title,
            typingSupported,
            readReceiptsSupported,
            transcriptionAvailable,
            chatPreview.subtitle,
            !chatPreview.isDirectMessage,
            ConversationHelpers.avatarType(chatPreview.avatarUrl, chatPreview.avatarKind),
            chatStatusEnabled,
            hasLocalChat,
            privacySettings.sendReadReceipts,
            privacySettings.sendTypingNotifications,
            settingsRoomId,
            socialPostCollapsed,
            chatPreview.pinned,
            labsEnabled && !chatPreview.readOnly,
            BridgeType.fromName(chatPreview.bridgeName),
            phoneNumber,
            senderProfiles.toImmutableMap(),
            otherAccounts,
            hasMultipleProfiles,
            bridgeAccounts,
            bridgeAccounts.isNotEmpty(),
        )
    }

    /**
     * Returns one row per distinct room: first every room from memberRemoteStates, then same-DM
     * rooms not already in roomIds. Each row carries the room's own sender and the other side's
     * sender.
     */
    suspend fun buildOtherAccountsForSameChat(
        outgoingRoomId: String,
        memberRemoteStates: List<MemberRemoteState>,
        otherRoomsForSameDm: List<MemberRemoteState>,
        roomIds: List<String>,
    ): ImmutableList<SameChatAccount> {
        Timber.tag("MergePicker").d(
            "buildOtherAccountsForSameChat: outgoing=$outgoingRoomId, roomIds=[${roomIds.joinToString()}], " +
                "memberRemoteStates=${memberRemoteStates.size} [${memberRemoteStates.joinToString { it.room.roomId }}], " +
                "otherRoomsForSameDm=${otherRoomsForSameDm.size} [${otherRoomsForSameDm.joinToString { it.room.roomId }}]"
        )
        val senderDao = database.senderDao()
        val seenRoomIds = LinkedHashSet<String>()
        val rooms = buildList {
            memberRemoteStates.forEach { add(it.room) }
            for (state in otherRoomsForSameDm) {
                val room = state.room
                val roomId = room.roomId
                // The check is against roomIds, the caller's room list, not against
                // memberRemoteStates.
                if (roomIds.contains(room.roomId)) {
                    Timber.tag("MergePicker").d("  skip sameDm $roomId \u2014 already in memberRemoteStates")
                    continue
                }
                // Same-DM rooms without a related chat id are never offered.
                if (room.relatedChatId == null) {
                    Timber.tag("MergePicker").w("  skip sameDm $roomId \u2014 relatedChatId is null")
                    continue
                }
                add(room)
            }
        }.filter { seenRoomIds.add(it.roomId) }

        return rooms.map { room ->
            val mySender = room.senderId?.let { senderDao.getSenderIdentifier(it, room.roomId) }
            val otherSender = room.otherSenderId?.let { senderDao.getSenderIdentifier(it, room.roomId) }
            Timber.tag("MergePicker").d(
                "  row ${room.roomId} bridge=${room.bridgeName} mySender=${mySender?.displayValue()} " +
                    "otherSender=${otherSender?.displayValue()}"
            )
            SameChatAccount(room, mySender, otherSender)
        }.toPersistentList()
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun chatSettings(chatId: String, outgoingRoomId: String, roomIds: List<String>): Flow<ChatSettings> {
        // Only a numeric chat id can be observed in the room table. Any other id uses the caller's
        // room list unchanged.
        val chatIdInt = chatId.toIntOrNull()
        val roomIdsFlow: Flow<List<String>> = if (chatIdInt != null) {
            roomDao.observeRoomIdsForChat(chatIdInt)
                .map { ids -> ids.ifEmpty { roomIds } }
                .distinctUntilChanged()
        } else {
            flowOf(roomIds)
        }
        // flatMapLatest drops the previous preview observation whenever the room list changes.
        // mapLatest cancels an unfinished build when a newer preview arrives. filterNotNull holds
        // emission until the preview exists.
        return roomIdsFlow.flatMapLatest { effectiveRoomIds ->
            database.chatPreviewDao().observeChatPreview(chatId)
                .filterNotNull()
                .mapLatest { chatSettingsOneshot(chatId, outgoingRoomId, effectiveRoomIds) }
        }
    }

    /**
     * chatId must be numeric here, because toInt() throws NumberFormatException otherwise.
     */
    suspend fun chatSettingsOneshot(chatId: String, outgoingRoomId: String, roomIds: List<String>): ChatSettings {
        val chatPreview = database.chatPreviewDao().getChatPreview(chatId.toInt())
        if (chatPreview == null) {
            Timber.tag("CVVMDBG")
                .e("Failed to do flow-less oneshot chatSettings load due to null chatPreview, fallback to flow variant")
            // A missing preview suspends on the flow until a non-null preview appears, rather than
            // returning partial settings.
            return chatSettings(chatId, outgoingRoomId, roomIds).first()
        }
        val bridgeName = chatPreview.bridgeName
        // Chats with an empty bridge name or the "beeper" bridge count as not bridged.
        val isBridged = bridgeName.isNotEmpty() && bridgeName != "beeper"

        // Room ids stored for the chat take precedence over the caller's. The requested outgoing
        // room is kept only if it belongs to them, otherwise the first stored room is used.
        // Example: outgoing "!a" with stored ["!b","!c"] gives "!b". With no rooms at all, the
        // requested id stays.
        val effectiveRoomIds = roomDao.getRoomIdsForChat(chatId.toInt()).ifEmpty { roomIds }
        val effectiveOutgoingRoomId = outgoingRoomId.takeIf { effectiveRoomIds.contains(it) }
            ?: effectiveRoomIds.firstOrNull()
            ?: outgoingRoomId

        Timber.tag("MergePicker").d(
            "chatSettingsOneshot: chatId=$chatId, outgoing=$outgoingRoomId, callerRoomIds=[${roomIds.joinToString()}], " +
                "effectiveRoomIds=[${effectiveRoomIds.joinToString()}], isBridged=$isBridged"
        )

        val memberRemoteStates = database.bridgeAccountDao().getMemberRemoteStates(effectiveRoomIds)
        // Other rooms for the same DM are looked up only for bridged chats.
        val otherRoomsForSameDm = if (isBridged) {
            roomDao.getOtherRoomsForSameDm(effectiveRoomIds)
        } else {
            emptyList()
        }
        // Privacy and collapse preferences are keyed by this settings room, not by the outgoing
        // room. first() takes only their current value.
        val settingsRoomId = localRoomSettingsRoomId(chatId, effectiveOutgoingRoomId)
        val chatStatusEnabled = sdkConfig.isEnabled(chatId.toInt())
        val hasLocalChat = chatDao.getChat(chatId) != null
        val privacySettings = booperDataStore.getChatPrivacySettings(settingsRoomId).first()
        val socialPostCollapsed = booperDataStore.isSocialPostCollapsed(settingsRoomId).first()
        val labsEnabled = readPref(LabsPrefs.experimentalChatSettings, booperDataStore, PreferenceScope.Default)

        return buildChatSettings(
            effectiveOutgoingRoomId,
            effectiveRoomIds,
            chatId,
            chatPreview,
            chatStatusEnabled,
            hasLocalChat,
            privacySettings,
            settingsRoomId,
            socialPostCollapsed,
            labsEnabled,
            memberRemoteStates,
            otherRoomsForSameDm,
        )
    }

    /**
     * Two sources: when the room has a features state key with stored features, those features
     * decide everything. Otherwise the rules come from the bridge protocol feature tables.
     */
    suspend fun getChatPermissions(room: BeeperRoomEntity, powerLevels: List<RoomStateEvent>): ChatPermissions {
        val isPublic = room.joinRule == "public"
        val senderId = room.senderId
        val userPowerLevel = if (senderId != null) {
            PowerLevelUtils.userPowerLevel(powerLevels, room, senderId)
        } else {
            // Without a sender id the user gets a fixed level of -1, below the 0 and 50 defaults
            // used next.
            val fallback = PowerLevelThreshold.Fixed(-1L)
            Timber.e("Null senderId trying to figure out room chat permissions!")
            fallback
        }
        // Defaults follow Matrix power levels: 0 for events_default and 50 for room notifications,
        // used when the events carry no value.
        val eventsDefault = PowerLevelUtils.requiredLevel("events_default", "", powerLevels) ?: 0L
        val roomMentionLevel = PowerLevelUtils.requiredLevel("room", "notifications", powerLevels) ?: 50L
        val expiryLevel = PowerLevelUtils.stateEventLevel("com.fenlavel.disappearing_timer", powerLevels)
        Timber.i(
            "Creating chat permissions for user=$userPowerLevel, events=$eventsDefault, roomMention=$roomMentionLevel, " +
                "expiryState=$expiryLevel, roomId=${room.roomId}, isPublic=$isPublic"
        )

        val featuresStateKey = room.featuresStateKey
        val roomFeatures = if (featuresStateKey == null) null else roomCapabilityDao.getFeatures(featuresStateKey)
        val bridgeName = room.bridgeName
        val disappearingPref = readPref(DisappearingMessageTimerPref, booperDataStore, PreferenceScope.Default)
        val folderPref = readPref(MessageRequestsFolderAvailable, booperDataStore, PreferenceScope.Default)
        // Public rooms never allow changing the disappearing timer, whatever the user's level.
        val canChangeExpiry = userPowerLevel.satisfies(expiryLevel) && !isPublic

        if (roomFeatures != null) {
            val editMaxAgeSeconds = roomFeatures.editMaxAgeSeconds
            val reactionLevel = roomFeatures.reaction
            val timerCapability = roomFeatures.disappearingTimer
            // Voice counts as supported if any MIME type listed under the voice message type is
            // supported. A missing map anywhere in the chain gives false.
            val voiceSupported = roomFeatures.messageTypes
                ?.get(CapabilityMsgType.Voice)
                ?.mimeTypes
                ?.values
                ?.any { it.isSupported() } == true
            val reactionsSupported = reactionLevel.isSupported()
            val repliesSupported = roomFeatures.replies.isPartiallySupported()
            val editSupport = if (!roomFeatures.edit.isSupported()) {
                DisplayPolicy.Never
            } else {
                val maxEdits = roomFeatures.editMaxCount
                if (maxEdits != null) {
                    // Capability ages are in seconds and support values in milliseconds. Example:
                    // 900 s becomes 900000 ms. A count limit takes precedence, with the age limit
                    // attached when present.
                    DisplayPolicy.MaxCount(maxEdits, editMaxAgeSeconds?.let { it * 1000 })
                } else if (editMaxAgeSeconds != null) {
                    DisplayPolicy.NotAfter(editMaxAgeSeconds * 1000)
                } else {
                    DisplayPolicy.Always
                }
            }
            val threadsSupported = roomFeatures.threads.isSupported()
            val locationsSupported = roomFeatures.locations.isSupported()
            // Polls need both the SDK feature flag and room support.
            val pollsSupported = sdkStateHolder.featureFlag.enabled.value && roomFeatures.polls.isSupported()
            val deleteSupport = if (!roomFeatures.delete.isSupported()) {
                DisplayPolicy.Never
            } else {
                val deleteMaxAgeSeconds = roomFeatures.deleteMaxAgeSeconds
                if (deleteMaxAgeSeconds != null) {
                    DisplayPolicy.NotAfter(deleteMaxAgeSeconds * 1000)
                } else {
                    DisplayPolicy.Always
                }
            }
            val reactionsSupport = if (reactionLevel.isSupported()) {
                val allowedReactions = roomFeatures.allowedReactions
                // A null or empty allowed list means any reaction is allowed.
                if (!allowedReactions.isNullOrEmpty()) {
                    EmojiPanelState.Open(allowedReactions.toImmutableList())
                } else {
                    EmojiPanelState.Closed
                }
            } else {
                EmojiPanelState.Dismissed
            }
            Timber.d("Can configure message expiry: $canChangeExpiry && ${timerCapability?.types}")

            val canSend = ConversationHelpers.canSendMessages(room, userPowerLevel, eventsDefault)
            val expiry = room.messageExpiry
            val roomId = room.roomId
            val isSpecialRoom = ConversationHelpers.specialRoomIds.contains(roomId)
            val topic = room.topic
            // Single-reaction mode applies only when the room allows exactly one reaction.
            val singleReaction = roomFeatures.reactionCount == 1
            val canMentionRoom = userPowerLevel.satisfies(roomMentionLevel)
            val messageTypes = roomFeatures.messageTypes
            val formatting = roomFeatures.formatting
            val stickersSupported = messageTypes?.keys?.contains(CapabilityMsgType.Sticker) == true
            // Configuring expiry needs the user preference, permission to change expiry, and at
            // least one advertised timer type.
            val canConfigureExpiry = disappearingPref && canChangeExpiry && !timerCapability?.types.isNullOrEmpty()
            val timers = timerCapability?.timers?.toPersistentList()
            val expiryTimer = expiry?.timerMillis
            // The room's current expiry type wins. Otherwise the first type the room advertises is
            // used.
            val expiryType = expiry?.type ?: timerCapability?.types?.firstOrNull()
            val archiveSupported = roomFeatures.archive == true
            val markUnreadSupported = roomFeatures.markUnread == true
            val selfChat = isSelfChat(room)
            val featureAllowed = folderPref && room.allowsFeature
            val chatActions = roomFeatures.chatActions
            // Mute and leave actions are exposed only when the message-requests folder preference
            // is on.
            val muteLevel = chatActions?.mute?.takeIf { folderPref }
            val leaveLevel = chatActions?.leave?.takeIf { folderPref }

            // On this path attachments are always allowed and no power level events are passed.
            val permissions = ChatPermissions(
                canSend,
                isSpecialRoom,
                topic,
                voiceSupported,
                true,
                reactionsSupported,
                singleReaction,
                repliesSupported,
                editSupport,
                threadsSupported,
                locationsSupported,
                threadsSupported,
                deleteSupport,
                canMentionRoom,
                reactionsSupport,
                formatting,
                messageTypes,
                stickersSupported,
                canConfigureExpiry,
                timers,
                expiryTimer,
                expiryType,
                pollsSupported,
                pollsSupported,
                archiveSupported,
                markUnreadSupported,
                null,
                selfChat,
                featureAllowed,
                muteLevel,
                leaveLevel,
            )
            Timber.i("RoomId: $roomId loading room features from the state event $featuresStateKey")
            return permissions
        }

        val protocolName = room.protocolName
        val roomId = room.roomId
        val bridgeProtocol = bridgeProtocolOf(protocolName)
        Timber.i("RoomId: $roomId BridgeName: $bridgeName bridgeProtocol: $bridgeProtocol")
        val bridgeFeatures = bridgeFeaturesFor(bridgeProtocol)
        // Null when the protocol is unknown, so features read from it below become unsupported or
        // false.
        val protocolFeatures = bridgeProtocol?.let { bridgeFeatures.features[it] }?.featureSet

        // Without a known protocol, take the reaction rules of the first protocol that has any.
        val reactionFeature = if (bridgeProtocol == null) {
            bridgeFeatures.features.values.firstNotNullOfOrNull { features ->
                features.featureSet.firstOrNull { it is BridgeFeature.Reactions }
            } as? BridgeFeature.Reactions
        } else {
            protocolFeatures?.firstOrNull { it is BridgeFeature.Reactions } as? BridgeFeature.Reactions
        }
        val reactionsSupport = if (reactionFeature != null) {
            val allowedReactions = reactionFeature.allowedReactions
            // Unlike the features path, only a null list means unrestricted here. An empty list
            // yields Restricted with no reactions.
            if (allowedReactions != null) {
                EmojiPanelState.Open(allowedReactions)
            } else {
                EmojiPanelState.Closed
            }
        } else {
            EmojiPanelState.Dismissed
        }

        val canSend = ConversationHelpers.canSendMessages(room, userPowerLevel, eventsDefault)
        val isSpecialRoom = ConversationHelpers.specialRoomIds.contains(roomId)
        val topic = room.topic
        val voiceSupported = bridgeFeatures.supports(bridgeProtocol, BridgeFeature.VoiceMessages)
        val attachmentsSupported = bridgeFeatures.supports(bridgeProtocol, BridgeFeature.Attachments)
        val reactionsSupported = reactionFeature != null
        // Single-reaction mode applies when the bridge's reaction feature does not allow multiple
        // reactions.
        val singleReaction = reactionFeature != null && !reactionFeature.allowsMultiple
        val repliesSupported = bridgeFeatures.supports(bridgeProtocol, BridgeFeature.Replies)

        val editFeature = protocolFeatures?.firstOrNull { it is BridgeFeature.Edit } as? BridgeFeature.Edit
        val editSupport = if (editFeature == null) {
            DisplayPolicy.Never
        } else {
            val maxAgeSeconds = editFeature.maxAgeSeconds
            if (maxAgeSeconds == null) {
                DisplayPolicy.Always
            } else {
                // Seconds to milliseconds, e.g. 300 s becomes 300000 ms.
                DisplayPolicy.NotAfter(maxAgeSeconds * 1000)
            }
        }
        val threadsSupported = bridgeFeatures.supports(bridgeProtocol, BridgeFeature.Threads)
        val locationsSupported = protocolFeatures?.any { it is BridgeFeature.Locations } == true

        val deleteFeature = protocolFeatures?.firstOrNull { it is BridgeFeature.Delete } as? BridgeFeature.Delete
        val deleteSupport = if (deleteFeature == null) {
            DisplayPolicy.Never
        } else {
            val maxAgeSeconds = deleteFeature.maxAgeSeconds
            if (maxAgeSeconds == null) {
                DisplayPolicy.Always
            } else {
                DisplayPolicy.NotAfter(maxAgeSeconds * 1000)
            }
        }
        val stickersSupported = protocolFeatures?.firstOrNull { it is BridgeFeature.Stickers } != null
        val canMentionRoom = userPowerLevel.satisfies(roomMentionLevel)
        val messageTypeCapabilities = bridgeFeatures.messageTypeCapabilities()
        // Only the Beeper protocol gets formatting, with all nine features fully supported. Other
        // protocols pass null.
        val formatting: Map<FormattingFeature, CapabilitySupportLevel>? = if (bridgeProtocol == BridgeProtocol.BEEPER) {
            listOf(
                FormattingFeature.Bold,
                FormattingFeature.Italic,
                FormattingFeature.InlineCode,
                FormattingFeature.InlineLink,
                FormattingFeature.OrderedList,
                FormattingFeature.UnorderedList,
                FormattingFeature.Blockquote,
                FormattingFeature.CodeBlock,
                FormattingFeature.Strikethrough,
            ).associateWith { CapabilitySupportLevel.FullySupported }
        } else {
            null
        }

        // Expiry can be configured only with the default bridge features, the user preference,
        // permission, and the experimental disappearing messages labs flag.
        val canConfigureExpiry = if (!disappearingPref || !canChangeExpiry || bridgeFeatures != DefaultBridgeFeatures) {
            false
        } else {
            booperDataStore.getBoolean(LabsPrefs.experimentalDisappearingMessages, PreferenceScope.Default)
        }

        val expiry = room.messageExpiry
        val expiryTimer = expiry?.timerMillis
        // Without an expiry on the room, non-default bridges get no type and the default bridge
        // gets AFTER_SEND.
        val expiryType = expiry?.type
            ?: if (bridgeFeatures != DefaultBridgeFeatures && expiry == null) null else MessageExpiryType.AFTER_SEND
        val pollsSupported = sdkStateHolder.featureFlag.enabled.value &&
            bridgeFeatures.supports(bridgeProtocol, BridgeFeature.Polls)
        val selfChat = isSelfChat(room)
        val featureAllowed = folderPref && room.allowsFeature

        // On this path archive and mark-unread are off, timers and mute/leave levels are null, and
        // the power level events are passed along.
        val permissions = ChatPermissions(
            canSend,
            isSpecialRoom,
            topic,
            voiceSupported,
            attachmentsSupported,
            reactionsSupported,
            singleReaction,
            repliesSupported,
            editSupport,
            threadsSupported,
            locationsSupported,
            threadsSupported,
            deleteSupport,
            canMentionRoom,
            reactionsSupport,
            formatting,
            messageTypeCapabilities,
            stickersSupported,
            canConfigureExpiry,
            null,
            expiryTimer,
            expiryType,
            pollsSupported,
            pollsSupported,
            false,
            false,
            powerLevels,
            selfChat,
            featureAllowed,
            null,
            null,
        )
        Timber.d("Can configure message expiry: $canChangeExpiry && ${bridgeFeatures == DefaultBridgeFeatures}")
        Timber.i("RoomId: ${room.roomId} loading room features from the bridge protocol: $permissions")
        return permissions
    }

    fun dataStore() = booperDataStore

    fun roomDaoAccess() = roomDao

    suspend fun getSenderId(roomId: String): String? =
        database.roomDao().getRoom(roomId)?.senderId

    /**
     * Returns the event id to draw the unread line after, or null when nothing should be marked.
     */
    suspend fun lastReadMessageId(roomId: String): String? {
        val markedUnreadData = bridgeDao.getAccountData(roomId, "m.marked_unread")
        val markedUnread = if (markedUnreadData != null) {
            // Malformed account data makes kotlinx.serialization throw here rather than falling
            // back to false.
            AppJson.json.decodeFromString(MarkedUnreadContent.serializer(), markedUnreadData.content).unread
        } else {
            false
        }
        // A chat marked unread uses the fully read marker, but only if that message is stored
        // locally. Otherwise receipt logic applies.
        if (markedUnread) {
            val fullyReadMarker = chatMessageDao.getFullyReadMarker(roomId)
            if (fullyReadMarker != null &&
                database.messageDao().getMessage(roomId, fullyReadMarker.eventId) != null
            ) {
                Timber.tag("ReadMarkerRenderDbg").d("$roomId: using fully read marker for unread line")
                return fullyReadMarker.eventId
            }
        }

        Timber.tag("CVVMDBG").v("getReadMarkerMessageForLocalSender")
        Timber.tag("ReadMarkerRenderDbg").v("getReadMarkerMessageForLocalSender")
        val readReceipt = database.readReceiptDao().getReadMarkerMessageForLocalSender(roomId)

        Timber.tag("ReadMarkerRenderDbg").v("latestOutgoingMessage")
        Timber.tag("CVVMDBG").v("latestOutgoingMessage")
        val latestOutgoingMessage = database.messageDao().latestOutgoingMessage(roomId)

        Timber.tag("ReadMarkerRenderDbg").v("latestMessage")
        Timber.tag("CVVMDBG").v("latestMessage")
        val latestMessage = database.messageDao().latestMessage(roomId)

        if (readReceipt != null && latestMessage != null) {
            // A read receipt at or after the newest message means everything is read.
            if (!readReceipt.isBefore(latestMessage)) {
                Timber.tag("ReadMarkerRenderDbg").d("$roomId: everything read as per read marker")
                return null
            }
            // Own messages sent at or after the receipt imply everything up to them was read. The
            // line moves to the latest own message, or disappears if that message is the newest.
            if (latestOutgoingMessage != null && !latestOutgoingMessage.isBefore(readReceipt)) {
                if (latestOutgoingMessage.isBefore(latestMessage)) {
                    Timber.tag("ReadMarkerRenderDbg").d("$roomId: read receipt surpassed by own messages")
                    return latestOutgoingMessage.eventId
                }
                Timber.tag("ReadMarkerRenderDbg").d("$roomId: everything read as per own messages")
                return null
            }
            Timber.tag("ReadMarkerRenderDbg").d("$roomId: read receipt is accurate")
            return readReceipt.eventId
        }
        // Reached when there is no receipt or no message in the room.
        Timber.tag("ReadMarkerRenderDbg").d("$roomId: No read marker to show")
        return null
    }

    suspend fun localRoomSettingsRoomId(chatId: String, fallbackRoomId: String): String {
        // Non-numeric chat ids and chats without a local entry use the fallback room.
        val chatIdInt = chatId.toIntOrNull() ?: return fallbackRoomId
        return database.localChatDao().getLocalChat(chatIdInt)?.settingsRoomId ?: fallbackRoomId
    }

    suspend fun roomChatPermissions(roomId: String): ChatPermissions? {
        // Null when the room is not stored.
        val room = roomDao.getRoom(roomId) ?: return null
        val powerLevels = roomDao.getPowerLevelStates(listOf(roomId))
        return getChatPermissions(room, powerLevels)
    }

    fun voiceRecorderStateHolder(roomId: String, waveformData: List<Int>?): VoiceRecordingStateHolder {
        // A cached holder is reused as is, so waveformData only seeds a newly created holder.
        // put() also marks the room as most recently used.
        val holder = voiceRecorderCache[roomId] ?: VoiceRecordingStateHolder(
            roomId = roomId,
            voiceRecorder = { voiceRecorder },
            appContext = context,
            waveform = waveformData
        )
        voiceRecorderCache.put(roomId, holder)
        return holder
    }
}
