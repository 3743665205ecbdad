package com.fenlavel.conversation.model

import android.content.Context
import androidx.collection.LruCache
import app.bridge.protocols.BridgeFeature
import app.bridge.protocols.BridgeRegistry
import app.bridge.protocols.BridgeSpec
import app.bridge.protocols.DefaultBridge
import app.chatpreview.ChatPreviewEntity
import app.chats.ChatMetaInfo
import app.chats.OtherAccountForChatInfo
import app.chat.store.ReadReceiptEntity
import app.inbox.db.InboxActionDao
import app.json.Serializers
import coil3.ImageLoader
import coil3.request.ImageRequest
import com.fenlavel.ai.transcribe.Transcriber
import com.fenlavel.bridge.BridgeAccountStateRepository
import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.bridge.BridgeType
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.conversation.ui.ChatPermissions
import com.fenlavel.conversation.ui.EmojiPanelState
import com.fenlavel.conversation.ui.DisplayPolicy
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.voice.VoiceRecordingStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.voice.recorder.VoiceRecorder
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.database.persistent.bridges.BridgeAccountMapper
import com.fenlavel.database.persistent.bridges.BridgeUserProfile
import com.fenlavel.database.persistent.bridges.RoomWithRemoteStates
import com.fenlavel.database.persistent.bridges.isRecoverableError
import com.fenlavel.database.persistent.chat.AlwaysNotifyDao
import com.fenlavel.database.persistent.chat.FullyReadMarkerDao
import com.fenlavel.database.persistent.chat.MarkedUnread
import com.fenlavel.database.persistent.chat.RoomAccountDataDao
import com.fenlavel.database.persistent.matrix.members.MemberDao
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel
import com.fenlavel.database.persistent.matrix.rooms.FormattingFeature
import com.fenlavel.database.persistent.matrix.rooms.PowerLevelThreshold
import com.fenlavel.database.persistent.matrix.rooms.RoomFeatureSupport.isSupported
import com.fenlavel.database.persistent.matrix.rooms.findPowerLevel
import com.fenlavel.database.persistent.matrix.rooms.getEventPowerLevel
import com.fenlavel.database.persistent.matrix.rooms.resolveUserPowerLevel
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.database.persistent.matrix.rooms.RoomFeaturesDao
import com.fenlavel.database.persistent.matrix.rooms.RoomPowerLevel
import com.fenlavel.database.persistent.matrix.rooms.isLocalhostRoom
import com.fenlavel.database.persistent.matrix.rooms.isNotTranscriptionsRoom
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.database.persistent.messages.MessageExpiryType
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.ChatPrivacySettings
import com.fenlavel.datastore.DisappearingMessageTimerPref
import com.fenlavel.datastore.MessageRequestsFolderAvailable
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.LabsPrefs
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import androidx.datastore.preferences.core.booleanPreferencesKey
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
    val sdkConfig: InboxActionDao,
    val chatDao: AlwaysNotifyDao,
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
    private val sdkStateHolder: FeatureFlagsRepository by inject()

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
        chatPreview: ChatPreviewEntity,
        chatStatusEnabled: Boolean,
        hasLocalChat: Boolean,
        privacySettings: ChatPrivacySettings,
        settingsRoomId: String,
        socialPostCollapsed: Boolean,
        labsEnabled: Boolean,
        memberRemoteStates: List<RoomWithRemoteStates>,
        otherRoomsForSameDm: List<RoomWithRemoteStates>,
    ): ChatMetaInfo {
        // Avatar fetch is only enqueued here and not awaited, so it warms the avatar loader
        // without delaying the settings.
        avatarImageLoader.enqueue(ImageRequest.Builder(context).data(chatPreview.avatarUrl).build())

        var phoneNumber: String? = null
        // Only direct messages get a phone number: the first member whose identifier starts with
        // "tel:", or null when no member has one.
        if (chatPreview.oneToOne) {
            memberDao.getSenderIdentifiersForRoom(outgoingRoomId)
                .firstOrNull { it.identifier.startsWith("tel:") }
                ?.let { phoneNumber = it.identifier }
        }

        val bridgeProtocol = bridgeProtocolOf(chatPreview.protocol)
        val bridgeFeatures = BridgeRegistry.forProtocol(bridgeProtocol)

        // Accounts of each room that belong to the room's own bridge account and are logged in.
        val bridgeAccounts = memberRemoteStates.flatMap { state ->
            val room = state.room
            // An account counts for a room when the room has no bridge account id, when that id
            // equals the room's bridge name, or when it equals the account's bridge id. Only
            // logged-in accounts are kept, and distinct() drops repeats across rooms.
            state.allRemoteStatesForBridge
                .filter { account ->
                    val accountId = room.accountId
                    accountId == null || accountId == room.bridgeName || accountId == account.accountID
                }
                .map { BridgeAccountMapper.toBridgeAccount(it) }
                .filter { isRecoverableError(it) }
        }.distinct().toPersistentList()

        val userId = beeperSdk.currentAccount().value.userId
        // Accounts with per-user states count only if those states include the current user.
        // Accounts without per-user states count unless they are hidden.
        val allBridgeRelatedAccounts = memberRemoteStates.flatMap { it.allRemoteStatesForBridge }.filter { account ->
            val perUserStates = BridgeAccountMapper.toBridgeAccount(account).devices
            (perUserStates != null && perUserStates.containsKey(userId)) ||
                (perUserStates == null && !account.disabled)
        }

        Timber.tag("CVVM/MultiAccount").d(
            "Building ChatMetaInfo with ${roomIds.size} roomIds [${roomIds.joinToString()}], " +
                "${memberRemoteStates.size} bridge states, ${allBridgeRelatedAccounts.size} bridge-related accounts [" +
                allBridgeRelatedAccounts.joinToString { it.bridgeAccountKey } + "]"
        )

        // True with two or more rooms, or with a single room whose bridge has two or more related
        // accounts.
        val hasMultipleProfiles = memberRemoteStates.size > 1 || allBridgeRelatedAccounts.size > 1
        // Rooms without a sender profile are left out of the map. If two states share a room id,
        // associateBy keeps the last one.
        val senderProfiles = memberRemoteStates.associateBy { it.room.roomId }
            .mapNotNull { (roomId, state) -> state.findMatchingState()?.let { roomId to it } }
            .toMap()

        Timber.tag("MergePicker").d(
            "buildChatSettings: chatId=$chatId, outgoing=$outgoingRoomId, roomIds=[${roomIds.joinToString()}], " +
                "remoteStates.size=${memberRemoteStates.size}, allBridgeRelatedAccounts.size=${allBridgeRelatedAccounts.size}, " +
                "hasMultipleProfiles=$hasMultipleProfiles, senderProfiles.keys=[${senderProfiles.keys.joinToString()}]"
        )

        val typingSupported = bridgeFeatures.supports(bridgeProtocol, BridgeFeature.Mention)
        val readReceiptsSupported = bridgeFeatures.supports(bridgeProtocol, BridgeFeature.SelfMention)
        val transcriptionAvailable = sdkStateHolder.voiceTranscriptionFlow.value

        val otherAccounts = buildOtherAccountsForSameChat(outgoingRoomId, memberRemoteStates, otherRoomsForSameDm, roomIds)

        // Arguments are positional, so their order must follow the ChatSettings constructor. The
        // labs flag is passed only for chats that are not read-only, and the last argument is true
        // whenever at least one bridge account survived the filter.
        return ChatMetaInfo(
            chatId = chatId,
            outgoingRoomId = outgoingRoomId,
            roomIds = roomIds.toPersistentList(),
            bridgeName = chatPreview.bridgeName,
            supportsMentions = typingSupported,
            supportsSelfMention = readReceiptsSupported,
            canTranscribeAudio = transcriptionAvailable,
            title = chatPreview.title,
            isGroupChat = !chatPreview.oneToOne,
            avatar = resolveAvatar(chatPreview.avatarUrl, chatPreview.heroes),
            isMuted = chatStatusEnabled,
            bypassDnd = hasLocalChat,
            obscureMessagesEnabled = privacySettings.obscure,
            isLocked = privacySettings.lock,
            localRoomSettingsRoomId = settingsRoomId,
            socialPostCollapseEnabled = socialPostCollapsed,
            isLowPriority = chatPreview.isLowPriority,
            showArchiveButton = labsEnabled && chatPreview.isReadOnly != true,
            protocol = BridgeType.fromProtocolId(chatPreview.protocol),
            callTarget = phoneNumber,
            senderProfiles = senderProfiles.toMap<String?, BridgeUserProfile>().toImmutableMap(),
            otherAccountsForSameChat = otherAccounts,
            hasMultipleProfiles = hasMultipleProfiles,
            bridgeErrorStates = bridgeAccounts,
            bridgeErrorsBlockComposer = bridgeAccounts.isNotEmpty(),
            directMessagePartner = if (chatPreview.oneToOne) otherAccounts.firstOrNull { it.room.roomId == outgoingRoomId }?.otherSender else null,
            outgoingAccountId = chatPreview.accountId,
            isEncrypted = chatPreview.isEncrypted,
        )
    }

    /**
     * Returns one row per distinct room: first every room from memberRemoteStates, then same-DM
     * rooms not already in roomIds. Each row carries the room's own sender and the other side's
     * sender.
     */
    suspend fun buildOtherAccountsForSameChat(
        outgoingRoomId: String,
        memberRemoteStates: List<RoomWithRemoteStates>,
        otherRoomsForSameDm: List<RoomWithRemoteStates>,
        roomIds: List<String>,
    ): ImmutableList<OtherAccountForChatInfo> {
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
            val mySender = room.senderId?.let { senderDao.observeSender(it, room.roomId).first() }
            val otherSender = room.otherDMSenderId?.let { senderDao.observeSender(it, room.roomId).first() }
            Timber.tag("MergePicker").d(
                "  row ${room.roomId} bridge=${room.bridgeName} mySender=${mySender?.resolvedDisplayName()} " +
                    "otherSender=${otherSender?.resolvedDisplayName()}"
            )
            OtherAccountForChatInfo(room, mySender, otherSender)
        }.toPersistentList()
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun chatSettings(chatId: String, outgoingRoomId: String, roomIds: List<String>): Flow<ChatMetaInfo> {
        // Only a numeric chat id can be observed in the room table. Any other id uses the caller's
        // room list unchanged.
        val chatIdInt = chatId.toIntOrNull()
        val roomIdsFlow: Flow<List<String>> = if (chatIdInt != null) {
            roomDao.observeRoomsByLevel(chatIdInt)
                .map { rooms -> rooms.map { it.roomId }.ifEmpty { roomIds } }
                .distinctUntilChanged()
        } else {
            flowOf(roomIds)
        }
        // flatMapLatest drops the previous preview observation whenever the room list changes.
        // mapLatest cancels an unfinished build when a newer preview arrives. filterNotNull holds
        // emission until the preview exists.
        return roomIdsFlow.flatMapLatest { effectiveRoomIds ->
            database.chatPreviewDao().observeChatPreview(chatId.toInt())
                .filterNotNull()
                .mapLatest { chatSettingsOneshot(chatId, outgoingRoomId, effectiveRoomIds) }
        }
    }

    /**
     * chatId must be numeric here, because toInt() throws NumberFormatException otherwise.
     */
    suspend fun chatSettingsOneshot(chatId: String, outgoingRoomId: String, roomIds: List<String>): ChatMetaInfo {
        val chatPreview = database.chatPreviewDao().observeChatPreview(chatId.toInt()).first()
        if (chatPreview == null) {
            Timber.tag("CVVMDBG")
                .e("Failed to do flow-less oneshot chatSettings load due to null chatPreview, fallback to flow variant")
            // A missing preview suspends on the flow until a non-null preview appears, rather than
            // returning partial settings.
            return chatSettings(chatId, outgoingRoomId, roomIds).first()
        }
        val bridgeName = chatPreview.bridgeName
        // Chats with an empty bridge name or the "beeper" bridge count as not bridged.
        val isBridged = !bridgeName.isNullOrEmpty() && bridgeName != "beeper"

        // Room ids stored for the chat take precedence over the caller's. The requested outgoing
        // room is kept only if it belongs to them, otherwise the first stored room is used.
        // Example: outgoing "!a" with stored ["!b","!c"] gives "!b". With no rooms at all, the
        // requested id stays.
        val effectiveRoomIds = roomDao.getRoomCountForLevel(chatId.toInt()).ifEmpty { roomIds }
        val effectiveOutgoingRoomId = outgoingRoomId.takeIf { effectiveRoomIds.contains(it) }
            ?: effectiveRoomIds.firstOrNull()
            ?: outgoingRoomId

        Timber.tag("MergePicker").d(
            "chatSettingsOneshot: chatId=$chatId, outgoing=$outgoingRoomId, callerRoomIds=[${roomIds.joinToString()}], " +
                "effectiveRoomIds=[${effectiveRoomIds.joinToString()}], isBridged=$isBridged"
        )

        val memberRemoteStates = database.bridgeAccountDao().getRoomPowerLevels(effectiveRoomIds)
        // Other rooms for the same DM are looked up only for bridged chats.
        val otherRoomsForSameDm = if (isBridged) {
            otherRoomsForSameDm(effectiveRoomIds)
        } else {
            emptyList()
        }
        // Privacy and collapse preferences are keyed by this settings room, not by the outgoing
        // room. first() takes only their current value.
        val settingsRoomId = localRoomSettingsRoomId(chatId, effectiveOutgoingRoomId)
        val chatStatusEnabled = sdkConfig.areNotificationsMuted(chatId.toInt())
        val hasLocalChat = chatDao.getById(chatId) != null
        val privacySettings = booperDataStore.getChatPrivacySettings(settingsRoomId).first()
        val socialPostCollapsed = booperDataStore.getSocialPostCollapseEnabled(booleanPreferencesKey("social_post_collapse_$settingsRoomId")).first()
        val labsEnabled = booperDataStore.readFirstPref(LabsPrefs.inlinedArchiveButton, PreferenceScope.Default)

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
    suspend fun getChatPermissions(matrixRoom: BeeperRoomEntity, roomPowerLevel: List<RoomPowerLevel>): ChatPermissions {
        val room = matrixRoom
        val powerLevels = roomPowerLevel
        val isPublic = room.joinRule == "public"
        val senderId = room.senderId
        val userPowerLevel = if (senderId != null) {
            powerLevels.resolveUserPowerLevel(room, senderId)
        } else {
            // Without a sender id the user gets a fixed level of -1, below the 0 and 50 defaults
            // used next.
            val fallback = PowerLevelThreshold.FinitePowerLevel(-1L)
            Timber.e("Null senderId trying to figure out room chat permissions!")
            fallback
        }
        // Defaults follow Matrix power levels: 0 for events_default and 50 for room notifications,
        // used when the events carry no value.
        val eventsDefault = powerLevels.findPowerLevel("events_default", "") ?: 0L
        val roomMentionLevel = powerLevels.findPowerLevel("room", "notifications") ?: 50L
        val expiryLevel = powerLevels.getEventPowerLevel("com.fenlavel.disappearing_timer")
        Timber.i(
            "Creating chat permissions for user=$userPowerLevel, events=$eventsDefault, roomMention=$roomMentionLevel, " +
                "expiryState=$expiryLevel, roomId=${room.roomId}, isPublic=$isPublic"
        )

        val featuresStateKey = room.featuresId
        val roomFeatures = if (featuresStateKey == null) null else roomCapabilityDao.getRoomFeatures(room.roomId)
        val bridgeName = room.bridgeName
        val disappearingPref = booperDataStore.readFirstPref(DisappearingMessageTimerPref, PreferenceScope.Default)
        val folderPref = booperDataStore.readFirstPref(MessageRequestsFolderAvailable, PreferenceScope.Default)
        // Public rooms never allow changing the disappearing timer, whatever the user's level.
        val canChangeExpiry = userPowerLevel.isWithin(expiryLevel) && !isPublic

        if (roomFeatures != null) {
            val editMaxAgeSeconds = roomFeatures.editMaxAge
            val reactionLevel = roomFeatures.reaction
            val timerCapability = roomFeatures.disappearingTimer
            // Voice counts as supported if any MIME type listed under the voice message type is
            // supported. A missing map anywhere in the chain gives false.
            val voiceSupported = roomFeatures.files
                ?.get(CapabilityMsgType.Voice)
                ?.mimeTypes
                ?.values
                ?.any { isSupported(it) } == true
            val reactionsSupported = isSupported(reactionLevel)
            val repliesSupported = isSupported(roomFeatures.reply)
            val editSupport = if (!isSupported(roomFeatures.edit)) {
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
            val threadsSupported = isSupported(roomFeatures.thread)
            val locationsSupported = isSupported(roomFeatures.locationMessage)
            // Polls need both the SDK feature flag and room support.
            val pollsSupported = sdkStateHolder.enablePollsFlow.value && isSupported(roomFeatures.poll)
            val deleteSupport = if (!isSupported(roomFeatures.delete)) {
                DisplayPolicy.Never
            } else {
                val deleteMaxAgeSeconds = roomFeatures.deleteMaxAge
                if (deleteMaxAgeSeconds != null) {
                    DisplayPolicy.NotAfter(deleteMaxAgeSeconds * 1000)
                } else {
                    DisplayPolicy.Always
                }
            }
            val reactionsSupport = if (isSupported(reactionLevel)) {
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

            val canSend = isMatrixReadOnly(room, userPowerLevel, eventsDefault)
            val expiry = room.expiry
            val roomId = room.roomId
            val isSpecialRoom = !roomId.isNotTranscriptionsRoom
            val topic = room.replacedByRoomId
            // Single-reaction mode applies only when the room allows exactly one reaction.
            val singleReaction = roomFeatures.reactionCount == 1
            val canMentionRoom = userPowerLevel.isWithin(roomMentionLevel)
            val messageTypes = roomFeatures.files
            val formatting = roomFeatures.formattedText
            val stickersSupported = messageTypes?.keys?.contains(CapabilityMsgType.Sticker) == true
            // Configuring expiry needs the user preference, permission to change expiry, and at
            // least one advertised timer type.
            val canConfigureExpiry = disappearingPref && canChangeExpiry && !timerCapability?.types.isNullOrEmpty()
            val timers = timerCapability?.timers?.toPersistentList()
            val expiryTimer = expiry?.timer
            // The room's current expiry type wins. Otherwise the first type the room advertises is
            // used.
            val expiryType = expiry?.type ?: timerCapability?.types?.firstOrNull()
            val archiveSupported = roomFeatures.deleteChat == true
            val markUnreadSupported = roomFeatures.deleteChatForEveryone == true
            val selfChat = room.isLocalhostRoom
            val featureAllowed = folderPref && room.isMessageRequest
            val chatActions = roomFeatures.messageRequestCapabilities
            // Mute and leave actions are exposed only when the message-requests folder preference
            // is on.
            val muteLevel = chatActions.acceptWithMessage?.takeIf { folderPref }
            val leaveLevel = chatActions.acceptWithButton?.takeIf { folderPref }

            // On this path attachments are always allowed and no power level events are passed.
            val permissions = ChatPermissions(
                isMatrixReadOnly = canSend,
                shouldHideBlockedComposer = isSpecialRoom,
                replacedByRoomId = topic,
                canSendVoiceMessages = voiceSupported,
                canSendCaptionedMedia = true,
                canSendReactions = reactionsSupported,
                replacePreviousReactionOnSend = singleReaction,
                canSendLocation = locationsSupported,
                canEditMyMessages = editSupport,
                canReply = repliesSupported,
                canThread = threadsSupported,
                canSelectReplyToInThread = repliesSupported,
                canDeleteMyMessages = deleteSupport,
                canSendRoomMention = canMentionRoom,
                allowedEmojisInReactions = reactionsSupport,
                formatting = formatting,
                file = messageTypes?.mapNotNull { (type, features) -> type?.let { it to features } }?.toMap(),
                canSendStickers = stickersSupported,
                canConfigureMessageExpiry = canConfigureExpiry,
                availableMessageExpiryValues = timers,
                currentMessageExpiry = expiryTimer,
                currentMessageExpiryType = expiryType,
                canCreatePolls = pollsSupported,
                canVoteOnPolls = pollsSupported,
                canDeleteChat = archiveSupported,
                canDeleteChatForEveryone = markUnreadSupported,
                roomVersion = room.roomVersion,
                roomCreators = room.roomCreatorIds,
                rawPowerLevels = null,
                isLocalBridge = selfChat,
                isMessageRequest = featureAllowed,
                messageRequestAcceptWithMessage = muteLevel,
                messageRequestAcceptWithButton = leaveLevel,
            )
            Timber.i("RoomId: $roomId loading room features from the state event $featuresStateKey")
            return permissions
        }

        val protocolName = room.protocol
        val roomId = room.roomId
        val bridgeProtocol = bridgeProtocolOf(protocolName)
        Timber.i("RoomId: $roomId BridgeName: $bridgeName bridgeProtocol: $bridgeProtocol")
        val bridgeFeatures = BridgeRegistry.forProtocol(bridgeProtocol)
        // Null when the protocol is unknown, so features read from it below become unsupported or
        // false.
        val protocolFeatures = bridgeProtocol?.let { bridgeFeatures.getFeatures()[it] }

        // Without a known protocol, take the reaction rules of the first protocol that has any.
        val reactionFeature = if (bridgeProtocol == null) {
            bridgeFeatures.getFeatures().values.firstNotNullOfOrNull { features ->
                features.firstOrNull { it is BridgeFeature.React }
            } as? BridgeFeature.React
        } else {
            protocolFeatures?.firstOrNull { it is BridgeFeature.React } as? BridgeFeature.React
        }
        val reactionsSupport = if (reactionFeature != null) {
            val allowedReactions = reactionFeature.emojis?.toImmutableList()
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

        val canSend = isMatrixReadOnly(room, userPowerLevel, eventsDefault)
        val isSpecialRoom = !roomId.isNotTranscriptionsRoom
        val topic = room.replacedByRoomId
        val voiceSupported = bridgeFeatures.supports(bridgeProtocol, BridgeFeature.SendVoice)
        val attachmentsSupported = bridgeFeatures.supports(bridgeProtocol, BridgeFeature.SendCaptionedMedia)
        val reactionsSupported = reactionFeature != null
        // Single-reaction mode applies when the bridge's reaction feature does not allow multiple
        // reactions.
        val singleReaction = reactionFeature != null && !reactionFeature.allowMultipleReactions
        val repliesSupported = bridgeFeatures.supports(bridgeProtocol, BridgeFeature.Reply)

        val editFeature = protocolFeatures?.firstOrNull { it is BridgeFeature.Edit } as? BridgeFeature.Edit
        val editSupport = if (editFeature == null) {
            DisplayPolicy.Never
        } else {
            val maxAgeSeconds = editFeature.limitSeconds
            if (maxAgeSeconds == null) {
                DisplayPolicy.Always
            } else {
                // Seconds to milliseconds, e.g. 300 s becomes 300000 ms.
                DisplayPolicy.NotAfter(maxAgeSeconds * 1000)
            }
        }
        val threadsSupported = bridgeFeatures.supports(bridgeProtocol, BridgeFeature.Threads)
        val locationsSupported = protocolFeatures?.any { it is BridgeFeature.Location } == true

        val deleteFeature = protocolFeatures?.firstOrNull { it is BridgeFeature.RemoveMessage } as? BridgeFeature.RemoveMessage
        val deleteSupport = if (deleteFeature == null) {
            DisplayPolicy.Never
        } else {
            val maxAgeSeconds = deleteFeature.limitSeconds
            if (maxAgeSeconds == null) {
                DisplayPolicy.Always
            } else {
                DisplayPolicy.NotAfter(maxAgeSeconds * 1000)
            }
        }
        val stickersSupported = protocolFeatures?.firstOrNull { it is BridgeFeature.Stickers } != null
        val canMentionRoom = userPowerLevel.isWithin(roomMentionLevel)
        val messageTypeCapabilities = bridgeFeatures.getCapabilities()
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
        val canConfigureExpiry = if (!disappearingPref || !canChangeExpiry || bridgeFeatures != DefaultBridge) {
            false
        } else {
            booperDataStore.readFirstPref(LabsPrefs.matrixMessageExpiry, PreferenceScope.Default)
        }

        val expiry = room.expiry
        val expiryTimer = expiry?.timer
        // Without an expiry on the room, non-default bridges get no type and the default bridge
        // gets AFTER_SEND.
        val expiryType = expiry?.type
            ?: if (bridgeFeatures != DefaultBridge && expiry == null) null else MessageExpiryType.AFTER_SEND
        val pollsSupported = sdkStateHolder.enablePollsFlow.value &&
            bridgeFeatures.supports(bridgeProtocol, BridgeFeature.CreatePolls)
        val selfChat = room.isLocalhostRoom
        val featureAllowed = folderPref && room.isMessageRequest

        // On this path archive and mark-unread are off, timers and mute/leave levels are null, and
        // the power level events are passed along.
        val permissions = ChatPermissions(
            isMatrixReadOnly = canSend,
            shouldHideBlockedComposer = isSpecialRoom,
            replacedByRoomId = topic,
            canSendVoiceMessages = voiceSupported,
            canSendCaptionedMedia = attachmentsSupported,
            canSendReactions = reactionsSupported,
            replacePreviousReactionOnSend = singleReaction,
            canSendLocation = locationsSupported,
            canEditMyMessages = editSupport,
            canReply = repliesSupported,
            canThread = threadsSupported,
            canSelectReplyToInThread = repliesSupported,
            canDeleteMyMessages = deleteSupport,
            canSendRoomMention = canMentionRoom,
            allowedEmojisInReactions = reactionsSupport,
            formatting = formatting,
            file = messageTypeCapabilities,
            canSendStickers = stickersSupported,
            canConfigureMessageExpiry = canConfigureExpiry,
            availableMessageExpiryValues = null,
            currentMessageExpiry = expiryTimer,
            currentMessageExpiryType = expiryType,
            canCreatePolls = pollsSupported,
            canVoteOnPolls = pollsSupported,
            canDeleteChat = false,
            canDeleteChatForEveryone = false,
            roomVersion = room.roomVersion,
            roomCreators = room.roomCreatorIds,
            rawPowerLevels = powerLevels,
            isLocalBridge = selfChat,
            isMessageRequest = featureAllowed,
            messageRequestAcceptWithMessage = null,
            messageRequestAcceptWithButton = null,
        )
        Timber.d("Can configure message expiry: $canChangeExpiry && ${bridgeFeatures == DefaultBridge}")
        Timber.i("RoomId: ${room.roomId} loading room features from the bridge protocol: $permissions")
        return permissions
    }

    fun dataStore() = booperDataStore

    fun roomDaoAccess() = roomDao

    suspend fun getSenderId(roomId: String): String? =
        roomDao.getRoomEntity(roomId)?.senderId

    /**
     * Returns the event id to draw the unread line after, or null when nothing should be marked.
     */
    suspend fun lastReadMessageId(roomId: String): String? {
        val markedUnreadData = bridgeDao.getByRoomIdAndType(roomId, "m.marked_unread")
        val markedUnread = if (markedUnreadData != null) {
            // Malformed account data makes kotlinx.serialization throw here rather than falling
            // back to false.
            Serializers.primarySerializer.decodeFromString(MarkedUnread.serializer(), markedUnreadData.data).unread
        } else {
            false
        }
        // A chat marked unread uses the fully read marker, but only if that message is stored
        // locally. Otherwise receipt logic applies.
        if (markedUnread) {
            val fullyReadMarker = chatMessageDao.findMarkerByRoom(roomId)
            if (fullyReadMarker != null &&
                database.messageDao().getMessage(roomId, fullyReadMarker.eventId) != null
            ) {
                Timber.tag("ReadMarkerRenderDbg").d("$roomId: using fully read marker for unread line")
                return fullyReadMarker.eventId
            }
        }

        Timber.tag("CVVMDBG").v("getReadMarkerMessageForLocalSender")
        Timber.tag("ReadMarkerRenderDbg").v("getReadMarkerMessageForLocalSender")
        val readReceipt = getSenderId(roomId)?.let { database.readReceiptDao().findByChatIdAndUserId(roomId, it) }

        Timber.tag("ReadMarkerRenderDbg").v("latestOutgoingMessage")
        Timber.tag("CVVMDBG").v("latestOutgoingMessage")
        val latestOutgoingMessage = database.messageDao().getLatestOutgoingMessage(roomId)

        Timber.tag("ReadMarkerRenderDbg").v("latestMessage")
        Timber.tag("CVVMDBG").v("latestMessage")
        val latestMessage = database.messageDao().getLatestMessage(roomId)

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
                    return latestOutgoingMessage.originalId
                }
                Timber.tag("ReadMarkerRenderDbg").d("$roomId: everything read as per own messages")
                return null
            }
            Timber.tag("ReadMarkerRenderDbg").d("$roomId: read receipt is accurate")
            return readReceipt.relatesToId
        }
        // Reached when there is no receipt or no message in the room.
        Timber.tag("ReadMarkerRenderDbg").d("$roomId: No read marker to show")
        return null
    }

    suspend fun localRoomSettingsRoomId(chatId: String, fallbackRoomId: String): String {
        // Non-numeric chat ids and chats without a local entry use the fallback room.
        val chatIdInt = chatId.toIntOrNull() ?: return fallbackRoomId
        return database.chatDao().getChatById(chatIdInt)?.outgoingRoomId ?: fallbackRoomId
    }

    suspend fun roomChatPermissions(roomId: String): ChatPermissions? {
        // Null when the room is not stored.
        val room = roomDao.getRoomEntity(roomId) ?: return null
        val powerLevels = database.powerLevelsDao().getPowerLevels(listOf(roomId))
        return getChatPermissions(room, powerLevels)
    }

    /** The upload progress (0 to 1) of messages being sent, by room and client-generated message id; null until it is reported. */
    private val uploadProgress = java.util.concurrent.ConcurrentHashMap<Pair<String, String>, kotlinx.coroutines.flow.MutableStateFlow<Float?>>()

    fun getMessageUploadProgressStateHolder(roomId: String, clientGeneratedMessageId: String): kotlinx.coroutines.flow.MutableStateFlow<Float?> =
        uploadProgress.getOrPut(roomId to clientGeneratedMessageId) { kotlinx.coroutines.flow.MutableStateFlow(null) }

    fun voiceRecorderStateHolder(roomId: String, waveformData: List<Int>?): VoiceRecordingStateHolder {
        // A cached holder is reused as is, so waveformData only seeds a newly created holder.
        // put() also marks the room as most recently used.
        val holder = voiceRecorderCache[roomId] ?: VoiceRecordingStateHolder(
            chatId = roomId,
            recorderFactory = { voiceRecorder },
            context = context,
            restoredWaveform = waveformData
        )
        voiceRecorderCache.put(roomId, holder)
        return holder
    }

    /**
     * Rooms of the same direct chat that the given rooms are not: the rooms with the same other
     * DM sender, each with the account states of its bridge.
     */
    private suspend fun otherRoomsForSameDm(roomIds: List<String>): List<RoomWithRemoteStates> {
        val accountStates = database.bridgeAccountDao().getAccountStatesOnce()
        return roomIds.mapNotNull { roomDao.getRoomEntity(it)?.otherDMSenderId }.distinct()
            .flatMap { roomDao.getRoomsByChatAndAccount(it, null) }
            .filter { it.roomId !in roomIds }
            .map { room -> RoomWithRemoteStates(room, accountStates.filter { it.bridgeID == room.bridgeName }) }
    }

    /** Read-only when the room is, or when the user's level is below the events default. */
    private fun isMatrixReadOnly(room: BeeperRoomEntity, userPowerLevel: PowerLevelThreshold, eventsDefault: Long): Boolean =
        room.isReadOnly || !userPowerLevel.isWithin(eventsDefault)

    private fun BridgeSpec.supports(protocol: BridgeProtocol?, feature: BridgeFeature): Boolean =
        protocol != null && supportsFeature(protocol, feature)

    private fun ReadReceiptEntity.isBefore(message: MessageEntity): Boolean = order < message.order

    private fun MessageEntity.isBefore(receipt: ReadReceiptEntity): Boolean = order < receipt.order

    private fun MessageEntity.isBefore(message: MessageEntity): Boolean = order < message.order
}

/**
 * The protocol of a protocol id ("whatsapp", "imessagego", ...); the empty id (a chat on no bridge, which the default
 * bridge's protocolIds lists) is Beeper's; null for an unknown or missing one.
 */
private fun bridgeProtocolOf(id: String?): BridgeProtocol? =
    BridgeProtocol.entries.firstOrNull { it.id == id } ?: BridgeProtocol.BEEPER.takeIf { id == "" }
